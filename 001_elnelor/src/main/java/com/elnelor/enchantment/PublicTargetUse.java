/*
 * When an arrow damages a living entity and the shooter's held item carries public_target, nearby
 * mobs turn on the hit entity and it is marked for possible lightning. register installs two
 * server hooks. The damage hook runs checkAndApplyPublicTarget, which goes through
 * getShooterWeapon, getPublicTargetEnchantLevel and applyPublicTargetEffect. The end-of-tick hook
 * walks MARKED_ENTITIES, drops dead or removed entities and calls tick for the rest.
 * MARKED_ENTITIES is the state both hooks share.
 */
package com.elnelor.enchantment;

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
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_4140;
import net.minecraft.class_7924;
import net.minecraft.class_8949;

/**
 * 实现共享目标附魔的逻辑：
 * - 射手手持物品带有该附魔时，箭命中生物会使周围其他生物将该生物作为目标
 * - 等级≥2时，被命中的生物每刻有几率遭受雷击
 */
public class PublicTargetUse {
    private static final double ATTACK_RADIUS = 20.0; // 查找周围生物的范围

    // 用于跟踪需要闪电效果的实体
    // 箭击中生物即加入该集合；若实体存活且未被移除，每Tick判定一次是否落雷
    private static final Set<EntityLevelPair> MARKED_ENTITIES =
            ConcurrentHashMap.newKeySet();

    /**
     * 实体和附魔等级的键
     */
    private static class EntityLevelPair {
        final class_1309 entity;
        final int enchantmentLevel;

        EntityLevelPair(class_1309 entity, int level) {
            this.entity = entity;
            this.enchantmentLevel = level;
        }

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

    public static void register() {
        // 注册伤害事件监听
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, damageSource, amount) -> {
            // 处理被箭击中的实体
            if (entity instanceof class_1309 target) {
                class_1297 source = damageSource.method_5526();
                if (source instanceof class_1667 arrow) {
                    checkAndApplyPublicTarget(arrow, target, entity.method_37908());
                }
            }
            // This always returns true, so the hook never cancels damage; it only reacts to arrow
            // hits.
            return true;
        });

        // 每游戏刻处理标记实体的闪电效果
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The predicate both prunes and works: dead or removed entities return true and are
            // dropped, while the others get tick run on them and return false to stay.
            MARKED_ENTITIES.removeIf(pair -> {
                // 移除已死亡或已被移除的实体
                if (!pair.entity.method_5805() || pair.entity.method_31481()) {
                    return true;
                }

                tick(pair.entity, pair.entity.method_37908(), pair.enchantmentLevel);
                return false;
            });
        });
    }

    /**
     * 检查射手手中的物品并应用共享目标效果
     */
    private static void checkAndApplyPublicTarget(class_1667 arrow, class_1309 target, class_1937 world) {
        // Only arrows whose owner is a living entity count; an arrow with no such owner does
        // nothing.
        if (arrow.method_24921() instanceof class_1309 shooter) {
            class_1799 weapon = getShooterWeapon(shooter);
            if (weapon != null) {
                int enchantLevel = getPublicTargetEnchantLevel(weapon, world);
                if (enchantLevel > 0) {
                    applyPublicTargetEffect(target, world, enchantLevel);
                }
            }
        }
    }

    /**
     * 获取射手手中的物品（主手优先），双手为空时返回 null。
     */
    private static class_1799 getShooterWeapon(class_1309 shooter) {
        class_1799 mainHand = shooter.method_6047();
        class_1799 offHand = shooter.method_6079();
        // The main hand wins whenever it is non-empty, so an enchanted off-hand item is read only
        // when the main hand is empty.
        if (!mainHand.method_7960()) {
            return mainHand;
        }
        if (!offHand.method_7960()) {
            return offHand;
        }
        return null;
    }

    /**
     * 获取物品上的共享目标附魔等级，无该附魔时为 0。
     */
    private static int getPublicTargetEnchantLevel(class_1799 stack, class_1937 world) {
        // This works like the helmet lookup in the bite listener: an unregistered key or a missing
        // enchantment both give 0.
        class_2378<class_1887> registry = world.method_30349().method_30530(class_7924.field_41265);
        return registry.method_40264(ModEnchantments.PUBLIC_TARGET)
                .map(entry -> stack.method_58657().method_57536(entry))
                .orElse(0);
    }

    /**
     * 在目标周围施加共享目标效果：ATTACK_RADIUS 范围内的生物会以被射中实体为目标
     */
    private static void applyPublicTargetEffect(class_1309 target, class_1937 world, int enchantLevel) {
        double x = target.method_23317();
        double y = target.method_23318();
        double z = target.method_23321();

        // 查找周围20格内所有实体
        class_238 searchArea = new class_238(
                x - ATTACK_RADIUS, y - ATTACK_RADIUS, z - ATTACK_RADIUS,
                x + ATTACK_RADIUS, y + ATTACK_RADIUS, z + ATTACK_RADIUS
        );

        // 查找所有生物
        world.method_8390(class_1308.class, searchArea,
                mob -> mob != target && mob.method_5805() && canAttackTarget(mob, target))
                .forEach(mob -> {
                    // 旋风人（Breeze）：通过记忆写入攻击目标与激怒对象，持续600刻
                    if (mob instanceof class_8949){
                        mob.method_18868().method_24525(class_4140.field_22355,target,600L);
                        mob.method_18868().method_24525(class_4140.field_22333,target.method_5667(),600L);
                    } else {
                        mob.method_5980(target);
                    }
                });

        // 将被射中的实体加入标记集合，用于闪电效果处理
        // 只有等级≥2时才会有实际效果
        MARKED_ENTITIES.add(new EntityLevelPair(target, enchantLevel));
    }

    /**
     * 判断攻击者是否可以攻击目标
     */
    private static boolean canAttackTarget(class_1308 attacker, class_1309 target) {
        // 旋风人（Breeze）不受仇恨系统约束：只要附魔生效，始终允许将射中的实体设为其目标。
        if (attacker instanceof class_8949) {
            return true;
        }

        // Every mob other than a Breeze is retargeted only if method_18395 accepts the target.
        return attacker.method_18395(target);
    }

    /**
     * 每游戏刻处理标记实体的闪电效果
     * - 等级1：无闪电
     * - 等级2+：每刻1.5%几率落雷
     * @param enchantLevel 附魔等级
     */
    public static void tick(class_1309 entity, class_1937 world, int enchantLevel) {
        // 只有等级2及以上才会有闪电效果
        if (enchantLevel >= 2) {
            double x = entity.method_23317();
            double y = entity.method_23318();
            double z = entity.method_23321();

            // 每Tick 1.5%几率
            double RandomLightning = Math.random();
            // Math.random() is uniform on [0,1), so at 0.015 a marked entity gets about one strike
            // every 1/0.015 ≈ 67 ticks.
            if (RandomLightning < 0.015) { // 1.5%几率
                class_1538 lightningEntity = new class_1538(class_1299.field_6112, world);
                // The bolt spawns at the entity's position as read on this tick.
                lightningEntity.method_5814(x, y, z);
                lightningEntity.method_29498(false); // 造成实际伤害
                world.method_8649(lightningEntity);
            }
        }
    }
}
