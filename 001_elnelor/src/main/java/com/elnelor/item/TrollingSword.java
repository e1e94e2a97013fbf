/*
 * Implements a sword whose use action has two modes: while sneaking it starts a held rush, and
 * otherwise it casts or reels in a bobber entity stored on the player. On the server, each tick of
 * holding pushes the player along the look direction, with speed that grows with hold time and the
 * RUSH enchantment level. Each such tick also spawns particles and damages living entities in a
 * small box around the player. The DURABLE level sets how long the hold can last, and completing
 * it triggers a wider area hit. Completing or releasing early both stamp the per-player cooldown
 * map that the next sneaking use checks.
 */
package com.elnelor.item;

import com.elnelor.enchantment.ModEnchantments;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1839;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public class TrollingSword extends class_1829 {

    /**
     * Keyed by the player's UUID. Values are wall-clock milliseconds, written when a rush finishes
     * or is released.
     */
    private static final Map<UUID, Long> rushCooldowns = new ConcurrentHashMap<>();
    /**
     * A sneaking use is refused while less than this has passed since the stored stamp; a stamp at
     * 10000 and a retry at 12500 gives 2500 < 3000, so the rush does not start.
     */
    private static final long RUSH_COOLDOWN_MS = 3000L;

    /**
     * All three modifiers use the same operation and slot, and each is told apart by its own
     * "elnelor" ID, so those IDs must stay distinct.
     */
    public TrollingSword() {
        // Tool material plus custom damage, speed and reach modifiers for the main hand
        super(class_1834.field_8923, new class_1792.class_1793().method_7895(500).method_57348(
                class_9285.method_57480()
                        .method_57487(
                                class_5134.field_23721,
                                new class_1322(
                                        class_2960.method_60655("elnelor", "trolling_sword_damage"),
                                        7.5,
                                        class_1322.class_1323.field_6328
                                ),
                                class_9274.field_49217
                        )
                        .method_57487(
                                class_5134.field_23723,
                                new class_1322(
                                        class_2960.method_60655("elnelor", "trolling_sword_speed"),
                                        -2.4,
                                        class_1322.class_1323.field_6328
                                ),
                                class_9274.field_49217
                        )
                        .method_57487(
                                class_5134.field_47759,
                                new class_1322(
                                        class_2960.method_60655("elnelor", "trolling_sword_reach"),
                                        2.0,
                                        class_1322.class_1323.field_6328
                                ),
                                class_9274.field_49217
                        )
                        .method_57486()
        ));
    }

    /**
     * Sneaking starts the rush; otherwise the sword acts like a fishing rod
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        if (user.method_5715()) {
            // Wall-clock time, so the cooldown is measured in real milliseconds rather than game
            // ticks.
            long currentTime = System.currentTimeMillis();
            // A null entry means no rush has been finished or released by this player yet, so the
            // cooldown check below passes.
            Long lastRushTime = rushCooldowns.get(user.method_5667());

            // Cooldown verification
            if (lastRushTime != null && currentTime - lastRushTime < RUSH_COOLDOWN_MS) {
                // The use is not started on this path, so the per-tick rush handler never runs for
                // this attempt.
                return class_1271.method_22431(itemStack);
            }

            // Rush Activation
            user.method_6019(hand);
            // Starting the use on the previous line is what makes method_7852 run each tick until
            // the player releases or the time from method_7881 runs out.
            return class_1271.method_22428(itemStack);
        }
        // Cast or reel in a fishing hook when not sneaking
        if (!world.field_9236) {
            // A hook already stored on the player is reeled in with this stack, so a second
            // non-sneaking use ends a cast instead of starting another.
            if (user.field_7513 != null) {
                user.field_7513.method_6957(itemStack);
                return class_1271.method_29237(itemStack, world.field_9236);
            } else {
                class_1536 fishingBobberEntity = new class_1536(user, world, 0, 0);
                fishingBobberEntity.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 3.0F, 1.0F);
                world.method_8649(fishingBobberEntity);
                // Storing the new hook on the player is what lets the next non-sneaking use take
                // the reel-in branch above.
                user.field_7513 = fishingBobberEntity;
                // Casting damages the stack by 1, charged to the slot that matches the hand used.
                itemStack.method_7970(1, user, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            }
        }
        // Reached after a cast and whenever field_9236 is true; the flag is passed straight into
        // the result.
        return class_1271.method_29237(itemStack, world.field_9236);
    }

    /**
     * Set the maximum hold time to use: extended by the Durable enchantment
     */
    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // This is 0 when the stack lacks DURABLE or the key is absent from the registry, giving
        // the 20-tick minimum.
        int durableLevel = getEnchantLevel(user.method_37908(), stack, ModEnchantments.DURABLE);

        // Base time: 1 seconds (20 ticks), durableLevel increases hold time by 0.5 seconds per level
        int MaxRushTime = 20 + durableLevel * 10;
        // At level 2 this gives 20 + 2*10 = 40 ticks; method_7852 subtracts the remaining ticks
        // from this value to get the elapsed hold time.
        return MaxRushTime;
    }

    /**
     * Action type when used
     */
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    /**
     * Behavior when continuously used each tick
     */
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Only player users move or deal damage, and only when field_9236 is false; any other user
        // or side does nothing.
        if (user instanceof class_1657 player && !world.field_9236) {
            // Calculate how long you have held it
            int usedTicks = method_7881(stack, user) - remainingUseTicks;

            // Base rush speed
            int rushLevel = getEnchantLevel(world, stack, ModEnchantments.RUSH);
            double baseSpeed = 1.0 + rushLevel * 0.5; //Increased by 0.5 per level of Rush
            double momentum = usedTicks * 0.1 + rushLevel * 0.1; // Momentum grows with hold time and rush level
            // For example, RUSH level 2 after 10 held ticks gives base 2.0 and momentum 1.0 + 0.2
            // = 1.2, for a total of 3.2 that keeps rising every tick.
            double totalSpeed = baseSpeed + momentum;

            // Get the look direction and move in that direction
            class_243 lookDirection = player.method_5828(1.0F);
            // The whole look vector is scaled, but only its X and Z parts are used on the next
            // line.
            class_243 velocity = lookDirection.method_1021(totalSpeed);

            // The player's current vertical velocity is kept while the horizontal velocity is
            // overwritten each tick, so looking up or down does not lift the player.
            player.method_18800(velocity.field_1352, player.method_18798().field_1351, velocity.field_1350);
            player.field_6037 = true;

            // effect
            if (world instanceof class_3218 serverWorld) {
                // 1. Smoke Whirlwind
                class_243 playerPos = player.method_19538();
                // Five iterations per tick, each placing one smoke and one speed-line particle at
                // a random offset of up to 0.75 blocks on each axis.
                for (int i = 0; i < 5; i++) {
                    double offsetX = (world.field_9229.method_43058() - 0.5) * 1.5;
                    double offsetY = (world.field_9229.method_43058() - 0.5) * 1.5;
                    double offsetZ = (world.field_9229.method_43058() - 0.5) * 1.5;

                    // The reversed, half-length look vector is shared by both particles, and the
                    // speed lines use twice it.
                    class_243 particleVel = lookDirection.method_1021(-0.5); // Particles move in the opposite direction of the player.

                    serverWorld.method_14199(
                            class_2398.field_11204,
                            playerPos.field_1352 + offsetX,
                            playerPos.field_1351 + 1.0 + offsetY,
                            playerPos.field_1350 + offsetZ,
                            1,
                            particleVel.field_1352, particleVel.field_1351, particleVel.field_1350,
                            0.1
                    );

                    // 2. Speed Lines
                    serverWorld.method_14199(
                            class_2398.field_11208,
                            playerPos.field_1352 + offsetX * 0.5,
                            playerPos.field_1351 + 1.0 + offsetY * 0.5,
                            playerPos.field_1350 + offsetZ * 0.5,
                            1,
                            particleVel.field_1352 * 2, particleVel.field_1351 * 2, particleVel.field_1350 * 2,
                            0.2
                    );
                }
            }

            // Attack entities along the way
            class_243 playerPos = player.method_19538();
            // The box is 2 blocks wide in X and Z and reaches from 0.5 below to 2 above the
            // player's position; it is rebuilt at the new position every tick.
            class_238 damageBox = new class_238(
                    playerPos.method_1031(-1.0, -0.5, -1.0),
                    playerPos.method_1031(1.0, 2.0, 1.0)
            );

            // The player and dead entities are excluded, and nothing remembers past hits, so an
            // entity inside the box on several ticks is hit on each of them.
            List<class_1309> nearbyEntities = world.method_8390(
                    class_1309.class,
                    damageBox,
                    entity -> entity != player && entity.method_5805()
            );

            for (class_1309 entity : nearbyEntities) {
                // Destructive damage, increased based on speed
                float damage = (float) (totalSpeed * 2.0);
                class_1282 damageSource = player.method_48923().method_48802(player);
                entity.method_5643(damageSource, damage);

                // Knockback
                entity.method_6005(
                        0.2F,
                        player.method_23317() - entity.method_23317(),
                        player.method_23321() - entity.method_23321()
                );

                // Spawn hit particles
                if (world instanceof class_3218 serverWorld) {
                    // Hit particles are spawned only for server worlds, at each struck entity's
                    // position raised by one block.
                    class_243 entityPos = entity.method_19538();
                    serverWorld.method_14199(
                            class_2398.field_11209,
                            entityPos.field_1352,
                            entityPos.field_1351 + 1.0,
                            entityPos.field_1350,
                            3, // Number of particles
                            0.2, 0.2, 0.2, // Spread
                            0.1
                    );
                }
            }
        }
    }

    /**
     * Behavior when released before the hold time is complete – start the cooldown as well
     */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Stamping on release as well means a rush cut short still starts the full cooldown.
        if (user instanceof class_1657 player && world instanceof class_3218) {
            rushCooldowns.put(player.method_5667(), System.currentTimeMillis());
        }
    }

    /**
     * Behavior once the hold time is complete – start the cooldown
     */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // When these checks fail, the stack is returned unchanged and no cooldown is recorded.
        if (user instanceof class_1657 player && world instanceof class_3218 serverWorld) {
            // Record the cooldown
            rushCooldowns.put(player.method_5667(), System.currentTimeMillis());

            // Final attack effect
            class_243 playerPos = player.method_19538();

            // 1. Circular shockwave after Rush ends
            for (int i = 0; i < 20; i++) {
                // Twenty points spaced 18 degrees apart, on a circle of radius 2 around the
                // player.
                double angle = (i / 20.0) * 2 * Math.PI;
                double radius = 2.0;
                double x = playerPos.field_1352 + Math.cos(angle) * radius;
                double z = playerPos.field_1350 + Math.sin(angle) * radius;

                serverWorld.method_14199(
                        class_2398.field_11205,
                        x, playerPos.field_1351 + 1.0, z,
                       1,
                        0.0, 0.5, 0.0,
                        0.2
                );
            }

            // 2. Final damage effect
            class_238 finalDamageBox = new class_238(
                    playerPos.method_1031(-2.0, -1.0, -2.0),
                    playerPos.method_1031(2.0, 3.0, 2.0)
            );

            // This box is larger than the per-tick one, 4 blocks wide and from 1 below to 3 above
            // the player, and each target takes a flat 8 damage regardless of speed or
            // enchantments.
            List<class_1309> finalTargets = world.method_8390(
                    class_1309.class,
                    finalDamageBox,
                    entity -> entity != player && entity.method_5805()
            );

            for (class_1309 entity : finalTargets) {
                class_1282 damageSource = player.method_48923().method_48802(player);
                entity.method_5643(damageSource, 8.0f);
                // The knockback strength of 0.5 is more than twice the per-tick 0.2, and its
                // direction comes from the same player-minus-entity offset.
                entity.method_6005(0.5, player.method_23317() - entity.method_23317(), player.method_23321() - entity.method_23321());
            }
        }

        // The same stack is returned, so finishing the rush neither replaces nor consumes the
        // item.
        return stack;
    }

    /**
     * Get enchantment level
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantmentKey) {
        // Looks up the enchantment key in the world's registry; an absent key leaves the Optional
        // empty, which yields 0, and otherwise the level is read from the stack.
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(enchantmentKey)
                .map(entry -> stack.method_58657().method_57536(entry))
                .orElse(0);
    }


}
