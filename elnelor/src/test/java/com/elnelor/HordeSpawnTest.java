/*
 * Checks that eight zombies standing together get a HordeCoreZombie placed on the stone floor
 * beneath them, with a particle burst the world counts. It also checks that no core appears with
 * too few zombies, with a core already nearby, or with the floor out of reach. Each scenario calls
 * group to build a fresh world, then coresAfter ticks only that world and reads the cores it
 * holds.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.*;

import com.elnelor.entity.HordeCoreZombie;
import com.elnelor.entity.ModEntities;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class HordeSpawnTest extends GameTestBase {
    /** A fresh world with the given zombies at the origin and a 25 x 25 floor (y < 0: none). */
    private void group(int zombies, int floorY) {
        // Each call starts a new server and replaces world, so the three scenarios in the second
        // test each begin in their own world.
        server = new MinecraftServer();
        server.start();
        world = server.getOverworld();
        for (int i = 0; i < zombies; i++) spawn(class_1299.ZOMBIE, 0.5, 64, 0.5);
        // The floorY >= 0 test sits in the loop condition, so a negative floorY skips the floor
        // entirely; x and z run from -12 to 12 inclusive, giving 25 x 25 blocks.
        for (int x = -12; floorY >= 0 && x <= 12; x++)
            for (int z = -12; z <= 12; z++) world.method_8501(new class_2338(x, floorY, z), class_2246.STONE.method_9564());
    }

    /** Ticks only this world (each END_WORLD_TICK call counts), up to the given number of checks. */
    private List<HordeCoreZombie> coresAfter(int checks, boolean stopAtFirst) {
        // The budget is checks times 100 world ticks, so 40 checks allow up to 4000 ticks; with
        // stopAtFirst the loop ends on the first tick after which any core exists.
        for (int i = 0; i < checks * 100; i++) {
            world.tick();
            if (stopAtFirst && !cores().isEmpty()) break;
        }
        return cores();
    }

    private List<HordeCoreZombie> cores() {
        return entities(HordeCoreZombie.class);
    }

    @Test
    void eightZombiesGetACoreOnGroundTenBlocksDownWithPoof() {
        group(8, 53);
        List<HordeCoreZombie> cores = coresAfter(40, true);
        assertEquals(1, cores.size());
        HordeCoreZombie core = cores.get(0);
        // With the floor at y 53 the core stands on its top face at 54.0, ten blocks below the
        // zombies spawned at y 64.
        assertEquals(54.0, core.method_23318());
        assertTrue(Math.abs(core.method_23317() - 0.5) <= 12 && Math.abs(core.method_23321() - 0.5) <= 12);
        // A remainder of 0.5 on both horizontal coordinates puts the core at a block centre;
        // Math.abs covers negative coordinates, where % yields -0.5.
        assertEquals(0.5, Math.abs(core.method_23317() % 1));
        assertEquals(0.5, Math.abs(core.method_23321() % 1));
        assertEquals(20, world.getParticleCount(class_2398.field_11203));
    }

    @Test
    void noCoreWithFewerThanEightWithACoreAlreadyThereOrWithoutGround() {
        group(7, 63);
        // Seven zombies stay at the origin and the eighth is 40 blocks away, so the group never
        // reaches eight.
        spawn(class_1299.ZOMBIE, 40.5, 64, 0.5); // outside the 16-box
        assertEquals(0, coresAfter(20, false).size());

        group(8, 63);
        // The core placed 14 blocks away is the only one counted after 20 checks, so its presence
        // stops a second core.
        spawn(ModEntities.HORDE_CORE_ZOMBIE, 14.5, 64, 0.5);
        assertEquals(1, coresAfter(20, false).size());

        // The top of a floor at y 52 is y 53, eleven blocks below the zombies at y 64.
        group(8, 52); // 11 blocks down: out of reach
        assertEquals(0, coresAfter(20, false).size());
        assertEquals(0, world.getParticleCount(class_2398.field_11203));
    }
}
