/*
 * Tests what happens when thrown projectiles hit. The owner's main-hand enchantments at the moment
 * of impact add damage and knockback to the struck zombie, but not for field_8634 throws.
 * Enchanted field_8803 throws hatch baby chickens around the hit block plus one FireChicken when a
 * floor is there. Enchanted field_8634 throws spawn class_1559 mobs. Hatch counts are random, so
 * the egg tests throw repeatedly through throwUntil until a condition holds or a cap runs out.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.entity.FireChicken;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1559;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ThrowableImpactTest extends GameTestBase {
    /**
     * MAIN and OFF name the two hands, so throws can come from either.
     */
    private static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;
    private class_1642 target;

    /** The player looks along +z at a zombie 3 blocks away: what it throws hits on the 2nd tick, in block (0, 0, 3). */
    @BeforeEach
    void aimAtZombie() {
        // The player is at (0.5, 0, 0.5) and the zombie at (0.5, 0, 3.5), three blocks apart along
        // z.
        player.method_24203(0.5, 0, 0.5);
        target = spawn(class_1299.ZOMBIE, 0.5, 0, 3.5);
    }

    private void throwUntil(class_1268 hand, int max, BooleanSupplier done) {
        // done is checked before each throw, so with () -> false the loop throws exactly max
        // times, and an already true condition throws none.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            player.interactionManager.interactItem(hand);
            // Two ticks match the flight time to the zombie, so each throw lands before the next
            // one.
            tick(2);
        }
    }

    private List<class_1428> chickens() {
        // The instanceof filter keeps FireChicken instances out of the plain chicken list, letting
        // the two be counted apart.
        return entities(class_1428.class).stream().filter(c -> !(c instanceof FireChicken)).toList();
    }

    private static class_1799 stack(net.minecraft.class_1792 item) {
        return new class_1799(item, 16);
    }

    private static class_1799 fortuneFireEggs() {
        // field_8803 stack with field_9130 level 3 and field_9124 level 4, the pair that hatches
        // chickens and the FireChicken.
        return enchant(enchant(stack(class_1802.field_8803), class_1893.field_9130, 3), class_1893.field_9124, 4);
    }

    private static void assertVector(class_243 v, double x, double y, double z) {
        // A tolerance of 1e-9 absorbs floating-point error in positions and velocities.
        assertEquals(x, v.field_1352, 1e-9);
        assertEquals(y, v.field_1351, 1e-9);
        assertEquals(z, v.field_1350, 1e-9);
    }

    @Test
    void snowballHitAddsTheOwnersSharpnessDamageAndKnockback() {
        player.method_6122(MAIN, enchant(enchant(stack(class_1802.field_8543), class_1893.field_9118, 4), class_1893.field_9121, 2));
        throwUntil(MAIN, 1, () -> false);
        // With field_9118 level 4 on the thrown stack in the main hand, health falls from 20.0 to
        // 18.0, 2 more than a bonusless hit.
        assertEquals(18.0f, target.method_6032(), 1e-6);
        assertEquals(10, world.getParticleCount(class_2398.field_11208));
        // The knockback is (0, 0.2, 1.0), along +z, the direction of the throw, with a 0.2 upward
        // part.
        assertVector(target.method_18798(), 0, 0.2, 1.0);
    }

    @Test
    void hitBonusesComeFromTheMainHandAtImpactAndSkipPearls() {
        // The enchanted stack is in the off hand and the main hand is empty, so the hit adds
        // nothing and health stays at 20.0.
        player.method_6122(OFF, enchant(stack(class_1802.field_8543), class_1893.field_9118, 4));
        throwUntil(OFF, 1, () -> false);
        assertEquals(20.0f, target.method_6032());
        // A level 2 field_9118 sword in the main hand adds 1 to an off-hand field_8803 hit, taking
        // health from 20 to 19; level 4 above added 2.
        player.method_6122(MAIN, enchant(new class_1799(class_1802.IRON_SWORD), class_1893.field_9118, 2));
        player.method_6122(OFF, stack(class_1802.field_8803));
        throwUntil(OFF, 1, () -> false);
        assertEquals(19.0f, target.method_6032(), 1e-6);
        // A field_8634 hit gets no bonus even with the sword still in the main hand: health stays
        // at 19 and no knockback is given.
        player.method_6122(OFF, stack(class_1802.field_8634));
        throwUntil(OFF, 1, () -> false);
        assertEquals(19.0f, target.method_6032(), 1e-6);
        assertVector(target.method_18798(), 0, 0, 0);
    }

    @Test
    void eggsHatchBabyChickensAndOneFireChickenAndPearlsBreedEndermites() {
        // Stone under the hit block (0, 0, 3) is the floor the FireChicken needs.
        world.method_8501(new class_2338(0, -1, 3), class_2246.STONE.method_9564());
        // Creative mode keeps the 16-egg stack from running out over up to 3000 throws, since
        // ThrowablesTest shows creative throws cost nothing.
        player.setCreative(true);
        player.method_6122(MAIN, fortuneFireEggs());
        // the 1/32 three more can land 2 blocks from the hit block; a first roll only 1
        throwUntil(MAIN, 3000, () -> !entities(FireChicken.class).isEmpty() && chickens().stream()
                .anyMatch(c -> Math.max(Math.abs(c.method_23317() - 0.5), Math.abs(c.method_23321() - 3.5)) == 2));
        // The wait ends once a FireChicken exists and some chicken sits 2 blocks out on its larger
        // axis, measured from the centre of the hit block.
        List<FireChicken> fire = entities(FireChicken.class);
        // Only one FireChicken ever appears despite the many throws.
        assertEquals(1, fire.size());
        assertTrue(fire.get(0).method_6109());
        // The FireChicken sits at the centre of the hit block, (0.5, 0, 3.5).
        assertVector(fire.get(0).method_19538(), 0.5, 0, 3.5);
        assertTrue(chickens().stream().anyMatch(c -> Math.abs(c.method_23317() - 0.5) == 2 || Math.abs(c.method_23321() - 3.5) == 2));
        for (class_1428 chicken : chickens()) {
            assertTrue(chicken.method_6109());
            // Every chicken is a baby at y 0, no more than 2 blocks from the hit block's centre on
            // either axis.
            assertEquals(0, chicken.method_23318());
            assertTrue(Math.abs(chicken.method_23317() - 0.5) <= 2 && Math.abs(chicken.method_23321() - 3.5) <= 2);
        }

        // field_8634 with field_9130 level 2, thrown until the first class_1559 mob appears.
        player.method_6122(MAIN, enchant(stack(class_1802.field_8634), class_1893.field_9130, 2));
        throwUntil(MAIN, 500, () -> !entities(class_1559.class).isEmpty());
        assertFalse(entities(class_1559.class).isEmpty());
        for (class_1559 mite : entities(class_1559.class)) {
            class_2338 at = mite.method_24515();
            // Each mob's block is within 1 of (0, 3) in x and z and at y 0 or 1.
            assertTrue(Math.abs(at.method_10263()) <= 1 && Math.abs(at.method_10260() - 3) <= 1, at.toString());
            assertTrue(at.method_10264() == 0 || at.method_10264() == 1);
        }
    }

    @Test
    void impactNeedsTheOwnersMainHandAirAroundAndAFloorForTheFireChicken() {
        player.setCreative(true);
        // Forty throws from the off hand hatch nothing at all, so chickens need the throw to come
        // from the owner's main hand.
        player.method_6122(OFF, fortuneFireEggs());
        throwUntil(OFF, 40, () -> false);
        assertTrue(entities(class_1428.class).isEmpty());

        player.method_6122(MAIN, fortuneFireEggs());
        // No floor has been placed in this test, so main-hand throws hatch chickens but no
        // FireChicken.
        throwUntil(MAIN, 40, () -> false);
        throwUntil(MAIN, 1000, () -> !chickens().isEmpty());
        assertFalse(chickens().isEmpty());
        assertTrue(entities(FireChicken.class).isEmpty());

        // Fills y 0 with stone over x -1 to 1 and z 2 to 4, around the hit block.
        for (int x = -1; x <= 1; x++) {
            for (int z = 2; z <= 4; z++) world.method_8501(new class_2338(x, 0, z), class_2246.STONE.method_9564());
        }
        world.method_8501(new class_2338(0, -1, 3), class_2246.STONE.method_9564());
        // With no air left there and a floor added, forty more throws add no chickens and no
        // FireChicken.
        int before = chickens().size();
        throwUntil(MAIN, 40, () -> false);
        assertEquals(before, chickens().size());
        assertTrue(entities(FireChicken.class).isEmpty());
    }
}
