/*
 * When a living entity takes damage whose source's method_5526 is a class_1667, the shooter's held
 * stack is checked for PUBLIC_TARGET. A positive level turns nearby class_1308 mobs against the
 * hit entity and records that entity with its level in MARKED_ENTITIES. A server-tick listener
 * drops records whose entity fails method_5805 or passes method_31481, and calls tick for the
 * rest. At level 2 or above, tick may spawn a class_1538 at the marked entity.
 */
package com.elnelor.enchantment;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_7924;
import net.minecraft.class_8949;

public class PublicTargetUse {
    /**
     * Half-width of the search cube, so mobs up to 20 blocks away on each axis, inside a 40-block
     * cube, are recruited.
     */
    private static final double ATTACK_RADIUS = 20.0;

    // 内部记录类来保存实体和附魔等级
    private static class EntityLevelPair {
        final class_1309 entity;
        final int enchantmentLevel;

        EntityLevelPair(class_1309 entity, int enchantmentLevel) {
            this.entity = entity;
            this.enchantmentLevel = enchantmentLevel;
        }

        /**
         * Equality and hash use only the entity, so MARKED_ENTITIES holds at most one pair per
         * entity whatever its level.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            EntityLevelPair that = (EntityLevelPair) obj;
            return entity.equals(that.entity);
        }

        @Override
        public int hashCode() {
            return entity.hashCode();
        }
    }

    /**
     * Written by the damage listener and pruned by the tick listener; because equality ignores the
     * level, add leaves an existing pair for the same entity in place.
     */
    private static final Set<EntityLevelPair> MARKED_ENTITIES = ConcurrentHashMap.newKeySet();

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_1309 target) {
                class_1297 sender = source.method_5526();

                // 只处理箭矢
                if (sender instanceof class_1667 arrow) {
                    checkAndApplyPublicTarget(arrow, target, entity.method_37908());
                }
            }
            // Always returns true, so this listener never cancels the damage and only reacts to
            // it.
            return true;
        });

        // 更新被标记的实体状态
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // 检查并移除失效的标记实体
            MARKED_ENTITIES.removeIf(pair -> {
                // Each server tick visits every pair once: pairs for gone entities are dropped
                // before tick runs, and all others get tick with their stored level.
                if (!pair.entity.method_5805() || pair.entity.method_31481()) {
                    return true; // 移除无效实体
                } else {
                    // 执行实体特效
                    tick(pair.entity, pair.entity.method_37908(), pair.enchantmentLevel);
                    return false; // 保留有效实体
                }
            });
        });
    }

    // 检查弹射物来源并应用效果
    private static void checkAndApplyPublicTarget(class_1667 arrow, class_1309 target, class_1937 world) {
        class_1297 shooter = arrow.method_24921();
        if (shooter instanceof class_1309 shooterEntity) {
            // The weapon is whatever the shooter holds when the damage lands; it is not read from
            // the class_1667 itself.
            class_1799 weapon = getShooterWeapon(shooterEntity);
            if (weapon != null) {
                int enchantLevel = getPublicTargetEnchantLevel(weapon, world);
                if (enchantLevel > 0) {
                    applyPublicTargetEffect(target, world, enchantLevel);
                }
            }
        }
    }

    // 获取射击者的武器
    private static class_1799 getShooterWeapon(class_1309 shooter) {
        class_1799 mainHand = shooter.method_6047();
        class_1799 offHand = shooter.method_6079();

        // The main hand wins unless method_7960 is true for it; when both hands return true, null
        // comes back and checkAndApplyPublicTarget skips the effect.
        if (!mainHand.method_7960()) {
            return mainHand;
        }
        if (!offHand.method_7960()) {
            return offHand;
        }

        return null;
    }

    // 获取武器的附魔等级
    private static int getPublicTargetEnchantLevel(class_1799 weapon, class_1937 world) {
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(ModEnchantments.PUBLIC_TARGET)
                .map(e -> weapon.method_58657().method_57536(e))
                .orElse(0);
    }

    // 应用公共目标效果
    private static void applyPublicTargetEffect(class_1309 target, class_1937 world, int enchantLevel) {
        // 在附近生物中标记目标
        double x = target.method_23317();
        double y = target.method_23318();
        double z = target.method_23321();

        // Cube centred on the target: a target at (0, 70, 0) gives (-20, 50, -20) to (20, 90, 20).
        // The query below keeps class_1308 mobs other than the target that pass method_5805 and
        // canAttackTarget.
        class_238 attackBox = new class_238(
                x - ATTACK_RADIUS, y - ATTACK_RADIUS, z - ATTACK_RADIUS,
                x + ATTACK_RADIUS, y + ATTACK_RADIUS, z + ATTACK_RADIUS
        );

        // 标记附近的生物
            List<class_1308> nearbyMobs = world.method_8390(class_1308.class, attackBox, mob ->
                mob != target && mob.method_5805() && canAttackTarget(mob, target));

            nearbyMobs.forEach(mob -> {
                // class_8949 mobs get two brain memories, the target and its method_5667 value,
                // each with 600L as the last argument; every other mob gets method_5980 instead.
                if (mob instanceof class_8949 breeze) {
                    class_4095<?> brain = breeze.method_18868();
                    // 为清风设置攻击目标记忆
                    brain.method_24525(class_4140.field_22355, target, 600L);
                    brain.method_24525(class_4140.field_22333, target.method_5667(), 600L);
                }
                else {
                    mob.method_5980(target);
                }
            });

        // 将实体和等级一起保存
        MARKED_ENTITIES.removeIf(pair -> pair.entity.equals(target) && pair.enchantmentLevel < enchantLevel);
        // With the removeIf above, a stronger hit replaces the stored pair and a weaker one is
        // ignored. Stored level 1 hit at level 3 is removed and re-added as 3. Stored level 2 hit
        // at level 1 survives the removeIf, and add returns false, so 2 stays.
        MARKED_ENTITIES.add(new EntityLevelPair(target, enchantLevel));
    }

    // 检查生物是否可以攻击目标
    private static boolean canAttackTarget(class_1308 mob, class_1309 target) {
        // 特殊处理：如果是清风，总是允许攻击
        if (mob instanceof class_8949) {
            // class_8949 skips the method_18395 check and is always recruited.
            return true;
        }

        return mob.method_18395(target);
    }

    // 更新实体效果・・・・・・
    public static void tick(class_1309 entity, class_1937 world, int enchantLevel) {
        // 更高级别可能添加额外效果
        if (enchantLevel >= 2) {
            // A level 1 mark stays in MARKED_ENTITIES but does nothing here; only levels 2 and up
            // reach the lightning roll.
            double x = entity.method_23317();
            double y = entity.method_23318();
            double z = entity.method_23321();

            // 随机闪电
            // A 1.5% chance per tick, which averages one strike every 67 ticks, about 3.3 seconds
            // at 20 ticks per second.
            if (Math.random() < 0.015) {
                // Created in the marked entity's world at the position read at the start of this
                // call.
                class_1538 lightningEntity = new class_1538(class_1299.field_6112, world);
                lightningEntity.method_5814(x, y, z);
                lightningEntity.method_29498(false);
                world.method_8649(lightningEntity);
            }
        }
    }
}
