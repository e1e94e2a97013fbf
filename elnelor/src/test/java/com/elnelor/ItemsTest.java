/*
 * Tests three mod items used through the player's interaction manager. ZOMBIE_BRAIN applied to a
 * mob gives the mob the ZOMBIE_HATRED effect and takes one point of damage per use. On a client
 * world it does nothing. COPPER_EGG is registered and its use passes without consuming it.
 * HORDE_CORE_ZOMBIE_SPAWN_EGG used on a block places one core on the block above.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.effect.ModEffect;
import com.elnelor.entity.HordeCoreZombie;
import com.elnelor.entity.ModEntities;
import com.elnelor.item.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ItemsTest extends GameTestBase {
    private static final class_1268 MAIN = class_1268.field_5808;

    @Test
    void zombieBrainOnAnEntityGivesZombieHatredAndWearsOutAfterEightUses() {
        class_1642 zombie = spawn(class_1299.ZOMBIE, 1, 0, 0);
        class_1799 brain = hold(ModItems.ZOMBIE_BRAIN);
        assertEquals(class_1269.field_5812, player.interactionManager.interactEntity(zombie, MAIN));
        class_1293 effect = zombie.method_6112(ModEffect.ZOMBIE_HATRED_ENTRY);
        // The effect lasts 1800 ticks at amplifier 0, and a single use adds one damage and one
        // hand swing.
        assertEquals(1800, effect.getDuration());
        assertEquals(0, effect.method_5578());
        assertEquals(1, brain.getDamage());
        assertEquals(1, player.getSwingCount());

        // Seven more uses make eight in all, after which the main hand is empty, so the brain
        // wears out on its eighth use.
        for (int i = 0; i < 7; i++) player.interactionManager.interactEntity(zombie, MAIN);
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void zombieBrainDoesNothingOnTheClient() {
        // A client world and player are built directly here, and the interaction goes through
        // method_7287 rather than a server interaction manager.
        class_638 clientWorld = new class_638(class_1937.OVERWORLD);
        class_746 clientPlayer = new class_746(clientWorld);
        class_1799 brain = new class_1799(ModItems.ZOMBIE_BRAIN);
        clientPlayer.method_6122(MAIN, brain);
        class_1642 zombie = class_1299.ZOMBIE.method_5883(clientWorld);
        // On the client the use passes and leaves the effect, the item damage and the swing count
        // untouched.
        assertEquals(class_1269.field_5811, clientPlayer.method_7287(zombie, MAIN));
        assertFalse(zombie.method_6059(ModEffect.ZOMBIE_HATRED_ENTRY));
        assertEquals(0, brain.getDamage());
        assertEquals(0, clientPlayer.getSwingCount());
    }

    @Test
    void copperEggIsAPlainRegisteredItemWhoseUsePasses() {
        // Looking the item up by the id copper_egg must return the very instance held in ModItems.
        assertSame(ModItems.COPPER_EGG, class_7923.field_41178.get(id("copper_egg")));
        class_1799 egg = hold(ModItems.COPPER_EGG);
        assertEquals(64, egg.method_7914());
        assertEquals(class_1269.field_5811, player.interactionManager.interactItem(MAIN));
        // The hand still holds the same stack with a count of 1, so nothing was consumed or
        // replaced.
        assertSame(egg, player.method_6047());
        assertEquals(1, egg.method_7947());
    }

    @Test
    void hordeCoreSpawnEggUsedOnABlockSpawnsOneCoreAboveIt() {
        class_1799 egg = hold(ModItems.HORDE_CORE_ZOMBIE_SPAWN_EGG);
        class_2338 ground = new class_2338(2, 63, 2);
        // The hit is on the UP face of the block at (2, 63, 2), at the centre of its top face.
        class_3965 hit = new class_3965(new class_243(2.5, 64, 2.5), class_2350.UP, ground, false);
        assertEquals(class_1269.CONSUME, player.interactionManager.interactBlock(MAIN, hit));
        List<HordeCoreZombie> cores = world.getEntities().stream()
                .filter(HordeCoreZombie.class::isInstance).map(HordeCoreZombie.class::cast).toList();
        assertEquals(1, cores.size());
        assertSame(ModEntities.HORDE_CORE_ZOMBIE, cores.get(0).getType());
        class_243 at = cores.get(0).method_19538();
        // The core appears at the hit point, 2.5, 64, 2.5, which is the centre of the block above
        // the ground.
        assertEquals(2.5, at.field_1352);
        assertEquals(64, at.field_1351);
        assertEquals(2.5, at.field_1350);
        assertTrue(egg.method_7960());
    }
}
