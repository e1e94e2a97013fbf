/*
 * Tests how a horde core zombie feeds on nearby zombies as its world ticks. Each feed scales the
 * core's size by a factor between 1.06 and 1.18, and its maximum health by one between 1.12 and
 * 1.36, refilling its health. Each feed also marks the eaten zombie with field_5909 at amplifier 1
 * and field_5911 at amplifier 0, both without particles. Feeding stops at 12 with a shield in the
 * off hand, and zombies already carrying field_5909 or standing far off are skipped.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.*;

import com.elnelor.entity.HordeCoreZombie;
import com.elnelor.entity.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class HordeFeedTest extends GameTestBase {
    /** Ticks only this world (each END_WORLD_TICK call counts) until the core has fed the given times, bounded. */
    private void feedUntil(HordeCoreZombie core, int feeds, int maxChecks) {
        // Ticks the world directly, not the server. The limit is maxChecks × 20 ticks, for example
        // 500 × 20 = 10000, so a core that never feeds ends the loop instead of hanging the test.
        for (int i = 0; i < maxChecks * 20 && core.getFeedCount() < feeds; i++) world.tick();
    }

    private static boolean inRange(double value, double low, double high) {
        // The 1e-9 slack lets values that land exactly on a bound pass despite floating-point
        // rounding.
        return value >= low - 1e-9 && value <= high + 1e-9;
    }

    @Test
    void coreGrowsFromANearbyZombieAndMarksIt() {
        HordeCoreZombie core = spawn(ModEntities.HORDE_CORE_ZOMBIE, 0.5, 64, 0.5);
        class_1642 feeder = spawn(class_1299.ZOMBIE, 4.5, 64, 0.5);
        feedUntil(core, 1, 500);
        assertEquals(1, core.getFeedCount());

        double scale = core.getAttributeValue(class_5134.field_47760);
        assertTrue(inRange(scale, 1.06, 1.18));
        assertEquals(scale, core.getSizeMultiplier(), 1e-12);
        // The field_23721 attribute scales with size from its base of 3, so a scale of 1.1 gives
        // 3.3.
        assertEquals(3 * scale, core.getAttributeValue(class_5134.field_23721), 1e-9);
        // One feed puts maximum health between 12 × 1.12 = 13.44 and 12 × 1.36 = 16.32, and health
        // is refilled to that maximum.
        assertTrue(inRange(core.method_6063(), 12 * 1.12, 12 * 1.36));
        assertEquals(core.method_6063(), core.method_6032());
        assertTrue(inRange(core.getAttributeValue(class_5134.field_23718), 0.104, 0.113));
        assertTrue(core.method_6079().method_7960());
        assertEquals(8, world.getParticleCount(class_2398.DUST)); // a particle each half block over 4

        class_1293 slowness = feeder.method_6112(class_1294.field_5909);
        class_1293 weakness = feeder.method_6112(class_1294.field_5911);
        assertEquals(1, slowness.method_5578());
        assertEquals(0, weakness.method_5578());
        assertEquals(99999999, slowness.getDuration());
        assertFalse(slowness.shouldShowParticles() || weakness.shouldShowParticles());
    }

    @Test
    void feedingStopsAtTwelveWithAShieldAndSkipsMarkedOrFarZombies() {
        HordeCoreZombie core = spawn(ModEntities.HORDE_CORE_ZOMBIE, 0.5, 64, 0.5);
        List<class_1642> zombies = new ArrayList<>();
        // The 40 zombies form an 8 × 5 grid: x runs from -3.5 to 3.5 and, by integer division, z
        // runs from -1.5 to 2.5.
        for (int i = 0; i < 40; i++) zombies.add(spawn(class_1299.ZOMBIE, i % 8 - 3.5, 64, i / 8 - 1.5));
        class_1642 marked = spawn(class_1299.ZOMBIE, 2.5, 64, 2.5);
        // This zombie already carries field_5909, so the core counts it as marked and skips it.
        marked.method_6092(new class_1293(class_1294.field_5909, 1_000_000, 0));
        class_1642 far = spawn(class_1299.ZOMBIE, 14.5, 64, 0.5);

        feedUntil(core, 12, 1000);
        // Fifty more checks after the twelfth feed confirm that no thirteenth feed happens.
        feedUntil(core, 13, 50);
        assertEquals(12, core.getFeedCount());
        assertSame(class_1802.field_8255, core.method_6079().method_7909());
        // Exactly 12 of the grid zombies were eaten, and neither the marked zombie nor the distant
        // one was among them.
        assertEquals(12, zombies.stream().filter(z -> z.method_6059(class_1294.field_5911)).count());
        assertFalse(marked.method_6059(class_1294.field_5911));
        assertFalse(far.method_6059(class_1294.field_5909));
        // Twelve feeds compound the per-feed factors, so health lies between 12 × 1.12^12 and 12 ×
        // 1.36^12.
        assertTrue(inRange(core.method_6063(), 12 * Math.pow(1.12, 12), 12 * Math.pow(1.36, 12)));
        assertTrue(inRange(core.getSizeMultiplier(), Math.pow(1.06, 12), Math.pow(1.18, 12)));
    }
}
