/*
 * Checks the shockwave that a thrown class_1802.field_8547 carrying class_1893.field_9116 sets
 * off, either where it stops or on the entity it damages. faceWall places the player and a stone
 * block in the trident's path. throwTrident draws, releases and then refills the main hand, so the
 * thrown stack and the held stack can differ. Damage, reach and push scale with the field_9116
 * level, and class_1893.field_9117 adds a lightning bolt per entity only while the world is
 * thundering.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.elnelor.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1642;
import net.minecraft.class_1685;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TridentShockwaveTest extends GameTestBase {
    /** The player at (0.5, 0, 0.5) faces +z; a block at (0, 1, 5) stops what it throws there. */
    @BeforeEach
    void faceWall() {
        player.method_24203(0.5, 0, 0.5);
        world.method_8501(new class_2338(0, 1, 5), class_2246.STONE.method_9564());
    }

    /**
     * field_9116 is applied even at level 0, while field_9117 is added only for a level above 0.
     */
    private static class_1799 trident(class_1792 item, int punch, int channeling) {
        class_1799 stack = enchant(new class_1799(item), class_1893.field_9116, punch);
        return channeling > 0 ? enchant(stack, class_1893.field_9117, channeling) : stack;
    }

    /** Throws {@code stack} from the main hand (10 ticks drawn), which then holds {@code heldAfter}. */
    private class_1685 throwTrident(class_1799 stack, class_1799 heldAfter) {
        player.method_6122(class_1268.field_5808, stack);
        player.interactionManager.interactItem(class_1268.field_5808);
        tick(10);
        player.interactionManager.releaseUseItem();
        player.method_6122(class_1268.field_5808, heldAfter);
        // reduce keeps the last class_1685 the stream yields, and the 3 extra ticks let that
        // trident fly and stop.
        class_1685 thrown = world.getEntities().stream().filter(class_1685.class::isInstance).map(class_1685.class::cast)
                .reduce((first, last) -> last).orElseThrow();
        tick(3);
        return thrown;
    }

    private long bolts() {
        return entities(class_1538.class).size();
    }

    @Test
    void restingTridentShockwaveHitsLivingNonPlayersWithinReachOnce() {
        // near is 3 blocks from the centre on x and 1 on z, inside reach 6; far is 6.4 away on x
        // alone, so it is outside reach.
        class_1642 near = spawn(class_1299.ZOMBIE, 3.5, 0, 5.5);
        class_1642 far = spawn(class_1299.ZOMBIE, 6.9, 0, 5.5);
        class_1685 trident = throwTrident(trident(class_1802.field_8547, 2, 0), class_1799.field_8037);
        assertEquals(new class_2338(0, 1, 4), trident.method_24515());
        // it rests in the air before the block: centre (0.5, 1.5, 4.5), reach 4 + 2: 2 + 1.5 x 2 damage, push (dx, 0.5, dz) scaled to 0.5 + 0.3 x 2
        assertEquals(15.0f, near.method_6032(), 1e-6);
        class_243 push = new class_243(3, 0.5, 1).method_1029().method_1021(1.1);
        assertEquals(push.field_1352, near.method_18798().field_1352, 1e-9);
        assertEquals(push.field_1351, near.method_18798().field_1351, 1e-9);
        assertEquals(20.0f, far.method_6032());
        // The thrower is a player, so it is never hit.
        assertEquals(20.0f, player.method_6032());
        // Twenty more ticks bring no second hit from the resting trident, and no bolt appears
        // without field_9117.
        tick(20);
        assertEquals(15.0f, near.method_6032(), 1e-6);
        assertEquals(0, bolts());
    }

    @Test
    void tridentDamagingAnEntityFiresOnceAndOnlyForAThrownPunchTrident() {
        class_1642 struck = spawn(class_1299.ZOMBIE, 0.5, 0, 3.5);
        class_1642 beside = spawn(class_1299.ZOMBIE, 3.5, 0, 3.5);
        // The thrown trident has level 1 and the hand then holds a level 3 one.
        throwTrident(trident(class_1802.field_8547, 1, 0), trident(class_1802.field_8547, 3, 0));
        // the thrown trident's shockwave (3.5), not the held one's, lands inside the trident's own hit (8)
        assertEquals(20.0f - 3.5f - 8.0f, struck.method_6032(), 1e-6);
        // beside takes 2 + 1.5 x 1 = 3.5, the thrown trident's level; the held level 3 would have
        // given 6.5.
        assertEquals(16.5f, beside.method_6032(), 1e-6);
        tick(20);
        assertEquals(16.5f, beside.method_6032(), 1e-6);

        // With struck removed, beside stays at 16.5, so neither the ModItems.AWAKEN_TRIDENT throw
        // nor the throw without field_9116 sets off a shockwave.
        struck.method_31472();
        throwTrident(trident(ModItems.AWAKEN_TRIDENT, 2, 0), class_1799.field_8037);
        throwTrident(new class_1799(class_1802.field_8547), class_1799.field_8037);
        assertEquals(16.5f, beside.method_6032(), 1e-6);
    }

    @Test
    void channelingCallsALightningBoltPerEntityOnlyInAThunderstorm() {
        spawn(class_1299.ZOMBIE, 3.5, 0, 5.5);
        spawn(class_1299.ZOMBIE, -2.5, 0, 6.5);
        throwTrident(trident(class_1802.field_8547, 1, 1), class_1799.field_8037);
        // Without thunder, field_9117 calls no bolt.
        assertEquals(0, bolts());
        world.setThundering(true);
        throwTrident(trident(class_1802.field_8547, 1, 1), class_1799.field_8037);
        // In thunder each zombie within reach 4 + 1 = 5 gets one bolt; the second zombie is 3 away
        // on x and 2 on z, and a bolt lands exactly on its spot.
        assertEquals(2, bolts());
        assertNotNull(world.getEntities().stream().filter(class_1538.class::isInstance)
                .filter(b -> b.method_23317() == -2.5 && b.method_23321() == 6.5).findFirst().orElse(null));
    }
}
