/*
 * Tests the spawn_horde_zombie command. At permission level 2 it returns 1, spawns one core
 * exactly at the source's position and sends one feedback message. At level 1 it returns 0, spawns
 * nothing and reports one error.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.*;

import com.elnelor.entity.HordeCoreZombie;

import net.minecraft.class_2168;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class SpawnCommandTest extends GameTestBase {
    private long cores() {
        return entities(HordeCoreZombie.class).size();
    }

    @Test
    void commandSpawnsACoreAtTheSourcePosition() {
        // The fractional coordinates 3.25 and -2.75 show the position is used as given and not
        // moved to a block centre.
        class_2168 source = new class_2168(world, new class_243(3.25, 70, -2.75), 2);
        assertEquals(1, server.getCommandManager().execute(source, "spawn_horde_zombie"));
        assertEquals(1, cores());
        HordeCoreZombie core = (HordeCoreZombie) world.getEntities().stream().filter(e -> e instanceof HordeCoreZombie).findFirst().get();
        assertEquals(0.0, core.method_19538().method_1022(new class_243(3.25, 70, -2.75)));
        assertEquals(1, source.feedback.size());
        // The feedback text is compared character for character, so any change to the message
        // breaks this assert.
        assertEquals("已生成 Horde Core Zombie!", source.feedback.get(0).getString());
        assertTrue(source.errors.isEmpty());
    }

    @Test
    void commandIsRefusedBelowPermissionTwo() {
        class_2168 source = new class_2168(world, new class_243(0.5, 64, 0.5), 1);
        assertEquals(0, server.getCommandManager().execute(source, "spawn_horde_zombie"));
        assertEquals(0, cores());
        assertTrue(source.feedback.isEmpty());
        assertEquals(1, source.errors.size());
    }
}
