/*
 * Gives a player with great_strength two main-hand behaviours when using blocks. The callback
 * first tries to pick up the clicked block: if its hardness is within the rank, it goes into an
 * empty main hand or onto a matching stack, and the server removes it with break effects. If
 * pickup did not happen and the hand holds a placeable block item, dealAreaDamage hurts nearby
 * living entities, and the server draws a particle burst and a ring. It returns field_5812 after a
 * pickup and field_5811 in every other case, including after the damage.
 */
package com.elnelor.event;

import com.elnelor.effect.ModEffect;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class GreatStrengthEffectListener {

    public static void register() {
        /**
         * 右键方块事件（主手，需具备 great_strength）：
         * - 根据方块硬度与效果等级决定能否将方块直接收入主手
         * - 手持方块右键放置时，对周围生物造成范围伤害
         */
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player.method_6059(ModEffect.GREAT_STRENGTH_ENTRY)
                    && hand == class_1268.field_5808) {
                var pos   = hitResult.method_17777();
                var state = world.method_8320(pos);
                // This is the block's item form; a block with no item form gives an empty stack
                // and skips pickup.
                class_1799 stack = state.method_26204().method_8389().method_7854();
                if (!stack.method_7960()) {
                    class_1293 effectInstance = player.method_6112(ModEffect.GREAT_STRENGTH_ENTRY);
                    int amplifier = effectInstance.method_5578();
                    // Rank by amplifier: 0 gives 2 × 0.5 = 1.0, 1 gives 3 × 1.5 = 4.5, and 2 or
                    // more gives 50. So amplifier 0 lifts blocks only up to hardness 1.0.
                    double realrank = amplifier > 1 ? 50d :
                            (amplifier + 2) * (amplifier + 0.5d);
                    float hardness = state.method_26214(world, pos);

                    // 硬度为负的方块不可破坏
                    if (hardness >= 0 && realrank >= hardness) {
                        class_1799 mainHandStack = player.method_6047();
                        if (mainHandStack.method_7960()) {
                            // This uses a copy, so the hand holds its own stack rather than the
                            // one built from the block.
                            player.method_6122(class_1268.field_5808, stack.method_7972());
                            if (!world.field_9236) {
                                // 2001：方块破坏的世界事件
                                world.method_20290(2001, pos, class_2248.method_9507(state));
                                addAreaParticles((class_3218) world, pos, state, 2);
                                world.method_8650(pos, false);
                            }
                            return class_1269.field_5812;
                        } else if (class_1799.method_7984(mainHandStack, stack)) {
                            int maxCount   = mainHandStack.method_7914();
                            int currentCount = mainHandStack.method_7947();
                            if (currentCount < maxCount) {
                                mainHandStack.method_7933(1);
                                player.method_6122(class_1268.field_5808, mainHandStack);
                                if (!world.field_9236) {
                                    world.method_20290(2001, pos, class_2248.method_9507(state));
                                    addAreaParticles((class_3218) world, pos, state, 2);
                                    world.method_8650(pos, false);
                                }
                                return class_1269.field_5812;
                            }
                        }
                    }
                }


                // This is reached when pickup did not happen: the block has no item form, is too
                // hard, the stack is full, or the held stack does not match.
                class_1799 stackInHand = player.method_5998(hand);
                if (!stackInHand.method_7960() && (stackInHand.method_7909() instanceof class_1747)) {
                    var placePos = hitResult.method_17777().method_10093(hitResult.method_17780());
                    class_1747 blockItem = (class_1747) stackInHand.method_7909();

                    // The state comes from a fresh placement context built from this click; a null
                    // state means the block refuses placement there.
                    var placeState = blockItem.method_7711()
                            .method_9605(new class_1750(player, hand, stackInHand, hitResult));
                    // Besides a non-null state, the neighbouring cell on the clicked face must
                    // pass method_22347, and the state must pass method_26184 at that position.
                    if (placeState != null && world.method_22347(placePos) && placeState.method_26184(world, placePos)) {
                        class_1293 effectInstance = player.method_6112(ModEffect.GREAT_STRENGTH_ENTRY);

                        // This guards against null even though method_6059 was already true; a
                        // missing effect would count as amplifier 0.
                        int amplifier = (effectInstance != null) ? effectInstance.method_5578() : 0;
                        var placedBlock = placeState.method_26204();
                        // This is the block's base hardness, not read at a position, so the damage
                        // does not depend on where the block is placed.
                        float placedHardness = placedBlock.method_36555();

                        dealAreaDamage(world, placePos, player, amplifier, placedHardness);

                        if (!world.field_9236) {

                            var placedState = blockItem.method_7711().method_9564();
                            world.method_20290(2001, placePos, class_2248.method_9507(placedState));


                            // The multiplier is 2 + amplifier; at amplifier 0 this is 200 debris
                            // particles within ±4 blocks and a ring of radius 4.
                            addAreaParticles((class_3218) world, placePos, placedState, 2 + (amplifier * 1));

                            addCircularHitParticles((class_3218) world, placePos, 2 + (amplifier * 1));
                        }

                    }
                }
            }
            return class_1269.field_5811;
        });
    }

    private static void addCircularHitParticles(class_3218 world, class_2338 centerPos, double rangeMultiplier) {
        // At multiplier 2, the radius is 4 and the count is 160, spaced 2π/160 apart at the
        // block's centre height.
        double range = 2.0 * rangeMultiplier;
        int particleCount = (int) (40 * range);

        for (int i = 0; i < particleCount; i++) {
            double angle = 2 * Math.PI * i / particleCount;
            double x = centerPos.method_10263() + 0.5 + Math.cos(angle) * range;
            double y = centerPos.method_10264() + 0.5;
            double z = centerPos.method_10260() + 0.5 + Math.sin(angle) * range;

            world.method_14199(class_2398.field_11205, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    public static void dealAreaDamage(class_1937 world, class_2338 centerPos, class_1657 player,
                                      int amplifier, float blockHardness) {
        // 只在服务端执行
        if (!world.field_9236) {
            // The radius is 3 + amplifier, so amplifier 0 reaches 3 blocks.
            double range = 2.0 + (amplifier + 1);

            // The positive side reaches one block further because block coordinates mark a corner;
            // the distance check below then trims the box to a sphere around the block's centre.
            class_238 damageArea = new class_238(
                    centerPos.method_10263() - range, centerPos.method_10264() - range, centerPos.method_10260() - range,
                    centerPos.method_10263() + range + 1, centerPos.method_10264() + range + 1, centerPos.method_10260() + range + 1
            );

            world.method_8335(player, damageArea).forEach(entity -> {
                if (entity instanceof class_1309 && entity != player) {
                    double distance = entity.method_19538().method_1022(centerPos.method_46558());
                    if (distance <= range) {
                        // Damage is (2 + amplifier) × (0.5 + 0.5 × hardness): amplifier 0 with
                        // hardness 1.5 gives 2 × 1.25 = 2.5, and hardness 0 halves the base to
                        // 1.0.
                        float damage = 2.0f + (amplifier * 1.0f);
                        damage *= (0.5f + blockHardness * 0.5f);

                        // The damage source built by method_48802 carries the player, so the hits
                        // are credited to the player.
                        entity.method_5643(
                                world.method_48963().method_48802(player),
                                damage
                        );
                    }
                }
            });
        }
    }

    private static void addAreaParticles(class_3218 world, class_2338 centerPos,
                                         class_2680 blockState, double rangeMultiplier) {

        class_2388 particleEffect = new class_2388(class_2398.field_11217, blockState);
        // Particles fall uniformly in a cube of half-width range around the block's centre, and
        // their count is 100 × multiplier; multiplier 2 gives 200 particles within ±4.
        double range = 2.0 * rangeMultiplier;
        double particleCount = 100 * rangeMultiplier; // 根据范围调整粒子数量
        for (int i = 0; i < particleCount; i++) {
            double x = centerPos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * range * 2;
            double y = centerPos.method_10264() + 0.5 + (world.field_9229.method_43058() - 0.5) * range * 2;
            double z = centerPos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * range * 2;


            world.method_14199(
                    particleEffect,
                    x, y, z,
                    1, // 粒子数量
                    0, 0, 0, // 偏移
                    0.1 // 速度
            );
        }
    }
}
