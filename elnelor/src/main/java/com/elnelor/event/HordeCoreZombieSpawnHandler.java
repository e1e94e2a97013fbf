/*
 * Periodically tries to grow a horde core out of a crowd of plain zombies. A world-tick callback
 * counts to CHECK_INTERVAL, then picks one random non-core zombie from a box spanning the world's
 * height and ±30,000,000 on x and z. If at least REQUIRED_ZOMBIE_COUNT non-core zombies stand near
 * it and no HordeCoreZombie does, a random draw decides whether to spawn one. The new core is
 * offset up to 12 blocks, set on ground by findGroundPos, and marked with particles once the world
 * accepts it.
 */
package com.elnelor.event;

import com.elnelor.entity.HordeCoreZombie;
import com.elnelor.entity.ModEntities;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1642;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class HordeCoreZombieSpawnHandler {
    private static final int CHECK_INTERVAL = 100; // Check every 5 seconds (100 ticks)
    /**
     * The counter is static and shared by every world's callback, so each world's tick advances
     * it, and the check goes to whichever world's tick reaches 100.
     */
    private static int tickCounter = 0;

    private static final int REQUIRED_ZOMBIE_COUNT = 8; // Need at least 8 zombies nearby
    private static final double SPAWN_PROBABILITY = 0.5; // 50% chance to spawn when conditions are met
    private static final int ZOMBIE_CHECK_RADIUS = 16; // Radius to check for zombie count
    private static final int SPAWN_RADIUS = 12; // Maximum distance from the original zombie

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            tickCounter++;
            if (tickCounter >= CHECK_INTERVAL) {
                tickCounter = 0;
                trySpawnHordeCoreZombie(world);
            }
        });
    }

    private static void trySpawnHordeCoreZombie(class_3218 world) {
        class_238 worldBox = new class_238(-30000000, world.method_31607(), -30000000, 30000000, world.method_31600(), 30000000);
        // Core zombies are left out, so a core is never the random anchor and never counts toward
        // the crowd.
        List<class_1642> zombies = world.method_8390(class_1642.class, worldBox,
                zombie -> !(zombie instanceof HordeCoreZombie));

        // Returning here also keeps the random bound positive, since the anchor index is drawn
        // from zombies.size().
        if (zombies.isEmpty()) {
            return;
        }

        // Pick a random zombie and check how many other zombies are nearby
        class_1642 randomZombie = zombies.get(world.field_9229.method_43048(zombies.size()));
        // A one-block box around the anchor grown by 16 on each side spans 33 blocks per axis. The
        // anchor lies inside and counts itself, so it plus 7 others meet the 8.
        class_238 searchBox = new class_238(randomZombie.method_24515()).method_1014(ZOMBIE_CHECK_RADIUS);
        List<class_1642> nearbyZombies = world.method_8390(class_1642.class, searchBox,
                zombie -> !(zombie instanceof HordeCoreZombie));

        if (nearbyZombies.size() >= REQUIRED_ZOMBIE_COUNT) {
            // Check if there's already a HordeCoreZombie nearby
            List<HordeCoreZombie> nearbyHordeCoreZombies = world.method_8390(HordeCoreZombie.class, searchBox,
                    h -> true);
            
            // The random draw is taken only when no core is near, and 0.5 gives even odds.
            if (nearbyHordeCoreZombies.isEmpty() && world.field_9229.method_43058() < SPAWN_PROBABILITY) {
                spawnHordeCoreZombie(world, randomZombie.method_24515());
            }
        }
    }

    private static void spawnHordeCoreZombie(class_3218 world, class_2338 pos) {
        // Add some randomness to spawn position
        int offsetX = world.field_9229.method_43048(SPAWN_RADIUS * 2 + 1) - SPAWN_RADIUS;
        int offsetZ = world.field_9229.method_43048(SPAWN_RADIUS * 2 + 1) - SPAWN_RADIUS;
        class_2338 spawnPos = pos.method_10069(offsetX, 0, offsetZ);

        // Find a suitable y position near the spawn position
        spawnPos = findGroundPos(world, spawnPos);
        if (spawnPos == null) {
            return; // No suitable spawn position found
        }

        HordeCoreZombie hordeCoreZombie = ModEntities.HORDE_CORE_ZOMBIE.method_5883(world);
        if (hordeCoreZombie != null) {
            // Placed at the block centre in x and z, at the block's floor in y, with zero yaw and
            // pitch.
            hordeCoreZombie.method_5808(
                spawnPos.method_10263() + 0.5,
                spawnPos.method_10264(),
                spawnPos.method_10260() + 0.5,
                0f,
                0f
            );
            // The entity is added and the particles shown only when method_17892 accepts it at
            // that spot; otherwise the new instance is never added.
            if (world.method_17892(hordeCoreZombie)) {
                world.method_8649(hordeCoreZombie);
                spawnPoofParticles(world, spawnPos);
            }
        }
    }

    private static void spawnPoofParticles(class_3218 world, class_2338 pos) {
        // Create a poof effect with multiple particles
        for (int i = 0; i < 20; i++) {
            // Each of the 20 particles is scattered from the block centre by a random draw scaled
            // by 0.5, is raised a further 1.0 on y, and has a speed of 0.1.
            double offsetX = world.field_9229.method_43059() * 0.5;
            double offsetY = world.field_9229.method_43059() * 0.5 + 1.0;
            double offsetZ = world.field_9229.method_43059() * 0.5;
            
            world.method_14199(
                class_2398.field_11203,
                pos.method_10263() + 0.5 + offsetX,
                pos.method_10264() + 0.5 + offsetY,
                pos.method_10260() + 0.5 + offsetZ,
                1,
                0, 0, 0,
                0.1
            );
        }
    }

    /**
     * Tries pos first, then up to 10 blocks above, then up to 10 below, and returns the first spot
     * where method_22347 holds and the block beneath is not air. Upward wins: if both 2 above and
     * 1 below match, the one above is returned. After 21 misses it returns null, and the caller
     * skips the spawn.
     */
    private static class_2338 findGroundPos(class_3218 world, class_2338 pos) {
        // First check the given position
        if (world.method_22347(pos) && !world.method_8320(pos.method_10074()).method_26215()) {
            return pos;
        }

        // Check upward (max 10 blocks)
        for (int y = 1; y <= 10; y++) {
            class_2338 checkPos = pos.method_10086(y);
            if (world.method_22347(checkPos) && !world.method_8320(checkPos.method_10074()).method_26215()) {
                return checkPos;
            }
        }

        // Check downward (max 10 blocks)
        for (int y = 1; y <= 10; y++) {
            class_2338 checkPos = pos.method_10087(y);
            if (world.method_22347(checkPos) && !world.method_8320(checkPos.method_10074()).method_26215()) {
                return checkPos;
            }
        }

        return null;
    }
}
