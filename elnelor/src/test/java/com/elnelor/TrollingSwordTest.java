/*
 * Checks ModItems.TROLLING_SWORD. A plain use casts a class_1536 bobber, which the server keeps
 * only while a hand holds the sword, the owner is alive and the owner is within 32 blocks; a
 * second use reels it in. On the client, class_906 starts the line at the hand that holds the
 * sword, preferring the main hand. A use while sneaking starts a rush instead: its length grows
 * with ModEnchantments.DURABLE, and its speed grows with ModEnchantments.RUSH and with the ticks
 * used. The rush damages entities along the way and in a burst at the end, then starts a cooldown.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.enchantment.ModEnchantments;
import com.elnelor.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1536;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_906;

import org.junit.jupiter.api.Test;

class TrollingSwordTest extends GameTestBase {
    private static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;

    private class_1269 use() {
        return player.interactionManager.interactItem(MAIN);
    }

    /**
     * Straight-line distance between the bobber and the player's position.
     */
    private double distanceToHook(class_1536 hook) {
        return hook.method_19538().method_1022(player.method_19538());
    }

    @Test
    void useCastsABobberThatStaysWithTheSwordThenReelsIt() {
        class_1799 sword = hold(ModItems.TROLLING_SWORD);
        // The cast bobber becomes player.field_7513, is added to the world, leaves at a speed of
        // about 3 and adds 1 damage to the sword.
        assertEquals(class_1269.CONSUME, use());
        class_1536 hook = player.field_7513;
        assertNotNull(hook);
        assertTrue(world.getEntities().contains(hook));
        assertEquals(3.0, hook.method_18798().method_1033(), 0.2);
        assertEquals(1, sword.getDamage());

        tick(3);
        assertFalse(hook.method_31481());
        // A second use while the bobber exists removes it and clears field_7513, and the sword
        // takes no further damage.
        assertEquals(class_1269.CONSUME, use());
        assertTrue(hook.method_31481());
        assertNull(player.field_7513);
        assertEquals(1, sword.getDamage());
    }

    @Test
    void bobberIsKeptBySwordAloneInEitherHandWhileTheOwnerIsAliveAndNear() {
        hold(ModItems.TROLLING_SWORD);
        use();
        class_1536 hook = player.field_7513;
        // After 10 ticks the bobber is still under 32 away and is kept; 2 ticks later it is past
        // 32 and is removed.
        tick(10);
        assertTrue(distanceToHook(hook) < 32);
        assertFalse(hook.method_31481());
        tick(2);
        assertTrue(distanceToHook(hook) > 32);
        assertTrue(hook.method_31481());
        assertNull(player.field_7513);

        use();
        hook = player.field_7513;
        // The sword moves to the off hand and the bobber survives; setting health to 0 then
        // removes it on the next tick.
        player.method_6122(OFF, player.method_6047());
        player.method_6122(MAIN, class_1799.field_8037);
        tick(1);
        assertFalse(hook.method_31481());
        player.method_6033(0);
        tick(1);
        assertTrue(hook.method_31481());

        // The sword goes back to the main hand for a new cast; emptying that hand while the off
        // hand is empty removes the bobber.
        player.method_6033(20);
        player.method_6122(MAIN, player.method_6079());
        player.method_6122(OFF, class_1799.field_8037);
        use();
        hook = player.field_7513;
        player.method_6122(MAIN, class_1799.field_8037);
        tick(1);
        assertTrue(hook.method_31481());
    }

    /**
     * Renders bobber once, with the arguments shown, into a fresh class_4597 and checks where the
     * first recorded line starts.
     */
    private static void assertLineFrom(class_906 renderer, class_1536 bobber, double x, double y, double z) {
        class_4597 lines = new class_4597();
        renderer.method_3936(bobber, 0.0f, 1.0f, new class_4587(), lines, 15);
        class_243 from = lines.lines.get(0).from();
        assertEquals(x, from.field_1352, 1e-6);
        assertEquals(y, from.field_1351, 1e-6);
        assertEquals(z, from.field_1350, 1e-6);
    }

    @Test
    void clientLineStartsAtTheSwordHandMainHandFirst() {
        // The owner stands at (10, 64, 10), so the expected points below are offsets from there.
        class_638 clientWorld = new class_638(class_1937.OVERWORLD);
        class_746 owner = new class_746(clientWorld);
        owner.method_24203(10, 64, 10);
        class_1536 bobber = new class_1536(owner, clientWorld, 0, 0);
        class_906 renderer = new class_906(new class_5617.class_5618());
        owner.method_6122(MAIN, new class_1799(ModItems.TROLLING_SWORD));
        owner.method_6122(OFF, new class_1799(ModItems.TROLLING_SWORD));
        // With a sword in both hands the line starts 0.2 along x and 0.55 along z from the owner,
        // which is the main-hand side; with the sword only in the off hand, both offsets flip to
        // -0.2 and -0.55 at the same height of 0.7.
        assertLineFrom(renderer, bobber, 10.2, 64.7, 10.55);
        owner.method_6122(MAIN, class_1799.field_8037);
        assertLineFrom(renderer, bobber, 9.8, 64.7, 9.45);
        // no sword: the renderer's own point, not the one left from the last frame
        owner.method_6122(OFF, class_1799.field_8037);
        assertLineFrom(renderer, bobber, 10, 64.9, 10);
    }

    @Test
    void sneakUseRushesHittingAlongTheWayThenBurstsAtMaxTime() {
        // DURABLE 1 gives the 30-tick use checked below, and the RUSH level of 2 enters the speed.
        class_1799 sword = enchant(enchant(hold(ModItems.TROLLING_SWORD), ModEnchantments.DURABLE, 1), ModEnchantments.RUSH, 2);
        player.method_24203(0, 64, 0);
        player.setSneaking(true);
        // near stands next to the player, while far, 1.6 along x, is not hit on the first tick.
        class_1642 near = spawn(class_1299.ZOMBIE, 0.5, 64, 0.5);
        class_1642 far = spawn(class_1299.ZOMBIE, 1.6, 64, 0);
        float full = near.method_6032();

        assertEquals(class_1269.CONSUME, use());
        assertEquals(30, player.method_6014());
        tick(1);
        // 1 + 0.5 x 2 + 0.1 x 0 used ticks + 0.1 x 2 = 2.2 along the look (0, 0, 1)
        assertEquals(0.0, player.method_18798().field_1352, 1e-6);
        assertEquals(2.2, player.method_18798().field_1350, 1e-6);
        // near loses 4.4, which is twice the 2.2 speed, and is pushed 0.2 along the diagonal away
        // from (0, 0), which gives 0.2 / sqrt 2 on x.
        assertEquals(full - 4.4f, near.method_6032(), 1e-4);
        assertEquals(0.2 / Math.sqrt(2), near.method_18798().field_1352, 1e-6);
        assertEquals(full, far.method_6032());

        // near is removed so the rest of the run shows only the end burst: after 30 ticks in all
        // the use is over, far has lost 8 and been pushed 0.5 along x, and the sword took no
        // damage.
        near.method_31472();
        tick(29);
        assertFalse(player.method_6115());
        assertEquals(full - 8, far.method_6032(), 1e-4);
        assertEquals(0.5, far.method_18798().field_1352, 1e-6);
        assertEquals(0, sword.getDamage());
    }

    @Test
    void rushSpeedGrowsPerTickKeepsVerticalSpeedAndAReleasedOrFinishedRushStartsTheCooldown() {
        enchant(hold(ModItems.TROLLING_SWORD), ModEnchantments.DURABLE, 3);
        player.setSneaking(true);
        player.setRotation(0, 60);
        player.method_18800(0, -0.3, 0);
        use();
        // DURABLE 3 gives 50 ticks, DURABLE 1 gave 30 above, and the unenchanted sword below gives
        // 20; all three fit 20 plus 10 per level.
        assertEquals(50, player.method_6014());
        // Six ticks count as 5 used ticks, because the first rush tick counted as 0.
        tick(6);
        // used ticks 5: speed 1.5, looking 60 degrees down halves the horizontal part
        assertEquals(0.75, player.method_18798().field_1350, 1e-6);
        // The -0.3 vertical speed set above is kept, and only the horizontal part is replaced.
        assertEquals(-0.3, player.method_18798().field_1351, 1e-6);

        // Releasing early starts the cooldown, so the next use fails and nothing is being used.
        player.interactionManager.releaseUseItem();
        assertEquals(class_1269.FAIL, use());
        assertFalse(player.method_6115());

        class_3222 other = server.connectPlayer(world);
        other.setSneaking(true);
        other.method_6122(MAIN, new class_1799(ModItems.TROLLING_SWORD));
        assertEquals(class_1269.CONSUME, other.interactionManager.interactItem(MAIN));
        assertEquals(20, other.method_6014());
        // Running the full 20 ticks ends the rush and starts the cooldown in the same way.
        tick(20);
        assertFalse(other.method_6115());
        assertEquals(class_1269.FAIL, other.interactionManager.interactItem(MAIN));
    }
}
