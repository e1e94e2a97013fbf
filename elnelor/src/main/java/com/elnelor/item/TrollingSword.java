/*
 * A sword with two right-click modes. A plain right-click on the server casts a fishing hook, or
 * reels in the hook the player already has. A sneaking right-click starts a charged use in the bow
 * pose. Each tick of that charge, method_7852 drives the player along their look direction and
 * hits living entities nearby, harder the longer they hold. Releasing early (method_7840) or
 * completing the charge (method_7861, which adds a ring burst) stores the time in rushCooldowns.
 * method_7836 reads that time to refuse a new charge for three seconds. getEnchantLevel supplies
 * the durable and rush levels.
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
    // 冷却时间管理（每位玩家独立）
    private static final Map<UUID, Long> rushCooldowns = new ConcurrentHashMap<>();
    /**
     * Cooldown is measured in wall-clock milliseconds, not ticks. Entries are keyed by player
     * UUID.
     */
    private static final long RUSH_COOLDOWN_MS = 3000; // 3秒冷却时间

    public TrollingSword() {
        // Durability is 500. Three modifiers with the ids trolling_sword_damage (+7.5),
        // trolling_sword_speed (−2.4) and trolling_sword_reach (+2.0) all use the same operation
        // and slot group.
        super(class_1834.field_8923, new class_1792.class_1793()
                .method_7895(500)
                .method_57348(class_9285.method_57480()
                        .method_57487(class_5134.field_23721, new class_1322(
                                class_2960.method_60655("elnelor", "trolling_sword_damage"),
                                7.5, class_1322.class_1323.field_6328),
                                class_9274.field_49217)
                        .method_57487(class_5134.field_23723, new class_1322(
                                class_2960.method_60655("elnelor", "trolling_sword_speed"),
                                -2.4, class_1322.class_1323.field_6328),
                                class_9274.field_49217)
                        .method_57487(class_5134.field_47759, new class_1322(
                                class_2960.method_60655("elnelor", "trolling_sword_reach"),
                                2.0, class_1322.class_1323.field_6328),
                                class_9274.field_49217)
                        .method_57486()));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        // 检查是否按下Shift键（长按触发条件）
        if (user.method_5715()) {
            // 检查冷却时间
            long currentTime = System.currentTimeMillis();
            // With no entry the player has never rushed, so the charge goes ahead. For example, a
            // rush at 10000 ms and a press at 12500 ms differ by 2500, which is under 3000, so the
            // press is refused.
            Long lastRushTime = rushCooldowns.get(user.method_5667());

            // A full charge and an early release both record a time, so either starts this cooldown.
            if (lastRushTime != null && currentTime - lastRushTime < RUSH_COOLDOWN_MS) {
                // 冷却中，拒绝使用
                return class_1271.method_22431(itemStack);
            }

            // 开始长按蓄力（使用标准的物品使用机制）
            user.method_6019(hand);
            // Consume keeps the hand busy for the charge, and returning here skips the hook branch
            // while sneaking.
            return class_1271.method_22428(itemStack);
        }

        // 在服务器端处理钩子逻辑
        if (!world.field_9236) {
            // An existing hook is reeled in with this stack instead of a second one being cast.
            if (user.field_7513 != null) {
                user.field_7513.method_6957(itemStack);
                return class_1271.method_29237(itemStack, world.field_9236);
            } else {
                // 在服务器端创建并添加实体
                class_1536 fishingHook = new class_1536(user, world, 0, 0);
                // Launches the hook along the player's pitch and yaw at speed 3.0 with divergence
                // 1.0.
                fishingHook.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 3.0F, 1.0F);

                world.method_8649(fishingHook);
                // Linking the hook to the player sends the next plain right-click into the reel-in
                // branch.
                user.field_7513 = fishingHook;
                // One durability point is spent per cast, reported for the slot of the hand in use.
                itemStack.method_7970(1, user, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            }
        }

        // Both the client and the server after a cast reach this line. Passing world.field_9236 as
        // the second argument gives the two sides different results.
        return class_1271.method_29237(itemStack, world.field_9236);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // 基础：20 tick（1秒），耐久每级 +10
        int durableLevel = getEnchantLevel(
                user.method_37908(),
                stack,
                ModEnchantments.DURABLE
        );

        // This is also the full charge length, so usedTicks in method_7852 counts up to this
        // value.
        return 20 + durableLevel * 10;//1s
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953; // 使用弓的拉弓动画
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // All effects of a charge tick run only on the server, and only when the user is a player.
        if (user instanceof class_1657 player && !world.field_9236) {
            // 计算已蓄力的tick数
            int usedTicks = this.method_7881(stack, user) - remainingUseTicks;
            int rushLevel = getEnchantLevel(world, stack, ModEnchantments.RUSH);

            double baseSpeed = 1.0 + (rushLevel * 0.5); // 起始: 1+0.5*级数
            double momentum = usedTicks * 0.1 + (rushLevel * 0.1);
            // Rush 1 after 10 ticks gives a base of 1.5 and momentum of 1.0 + 0.1 = 1.1, for 2.6
            // along the look direction.
            double totalSpeed = baseSpeed + momentum;

            class_243 lookDirection = player.method_5828(1.0F);

            class_243 velocity = lookDirection.method_1021(totalSpeed);

            // Only X and Z come from the rush. The current vertical velocity is kept.
            player.method_18800(velocity.field_1352, player.method_18798().field_1351, velocity.field_1350);

            // Flags the new velocity as modified so that it is passed on to the player.
            player.field_6037 = true;

            // 粒子效果
            if (world instanceof class_3218 serverWorld) {
                class_243 playerPos = player.method_19538();
                // Five pairs of particles per tick, offset up to ±0.75 around a point 1 block
                // above the feet. They drift backward against the look direction.
                for (int i = 0; i < 5; i++) {
                    double offsetX = (world.field_9229.method_43058() - 0.5) * 1.5;
                    double offsetY = (world.field_9229.method_43058() - 0.5) * 1.5;
                    double offsetZ = (world.field_9229.method_43058() - 0.5) * 1.5;

                    class_243 particleVel = lookDirection.method_1021(-0.5);
                    serverWorld.method_14199(
                            class_2398.field_11204,
                            playerPos.field_1352 + offsetX,
                            playerPos.field_1351 + 1.0 + offsetY,
                            playerPos.field_1350 + offsetZ,
                            1,
                            particleVel.field_1352, particleVel.field_1351, particleVel.field_1350,
                            0.1
                    );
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

            // 蓄力过程中的碰撞检测
            class_243 playerPos = player.method_19538();
            // A 2-block-wide box from half a block below the feet to 2 above, rebuilt around the
            // player each tick.
            class_238 damageBox = new class_238(
                    playerPos.method_1031(-1, -0.5, -1),
                    playerPos.method_1031(1, 2, 1)
            );

            List<class_1309> nearbyEntities = world.method_8390(
                    class_1309.class,
                    damageBox,
                    e -> e != player && e.method_5805()
            );

            for (class_1309 entity : nearbyEntities) {
                // 基于蓄力程度的伤害
                float damage = (float) (totalSpeed * 2.0); // 伤害系数
                class_1282 damageSource = player.method_48923().method_48802(player);
                entity.method_5643(damageSource, damage);

                // 击退效果
                entity.method_6005(0.2F, player.method_23317() - entity.method_23317(), player.method_23321() - entity.method_23321());

                // 粒子反馈
                if (world instanceof class_3218 serverWorld) {
                    class_243 entityPos = entity.method_19538();
                    serverWorld.method_14199(
                            class_2398.field_11209,
                            entityPos.field_1352, entityPos.field_1351 + 1.0, entityPos.field_1350,
                            3, 0.2, 0.2, 0.2, 0.1
                    );
                }
            }
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Releasing early records the cooldown time too.
        if (user instanceof class_1657 player && world instanceof class_3218) {
            // Stored only when the world is a server world.
            rushCooldowns.put(player.method_5667(), System.currentTimeMillis());
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Completing the full charge time lands here instead of the early-release method, so the
        // cooldown is recorded here too.
        if (user instanceof class_1657 player && world instanceof class_3218 serverWorld) {
            // 记录冷却时间
            rushCooldowns.put(player.method_5667(), System.currentTimeMillis());

            // 最终爆发效果
            class_243 playerPos = player.method_19538();
            // 旋转粒子效果
            for (int i = 0; i < 20; i++) {
                // Twenty points 18 degrees apart on a circle of radius 2, each particle rising at
                // 0.5.
                double angle = (i / 20.0) * 2 * Math.PI;
                double radius = 2.0;
                double x = playerPos.field_1352 + Math.cos(angle) * radius;
                double z = playerPos.field_1350 + Math.sin(angle) * radius;

                serverWorld.method_14199(
                        class_2398.field_11205,
                        x, playerPos.field_1351 + 1.0, z,
                        1,
                        0, 0.5, 0,
                        0.2
                );
            }

            // 范围伤害
            class_238 finalDamageBox = new class_238(
                    playerPos.method_1031(-2, -1, -2),
                    playerPos.method_1031(2, 3, 2)
            );

            // A 4-block-wide box from 1 below the feet to 3 above. Each living target inside takes
            // a flat 8 damage and 0.5 knockback, whatever the charge or the enchantments.
            List<class_1309> finalTargets = world.method_8390(
                    class_1309.class,
                    finalDamageBox,
                    e -> e != player && e.method_5805()
            );

            for (class_1309 entity : finalTargets) {
                class_1282 damageSource = player.method_48923().method_48802(player);
                entity.method_5643(damageSource, 8.0f);
                entity.method_6005(0.5, player.method_23317() - entity.method_23317(), player.method_23321() - entity.method_23321());
            }
        }

        // The stack comes back unchanged, so finishing the charge spends no durability here.
        return stack;
    }


    /**
     * A key missing from the registry yields 0, so DURABLE or RUSH then leaves the base values.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536(entry))
                .orElse(0);
    }
}
