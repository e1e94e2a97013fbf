/*
 * Tests the awaken iron sword's two behaviours through the test host. Using it sweeps zombies in
 * the box ahead of the player and then puts the item on a 20-tick cooldown. Holding it in the main
 * hand makes it strike a nearby zombie on random ticks. Results come from particle counts, zombie
 * health and velocity, the swing count and the item cooldown.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2398;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class AwakenIronSwordTest extends GameTestBase {
    /**
     * Returns the action result, so tests can tell a sweep (field_5812) from a use refused during
     * cooldown (field_5811).
     */
    private class_1269 use(class_1268 hand) {
        return player.interactionManager.interactItem(hand);
    }

    @Test
    void useSweepsTheBoxAheadWithSharpnessSweepingAndKnockback() {
        class_1799 sword = hold(ModItems.AWAKEN_IRON_SWORD);
        enchant(enchant(enchant(sword, class_1893.field_9118, 1), class_1893.field_9115, 1), class_1893.field_9121, 1);
        class_1642 ahead = spawn(class_1299.ZOMBIE, 0, 0, 2);
        class_1642 behind = spawn(class_1299.ZOMBIE, 0, 0, -2.5);
        assertEquals(class_1269.field_5812, use(class_1268.field_5808));
        // The unenchanted sweep in the next test gives exactly 50 dust, so the extra 2 appear only
        // with these enchantments.
        assertEquals(50 + 2, world.getParticleCount(class_2398.DUST));
        // 12 base damage plus 6 more from the enchantments.
        assertEquals(ahead.method_6063() - (12 + 6), ahead.method_6032(), 1e-4);
        assertEquals(1.4 + 0.6, ahead.method_18798().field_1350, 1e-6); // pushed away from the player
        // The zombie 2.5 behind is outside the box and untouched.
        assertEquals(behind.method_6063(), behind.method_6032());
        assertEquals(1, player.getSwingCount());
        assertTrue(player.method_7357().method_7904(ModItems.AWAKEN_IRON_SWORD));
    }

    @Test
    void aUseWithinTheTwentyTickCooldownPasses() {
        // off hand, so the main-hand blade stays out of it
        player.method_6122(class_1268.field_5810, new class_1799(ModItems.AWAKEN_IRON_SWORD));
        class_1642 target = spawn(class_1299.ZOMBIE, 0, 0, 2);
        float max = target.method_6063();
        assertEquals(class_1269.field_5812, use(class_1268.field_5810));
        tick(19);
        // At tick 19 the cooldown still holds: no damage, no new dust and no second swing.
        assertEquals(class_1269.field_5811, use(class_1268.field_5810));
        assertEquals(max - 12, target.method_6032(), 1e-4);
        assertEquals(50, world.getParticleCount(class_2398.DUST));
        assertEquals(1, player.getSwingCount());
        tick(1);
        // One more tick ends the cooldown. The second sweep brings dust to 100 and takes the
        // remaining 8 health to 0.
        assertEquals(class_1269.field_5812, use(class_1268.field_5810));
        assertEquals(100, world.getParticleCount(class_2398.DUST));
        assertEquals(0, target.method_6032()); // 8 - 12
    }

    @Test
    void bladeStrikesAroundAMainHandHolderAtRandomTicks() {
        class_1799 sword = new class_1799(ModItems.AWAKEN_IRON_SWORD);
        enchant(enchant(enchant(sword, class_1893.field_9118, 1), class_1893.field_9121, 1), class_1893.field_9124, 1);
        player.method_6122(class_1268.field_5810, sword);
        class_1642 target = spawn(class_1299.ZOMBIE, 2, 0, 0);
        float max = target.method_6063();
        tick(100); // held in the off hand: never
        assertEquals(max, target.method_6032());

        player.method_6122(class_1268.field_5810, class_1799.field_8037);
        player.method_6122(class_1268.field_5808, sword);
        // Stops at the first tick that changes health. The 400-tick cap makes a strike that never
        // comes fail the next check.
        for (int i = 0; i < 400 && target.method_6032() == max; i++) server.tick(); // 10% a tick
        // Three hits of 1.2 + 2 each, 9.6 in all.
        assertEquals(max - 3 * (1.2f + 2), target.method_6032(), 1e-4);
        assertEquals(5, world.getParticleCount(class_2398.field_11227));
        assertEquals(140, target.getFireTicks());
        class_243 push = target.method_18798();
        // The push is 0.4 along x, the side the zombie stands on, plus 0.2 upward.
        assertEquals(0.4, push.field_1352, 1e-6);
        assertEquals(0.2, push.field_1351, 1e-6);
        assertEquals(0, push.field_1350, 1e-6);
        // The sword never hurts its holder.
        assertEquals(player.method_6063(), player.method_6032());
    }
}
