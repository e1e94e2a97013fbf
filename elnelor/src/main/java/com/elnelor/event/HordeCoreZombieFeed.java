package com.elnelor.event;

import com.elnelor.entity.HordeCoreZombie;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1324;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import org.joml.Vector3f;

/**
 * Every 20 world ticks, gives each HordeCoreZombie below the cap a chance to absorb nearby
 * ordinary zombies and grow its stats.
 */
public class HordeCoreZombieFeed {
    private static final int FEED_INTERVAL = 20; // Check every second (20 ticks)
    private static final double FEED_PROBABILITY = 0.05; // 5% chance per check
    private static final int FEED_RADIUS = 12; // Radius to search for feeder zombies
    public static final int MAX_FEED_COUNT = 12; // Maximum number of times HordeCoreZombie can be fed

    /**
     * Shared by every world: END_WORLD_TICK fires once per world per server tick, so with three
     * worlds a check runs about every 7 server ticks, on whichever world reaches 20.
     */
    private static int tickCounter = 0;

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            tickCounter++;
            if (tickCounter >= FEED_INTERVAL) {
                tickCounter = 0;
                tryFeedHordeCoreZombies(world);
            }
        });
    }

    private static void tryFeedHordeCoreZombies(class_3218 world) {
        // Spans ±30,000,000 on x and z and the full height, so it finds every loaded entity of the
        // type in this world.
        class_238 worldBox = new class_238(-30000000, world.method_31607(), -30000000, 30000000, world.method_31600(), 30000000);
        List<HordeCoreZombie> hordeCoreZombies = world.method_8390(HordeCoreZombie.class, worldBox,
                h -> true);

        for (HordeCoreZombie hordeCoreZombie : hordeCoreZombies) {
            // Check if max feed count reached
            if (hordeCoreZombie.getFeedCount() >= MAX_FEED_COUNT) {
                continue;
            }

            // Find other zombies within FEED_RADIUS that have not fed yet
            class_238 searchBox = new class_238(hordeCoreZombie.method_24515()).method_1014(FEED_RADIUS);
            // A zombie with either effect is excluded; the effects applied in feedHordeCoreZombie
            // are the only record that a zombie has already fed.
            List<class_1642> nearbyZombies = world.method_8390(class_1642.class, searchBox,
                    hostile -> !(hostile instanceof HordeCoreZombie)
                            && !hostile.method_6059(class_1294.field_5909)
                            && !hostile.method_6059(class_1294.field_5911));

            for (class_1642 zombie : nearbyZombies) {
                // Each candidate rolls its 5% separately, so one check can feed the same core
                // several times; 10 candidates give 0.5 feedings on average.
                if (world.field_9229.method_43058() < FEED_PROBABILITY) {
                    feedHordeCoreZombie(world, zombie, hordeCoreZombie);
                }
            }
        }
    }

    private static void feedHordeCoreZombie(class_3218 world, class_1642 feeder, HordeCoreZombie hordeCoreZombie) {
        // Check if max feed count reached
        if (hordeCoreZombie.getFeedCount() >= MAX_FEED_COUNT) {
            return;
        }

        // Spawn green dust particles flowing from feeder to zombie
        spawnFeedingParticles(world, feeder, hordeCoreZombie);


        // Calculate stat growth multipliers (between 4% and 36%)
        double growthHealth = 1.12 + (world.field_9229.method_43058() * 0.24);
        // growthHealth spans 1.12–1.36, growthSize 1.06–1.18 and growthResistance 1.04–1.13. Over
        // 12 feedings, base health 12 ends between about 47 and 480, size between about 2.0× and
        // 7.3×, and knockback resistance 0.1 between about 0.16 and 0.43.
        double growthSize = 1.06 + (world.field_9229.method_43058() * 0.12);  
        double growthResistance = 1.04 + (world.field_9229.method_43058() * 0.09); 

        // Increase size multiplier

        double newSizeMultiplier = hordeCoreZombie.getSizeMultiplier() * growthSize;
        hordeCoreZombie.setSizeMultiplier(newSizeMultiplier);

        // Counted before the attributes change, so the cap check at the end sees this feeding.
        hordeCoreZombie.incrementFeedCount();
        // Get attributes
        class_1324 maxHealthAttribute = hordeCoreZombie.method_5996(class_5134.field_23716);
        class_1324 scaleAttribute = hordeCoreZombie.method_5996(class_5134.field_47760);
        class_1324 attackDamageAttribute = hordeCoreZombie.method_5996(class_5134.field_23721);
        class_1324 knockbackResistanceAttribute = hordeCoreZombie.method_5996(class_5134.field_23718);

        // Increase max health and current health proportionally
        if (maxHealthAttribute != null) {
            // Multiplying the base value makes growth compound: two feedings at 1.2 take 12 to
            // 17.28.
            double newMaxHealth = maxHealthAttribute.method_6201() * growthHealth;
            maxHealthAttribute.method_6192(newMaxHealth);
            
            // Also increase current health proportionally
            float newHealth = (float)(hordeCoreZombie.method_6032() * growthHealth);

            // Current health scales by the same factor and is then clamped to the new maximum,
            // e.g. 10 of 12 at ×1.2 becomes 12 of 14.4.
            hordeCoreZombie.method_6033(Math.min(newHealth, (float)newMaxHealth));
        }

        // Apply size increase
        if (scaleAttribute != null) {
            double newScale = scaleAttribute.method_6201() * growthSize;
            scaleAttribute.method_6192(newScale);
        }

        // Scale up attack damage with the size growth
        if (attackDamageAttribute != null) {
            // Attack damage follows growthSize rather than growthHealth, so it keeps pace with
            // scale.
            double newAttackDamage = attackDamageAttribute.method_6201() * growthSize;
            attackDamageAttribute.method_6192(newAttackDamage);
        }

        // Increase Knockback resistance
        if (knockbackResistanceAttribute != null) {
            double newKnockbackResistance = knockbackResistanceAttribute.method_6201() * growthResistance;
            knockbackResistanceAttribute.method_6192(newKnockbackResistance);
        }

        // Give the zombie an item once it reaches MAX_FEED_COUNT
        if (hordeCoreZombie.getFeedCount() >= MAX_FEED_COUNT) {
            // Runs only on the feeding that reaches the cap, since capped cores are skipped
            // afterwards.
            hordeCoreZombie.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        }

        // Mark the feeder zombie with lasting effects so it is not picked as a feeder again
        feeder.method_6092(new class_1293(class_1294.field_5909, 99999999, 1, false, false, true));
        // 99999999 ticks is about 57 days at 20 ticks per second.
        feeder.method_6092(new class_1293(class_1294.field_5911, 99999999, 0, false, false, true));

    }

    private static void spawnFeedingParticles(class_3218 world, class_1642 feeder, HordeCoreZombie hordeCoreZombie) {
        // Create a green dust particle effect
        class_2390 dustParticle = new class_2390(new Vector3f(0.5f, 1.0f, 0.5f), 1.0f);

        // Calculate positions to create a stream between zombies
        class_243 feederPos = feeder.method_19538().method_1031(0, feeder.method_17682() / 2, 0);
        class_243 zombiePos = hordeCoreZombie.method_19538().method_1031(0, hordeCoreZombie.method_17682() / 2, 0);

        // Create particle stream
        class_243 direction = zombiePos.method_1020(feederPos);
        // At zero distance the loop below never runs, so the normalized zero vector is never used.
        double distance = direction.method_1033();
        class_243 normalizedDirection = direction.method_1029();
        
        // Spawn particles in a stream
        for (int i = 0; i < distance * 2; i++) {
            // One particle every half block from the feeder toward the core: distance 6 gives 12
            // particles at 0 to 5.5 blocks.
            class_243 particlePos = feederPos.method_1019(normalizedDirection.method_1021(i * 0.5));
            world.method_14199(dustParticle, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 
                0, 0, 0, 0);
        }
    }
}
