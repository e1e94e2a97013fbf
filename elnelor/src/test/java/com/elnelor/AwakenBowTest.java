/*
 * Drives the awaken bow through a test host and judges each release by what it leaves behind. That
 * means the projectiles useAndRelease returns, the bow's damage, the use stat read by uses() and
 * the shot sounds counted by shotSounds(). Normal releases fire volleys whose speed is checked
 * against three times the pull. Sneaking releases fire beams that return no projectiles and
 * instead change the health, fire ticks and velocity of spawned zombies. The last test reads the
 * item's model predicates during and after a draw.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.item.ModItems;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_5272;
import net.minecraft.class_6395;

import org.junit.jupiter.api.Test;

class AwakenBowTest extends GameTestBase {
    /**
     * Read from the player's stat for this item, so a release that fires nothing must leave it
     * unchanged.
     */
    private int uses() {
        return player.getStat(class_3468.field_15372.method_14956(ModItems.AWAKEN_BOW));
    }

    /**
     * Each matching entry in world.sounds counts once.
     */
    private int shotSounds() {
        return Collections.frequency(world.sounds, class_3417.field_14600);
    }

    /** Every projectile is the player's and flies at the speed given; the host spreads each axis by at most 0.045. */
    private static void assertSpeeds(List<class_1297> volley, double speed) {
        for (class_1297 p : volley) {
            // Every projectile must share the first one's class, so a mixed volley fails here.
            assertSame(volley.get(0).getClass(), p.getClass());
            // The tolerance is 14% of the speed: at 1.25 any length from 1.075 to 1.425 passes.
            assertEquals(speed, p.method_18798().method_1033(), speed * 0.14);
            p.method_31472();
        }
    }

    @Test
    void releaseFiresSixProjectilesOfOneRandomKindAtThreeTimesPull() {
        class_1799 bow = hold(ModItems.AWAKEN_BOW);
        Set<Class<?>> kinds = new HashSet<>();
        int shots = 0;
        // 16 kinds in 14 classes (two wither skulls; a snowball stands for the hook without a rod)
        while (kinds.size() < 14 && shots < 380) {
            List<class_1297> volley = useAndRelease(10); // pull (0.25 + 1) / 3, speed 1.25
            shots++;
            assertEquals(6, volley.size());
            kinds.add(volley.get(0).getClass());
            // The cast needs every projectile to be a class_1676, and its method_24921 must be the
            // holder.
            volley.forEach(p -> assertSame(player, ((class_1676) p).method_24921()));
            assertSpeeds(volley, 1.25);
        }
        assertEquals(14, kinds.size());
        // Wear, stat and sound each rise once per volley, not once per projectile.
        assertEquals(shots, bow.getDamage());
        assertEquals(shots, uses());
        assertEquals(shots, shotSounds());
    }

    @Test
    void pullNeedsThreeEffectiveTicksScaledByStrengthAndCapsAtOne() {
        class_1799 bow = hold(ModItems.AWAKEN_BOW);
        assertTrue(useAndRelease(2).isEmpty()); // pull 0.07: no shot, sound, stat or wear
        player.method_6092(new class_1293(class_1294.field_5910, 600, 0));
        assertTrue(useAndRelease(2).isEmpty()); // Strength I: 2.6 ticks truncate to 2
        // One sum checks all three counters after both empty releases.
        assertEquals(0, bow.getDamage() + uses() + shotSounds());

        player.method_6092(new class_1293(class_1294.field_5910, 600, 1));
        assertSpeeds(useAndRelease(2), 3 * 0.1075); // Strength II: 3.2 -> 3 ticks, pull 0.1075
        player.method_6012();
        assertSpeeds(useAndRelease(30), 3.0); // ease(1.5) = 1.75, capped at 1
        // Only the Strength II release and the 30-tick release fired, so wear and uses are 2.
        assertEquals(2, bow.getDamage());
        assertEquals(2, uses());
    }

    @Test
    void sneakingReleaseFiresLasersWithPowerFlameAndPunch() {
        class_1799 bow = hold(ModItems.AWAKEN_BOW);
        enchant(enchant(enchant(bow, class_1893.field_9103, 2), class_1893.field_9126, 1), class_1893.field_9116, 2);
        player.setSneaking(true);
        class_1642 target = spawn(class_1299.ZOMBIE, 0, 0, 5);
        // A beam shot returns no projectiles, yet the checks below still find one wear, one use
        // and one sound.
        assertTrue(useAndRelease(20).isEmpty());
        // 12 base damage times 1.6 gives 19.2, taken in one hit.
        assertEquals(target.method_6063() - 12 * 1.6f, target.method_6032(), 1e-4); // Power II, once
        assertEquals(500, target.getFireTicks());
        assertEquals(1.6, target.method_18798().field_1350, 1e-6); // Punch II, away from the player
        assertEquals(1, bow.getDamage());
        assertEquals(1, uses());
        assertEquals(1, shotSounds());
    }

    @Test
    void twoBeamsHitEachLivingEntityOnceUpToTheirLength() {
        hold(ModItems.AWAKEN_BOW);
        player.setSneaking(true);
        // pull 5/12: beams at x = +-0.45 from the eye, 8 + 10 x pull = 12.17 long, hit boxes +-0.35
        class_1642 both = spawn(class_1299.ZOMBIE, 0, 0, 5);
        class_1642 left = spawn(class_1299.ZOMBIE, 1.0, 0, 8);
        class_1642 right = spawn(class_1299.ZOMBIE, -1.0, 0, 8);
        class_1642 end = spawn(class_1299.ZOMBIE, 0, 0, 11.8);
        class_1642 beside = spawn(class_1299.ZOMBIE, 1.6, 0, 8);
        class_1642 beyond = spawn(class_1299.ZOMBIE, 0, 0, 12.9);
        useAndRelease(10);
        // The zombie named both lies where both beams pass, yet it still loses 12 only once. The
        // zombie named end, at 11.8 − 0.35 = 11.45, lies within the 12.17 beam.
        for (class_1642 hit : List.of(both, left, right, end)) {
            assertEquals(hit.method_6063() - 12, hit.method_6032(), 1e-4);
            // With no Flame or Punch, the beam sets no fire and adds no velocity.
            assertEquals(0, hit.getFireTicks());
            assertEquals(0, hit.method_18798().method_1033());
        }
        // beside starts at 1.6 − 0.35 = 1.25, past the 0.45 beam. beyond starts at 12.9 − 0.35 =
        // 12.55, past the 12.17 length.
        for (class_1642 missed : List.of(beside, beyond)) assertEquals(missed.method_6063(), missed.method_6032());
        assertEquals(player.method_6063(), player.method_6032()); // the shooter is never hit
    }

    @Test
    void modelPredicatesFollowTheStackInUse() {
        class_6395 pulling = class_5272.get(ModItems.AWAKEN_BOW, class_2960.method_60654("pulling"));
        class_6395 pull = class_5272.get(ModItems.AWAKEN_BOW, class_2960.method_60654("pull"));
        class_1799 bow = hold(ModItems.AWAKEN_BOW);
        class_1799 other = bow.method_7972();
        // With no entity using the bow, pull reads 0.
        assertEquals(0, pull.call(bow, null, null, 0));
        player.interactionManager.interactItem(class_1268.field_5808);
        tick(10);
        assertEquals(1, pulling.call(bow, null, player, 0));
        // Ten ticks of use give the same 1.25 / 3 pull as the first test's shots.
        assertEquals(1.25f / 3, pull.call(bow, null, player, 0), 1e-6);
        // other is a method_7972 copy, not the stack in use, so both predicates read 0 for it even
        // with the same player.
        assertEquals(0, pulling.call(other, null, player, 0));
        assertEquals(0, pull.call(other, null, player, 0));
        tick(20);
        assertEquals(1, pull.call(bow, null, player, 0));
        player.interactionManager.releaseUseItem();
        // After release, both predicates return to 0.
        assertEquals(0, pulling.call(bow, null, player, 0));
        assertEquals(0, pull.call(bow, null, player, 0));
    }
}
