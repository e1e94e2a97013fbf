/*
 * Turns right-clicking with the awakened iron sword into a sweeping slash. register() hooks onUse
 * into the item-use callback, so it runs for every item any player uses. For the sword it swings
 * the hand. On the server it then draws a curved arc of purple dust ahead of the player and
 * damages and knocks back living entities in a box in front. Sharpness, sweeping and knockback
 * levels scale the damage, the size and the push. Each handled use ends with a 20-tick cooldown on
 * the sword item.
 */
package com.elnelor.event.awaken_item;

import com.elnelor.item.ModItems;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.joml.Vector3f;

public final class AwakenIronSwordSweeping {
    private AwakenIronSwordSweeping() {}

    public static void register() {
        // 注册右键使用事件
        UseItemCallback.EVENT.register((player, world, hand) -> onUse(player, world, hand));
    }

    private static class_1271<class_1799> onUse(class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 usedStack = player.method_5998(hand);

        // 冷却中则不处理
        if (player.method_7357().method_7904(ModItems.AWAKEN_IRON_SWORD)) {
            return class_1271.method_22430(usedStack);
        }

        // 检查物品是否是我们的武器
        if (usedStack.method_7909() != ModItems.AWAKEN_IRON_SWORD) {
            return class_1271.method_22430(usedStack);
        }

        // 挥动手部
        player.method_6104(hand);

        // Both sides swing the hand and start the cooldown, but particles and damage happen only
        // in the server world.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            // 实际处理应该在服务端
            int sharpnessLevel = getEnchantLevel(world, usedStack, class_1893.field_9118);
            int sweepingLevel = getEnchantLevel(world, usedStack, class_1893.field_9115);
            int knockbackLevel = getEnchantLevel(world, usedStack, class_1893.field_9121);
            // Sweeping 3 gives 1 + 0.99 = 1.99, nearly doubling the arc radius, the particle size
            // and the box width.
            float scale = 1.0F + sweepingLevel * 0.33F; // 范围缩放
            // ========== 配置 ==========
            class_243 origin = player.method_19538()
                    .method_1031(0, player.method_17682() * 0.7, 0); // 胸口
            // The look vector includes pitch. The arc below flattens it to the horizontal plane.
            class_243 forward = player.method_5828(1.0F);




            // 只在水平面扫
            class_243 forwardXZ = new class_243(forward.field_1352, 0, forward.field_1350).method_1029();
            // Looking straight up or down leaves no horizontal part, so the arc faces +Z instead
            // of collapsing onto the origin.
            if (forwardXZ.method_1027() < 1e-6) {
                forwardXZ = new class_243(0, 0, 1);
            }

            // Rotates forward a quarter turn in the XZ plane, giving the sideways axis along which
            // the arc spreads.
            class_243 rightXZ = new class_243(-forwardXZ.field_1350, 0, forwardXZ.field_1352);

            float baseRadius = 2.6F;
            float radius = baseRadius * scale;
            float halfAngleDeg = 60.0F;
            int baseSamples = 50;
            // Sweeping 3 gives 56 points. Samples never drops below 50, so samples − 1 below is
            // never zero.
            int samples = baseSamples + sweepingLevel * 2;

            float size = 0.8F * scale;
            class_2390 purple = new class_2390(
                    new Vector3f(1.0F, 0.392F, 1.0F), // 亮紫色
                    size              // 粒子更大
            );


            for (int i = 0; i < samples; i++) {
                // t runs from 0 to 1, so the angle goes from +60° to −60°. The middle sample, t =
                // 0.5, points straight ahead.
                float t = (float) i / (samples - 1);
                double angleRad = Math.toRadians(
                        halfAngleDeg - 2.0 * halfAngleDeg * t
                );

                // cos along forward plus sin along right places each point on a circle, which
                // radius then scales.
                class_243 dir = forwardXZ.method_1021(Math.cos(angleRad))
                        .method_1019(rightXZ.method_1021(Math.sin(angleRad)))
                        .method_1029();

                // 向上弯曲
                double yCurve = Math.sin(t * Math.PI) * 0.25 * scale;

                // The arc rises by up to 0.25 × scale at its middle, where sin(t·π) is 1, and is
                // flat at both ends.
                class_243 basePos = origin.method_1019(dir.method_1021(radius))
                        .method_1031(0, yCurve, 0);

                // 轻微抖动
                double jitter = 0.02;
                class_243 finalPos = basePos.method_1031(
                        (serverWorld.field_9229.method_43058() - 0.5) * jitter,
                        (serverWorld.field_9229.method_43058() - 0.5) * jitter,
                        (serverWorld.field_9229.method_43058() - 0.5) * jitter
                );

                serverWorld.method_14199(
                        purple,
                        finalPos.field_1352, finalPos.field_1351, finalPos.field_1350,
                        1, 0, 0, 0, 0
                );
            }

            // ================== 扫荡范围（SWEEPING 生效） ==================
            class_243 dir = player.method_5828(1.0F).method_1029();
            // The center moves 0.6 blocks along the full look vector, plus 0.075 per sweeping
            // level. Only its X and Z bound the box, because the Y bounds come from the feet
            // height.
            class_243 center = player.method_19538().method_1019(dir.method_1021(0.6 + sweepingLevel * 0.075F));



            // Level 0 gives a 3×3 block footprint. Level 3 reaches 1.5 × 1.99 ≈ 2.99 each way,
            // about 6×6.
            double half = 1.5 * scale; // 范围大小
            // Y 轴范围：
            // 下低（可打地面单位），上高（可连带空中单位）
            // ===== 垂直范围（动态：越高越大）=====
            double baseMinY = player.method_23318() - 0.5;
            double baseMaxY = player.method_23318() + 2.5;

            // Each sweeping level stretches the box 0.4 down and 0.4 up beyond its base span. That
            // base runs from 0.5 below the feet to 2.5 above.
            double extraY = sweepingLevel * 0.4;

            double minY = baseMinY - extraY;
            double maxY = baseMaxY + extraY;

            // ===== 最终 Box =====
            class_238 area = new class_238(
                    center.field_1352 - half,
                    minY,
                    center.field_1350 - half,
                    center.field_1352 + half,
                    maxY,
                    center.field_1350 + half
            );


            // Sharpness 2 gives 24 damage to each target.
            float damage = 12.0F + sharpnessLevel * 6.0F;

            var targets = serverWorld.method_8390(
                    class_1309.class,
                    area,
                    e -> e != player && e.method_5805()
            );

            for (class_1309 target : targets) {
                target.method_5643(serverWorld.method_48963().method_48802(player), damage);

                // Knockback 1 gives 2.0. The offsets point from target to player, and knockback
                // turns that into a push away from the player.
                double strength = 1.4 + knockbackLevel * 0.6F;
                target.method_6005(
                        strength,
                        player.method_23317() - target.method_23317(),
                        player.method_23321() - target.method_23321()
                );

            }
        }
        // Placed on the item rather than the stack, so the test at the top blocks another slash
        // for one second.
        player.method_7357().method_7906(usedStack.method_7909(), 20);
        // 不改变物品状态
        return class_1271.method_22427(usedStack);
    }

    /**
     * Returns 0 when the key is missing from the registry or the stack lacks the enchantment.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536(entry))
                .orElse(0);
    }
}
