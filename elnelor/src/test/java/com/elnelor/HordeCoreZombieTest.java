/*
 * Tests the horde core zombie. It checks its starting health and attributes, its head item, and
 * the saving and loading of its size multiplier and feed count. It also checks that the core drops
 * one zombie brain at its own position when it dies with 12 feeds. A second test shows that NBT
 * without those keys leaves the defaults of 1.0 and 0, and that dying with 11 feeds drops nothing.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.*;

import com.elnelor.entity.HordeCoreZombie;
import com.elnelor.entity.ModEntities;
import com.elnelor.item.ModItems;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class HordeCoreZombieTest extends GameTestBase {
    @Test
    void coreHasItsAttributesHeadItemNbtAndDropsABrainWhenFull() {
        HordeCoreZombie core = spawn(ModEntities.HORDE_CORE_ZOMBIE, 2.5, 64, -1.5);
        // Both the maximum health and the current health start at 12.
        assertEquals(12.0f, core.method_6063());
        assertEquals(12.0f, core.method_6032());
        assertEquals(1.0, core.getAttributeValue(class_5134.field_47760));
        assertEquals(0.23, core.getAttributeValue(class_5134.field_23719));
        assertEquals(35.0, core.getAttributeValue(class_5134.field_23717));
        assertEquals(0.1, core.getAttributeValue(class_5134.field_23727));
        assertEquals(0.1, core.getAttributeValue(class_5134.field_23718));
        assertEquals(3.0, core.getAttributeValue(class_5134.field_23721));
        assertSame(class_1802.field_28657, core.getEquippedStack(class_1304.field_6169).method_7909());

        core.setSizeMultiplier(2.5);
        for (int i = 0; i < 12; i++) core.incrementFeedCount();
        // The values are written under the keys "SizeMultiplier" and "FeedCount" and read back
        // from them below.
        class_2487 nbt = core.writeNbt(new class_2487());
        assertEquals(2.5, nbt.method_10574("SizeMultiplier"));
        assertEquals(12, nbt.method_10550("FeedCount"));
        // The copy is created outside the world, so its values come only from readNbt.
        HordeCoreZombie loaded = ModEntities.HORDE_CORE_ZOMBIE.method_5883(world);
        loaded.readNbt(nbt);
        assertEquals(2.5, loaded.getSizeMultiplier());
        assertEquals(12, loaded.getFeedCount());

        world.method_8649(loaded);
        // 100 damage from the player kills the loaded core.
        assertTrue(loaded.method_5643(world.method_48963().method_48802(player), 100));
        assertTrue(loaded.isDead());
        class_1542 brain = (class_1542) world.getEntities().stream()
                .filter(e -> e instanceof class_1542).findFirst().orElseThrow();
        assertSame(ModItems.ZOMBIE_BRAIN, brain.getStack().method_7909());
        assertEquals(1, brain.getStack().method_7947());
        // The brain item appears at exactly the core's position, a distance of 0.
        assertEquals(0.0, loaded.method_19538().method_1022(brain.method_19538()));
    }

    @Test
    void missingKeysKeepDefaultsAndElevenFeedsDropNoBrain() {
        // NBT written by a plain zombie has neither key, so readNbt must keep the defaults instead
        // of failing.
        class_2487 plain = class_1299.ZOMBIE.method_5883(world).writeNbt(new class_2487());
        HordeCoreZombie core = spawn(ModEntities.HORDE_CORE_ZOMBIE, 0.5, 64, 0.5);
        core.readNbt(plain);
        assertEquals(1.0, core.getSizeMultiplier());
        assertEquals(0, core.getFeedCount());

        // Eleven feeds fall one short of the 12 that gave a brain in the first test.
        for (int i = 0; i < 11; i++) core.incrementFeedCount();
        core.method_5643(world.method_48963().method_48802(player), 100);
        assertTrue(core.isDead());
        assertTrue(world.getEntities().stream().noneMatch(e -> e instanceof class_1542));
    }
}
