/*
 * Adds a passive area strike to the awakened iron sword. After every server world tick, each
 * player holding it in the main hand gets a random roll, and a hit calls triggerEffect. That
 * method reads the held stack's sharpness, knockback and fire aspect levels through
 * getEnchantLevel. It then scatters particles and damages, pushes and burns living entities around
 * the player. Nothing is kept between ticks, so each roll and each strike stands alone.
 */
package com.elnelor.event.awaken_item;

import com.elnelor.item.ModItems;

import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class AwakenIronSwordBlade {
    // 配置常量
    private static final double TRIGGER_CHANCE = 10; // 10%概率触发
    /**
     * Half-width of the hit box on X and Z. The box height is twice this, 5 blocks above the feet.
     */
    private static final double RANGE = 2.5; // 范围2.5方块
    private static final float DAMAGE = 3.0f; // 基础伤害3点
    private static final int PARTICLE_COUNT = 5; // 每次攻击生成5个粒子

    public static void register() {
        // 注册服务器世界tick事件
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Client worlds are skipped, so damage and particles come only from the server.
            if (!world.method_8608()) {
                // Only the main hand is checked, so a sword held in the off hand never triggers.
                for (class_1657 player : world.method_18456()) {
                    // 检查玩家是否使用觉醒铁剑
                    if (player.method_6047().method_7909() == ModItems.AWAKEN_IRON_SWORD) {
                        // 检查是否应该触发效果
                        if (new Random().nextDouble() * 100 < TRIGGER_CHANCE) {
                            triggerEffect(world, player);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the stack in the given hand as a success result, without changing it.
     */
    private static class_1271<class_1799> onUse(class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 usedStack = player.method_5998(hand);

        return class_1271.method_22427(usedStack);
    }

    private static void triggerEffect(class_3218 world, class_1657 player) {
        // 获取玩家主手武器
        class_1799 heldStack = player.method_6047();

        // 获取附魔等级（安全方式）
        int sharpnessLevel = getEnchantLevel(world, heldStack, class_1893.field_9118);
        // Each level is 0 when the stack lacks that enchantment, which leaves the base damage,
        // push and no burning.
        int knockbackLevel = getEnchantLevel(world, heldStack, class_1893.field_9121);
        int fireAspectLevel = getEnchantLevel(world, heldStack, class_1893.field_9124);


        class_243 playerPos = player.method_19538();

        // 生成粒子效果
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // Particles land within ±RANGE on X and Z and between 0 and RANGE above the feet. For
            // example, a random 0.9 gives an X offset of (0.9 − 0.5) × 2 × 2.5 = 2.
            double x = playerPos.field_1352 + (world.field_9229.method_43058() - 0.5) * 2 * RANGE;
            double y = playerPos.field_1351 + world.field_9229.method_43058() * RANGE;
            double z = playerPos.field_1350 + (world.field_9229.method_43058() - 0.5) * 2 * RANGE;
            world.method_14199(class_2398.field_11227, x, y, z, 1, 0, 0, 0, 0);
        }

        // 对范围内的生物造成伤害
        class_238 area = new class_238(
                playerPos.field_1352 - RANGE, playerPos.field_1351, playerPos.field_1350 - RANGE,
                playerPos.field_1352 + RANGE, playerPos.field_1351 + RANGE * 2, playerPos.field_1350 + RANGE
        );

        // The box covers 5×5 blocks around the player, from the feet up to 5 blocks. The check
        // below keeps out the player and anything that is not a living entity.
        for (class_1297 entity : world.method_8335(player, area)) {
            if (entity instanceof class_1309 && entity != player) {
                // 计算伤害
                float damage = DAMAGE * (1.2f + sharpnessLevel * 2.0f);
                entity.method_5643(world.method_48963().method_48802(player), damage);

                // 击退效果
                class_243 knockback = entity.method_19538().method_1020(player.method_19538())
                        .method_1029()
                        .method_1021(0.2 + 0.2 * knockbackLevel);
                // The horizontal push is the normalized player-to-target direction times 0.2 + 0.2
                // per knockback level. Upward motion is 0.1 + 0.1 per level, so knockback 1 gives
                // 0.4 and 0.2.
                entity.method_18800(knockback.field_1352, 0.1 + 0.1 * knockbackLevel, knockback.field_1350);

                // 火焰伤害
                entity.method_56073(fireAspectLevel * 140);
            }
        }
    }

    /** 安全获取附魔等级的方法 */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        // Looks the key up in the world's enchantment registry. An absent entry leaves the
        // Optional empty, which yields 0. Otherwise the stack's enchantment component supplies the
        // level.
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536(entry))
                .orElse(0);
    }

}
