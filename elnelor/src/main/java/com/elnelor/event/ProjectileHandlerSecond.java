package com.elnelor.event;

import com.elnelor.entity.FireChicken;
import com.elnelor.entity.ModEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1559;
import net.minecraft.class_1657;
import net.minecraft.class_1681;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_3857;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

/**
 * Spawn effects for egg and pearl impacts, driven by the thrower's main-hand enchantments.
 */
public class ProjectileHandlerSecond {
    /**
     * Does nothing unless the owner is a player holding a non-empty main-hand stack, even if the
     * thrown stack itself was enchanted.
     */
    public static void handleFortuneProjectile(class_1297 entity, class_239 hitResult) {
        if (!(entity instanceof class_1681) && !(entity instanceof class_1684)) {
            return;
        }

        // 엔티티의 주인이 플레이어인지 확인
        class_1297 owner = ((class_3857) (Object) entity).method_24921();
        if (owner instanceof class_1657 player) {
            class_1799 heldStack = player.method_6047();
            if (heldStack.method_7960()) {
                return;
            }

            class_1937 world = entity.method_37908();
            int fortuneLevel = getEnchantLevel(world, heldStack, class_1893.field_9130);
            int fireAspectLevel = getEnchantLevel(world, heldStack, class_1893.field_9124);

            // 충돌 위치 가져오기
            class_2338 pos = class_2338.method_49638(hitResult.method_17784());

            // 계란, 엔더진주에 대한 Fortune 효과 처리
            if (entity instanceof class_1681) {
                handleFortuneEgg((class_1681) entity, pos, fortuneLevel, fireAspectLevel);
            } else if (entity instanceof class_1684) {
                handleFortuneEnderPearl((class_1684) entity, pos, fortuneLevel);
            }
        }
    }

    /**
     * Runs only on the server world. Each Fortune level is an independent 1-in-8 roll, so Fortune
     * 3 yields about 0.375 chickens per hit.
     */
    private static void handleFortuneEgg(class_1681 egg, class_2338 pos, int fortuneLevel, int fireAspectLevel) {
        class_1937 world = egg.method_37908();
        if (world instanceof class_3218 serverWorld) { // 서버 월드인지 확인
            class_5819 random = world.method_8409();

            // 포춘 레벨에 따라 닭 스폰
            if (fortuneLevel > 0) {
                for (int i = 0; i < fortuneLevel; i++) {
                    if (random.method_43048(8) == 0) {
                        // The offset is -1 to 1 on x and z, at the same height. A non-air spot
                        // skips that roll.
                        class_2338 spawnPos = pos.method_10069(random.method_43048(3) - 1, 0, random.method_43048(3) - 1);
                        if (serverWorld.method_8320(spawnPos).method_26215()) {
                            class_1428 chicken = (class_1428) class_1299.field_6132.method_5888(serverWorld, null, spawnPos, class_3730.field_16461, false, false);
                            if (chicken != null) {
                                // A negative age makes the chicken a baby.
                                chicken.method_5614(-24000);
                                serverWorld.method_8649(chicken);

                                // 추가 닭 스폰 확률
                                if (random.method_43048(32) == 0) {
                                    for (int j = 0; j < 3; j++) { // 3마리까지 추가 스폰
                                        class_2338 additionalPos = spawnPos.method_10069(random.method_43048(3) - 1, 0, random.method_43048(3) - 1);
                                        if (serverWorld.method_8320(additionalPos).method_26215()) {
                                            class_1428 additionalChicken = (class_1428) class_1299.field_6132.method_5888(serverWorld, null, additionalPos, class_3730.field_16461, false, false);
                                            if (additionalChicken != null) {
                                                additionalChicken.method_5614(-24000);
                                                serverWorld.method_8649(additionalChicken);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 화염 속성 처리
            if (fireAspectLevel > 0) {
                double baseProbability = 0.24; // 기본 확률 24%
                // Level 1 gives 0.24, level 2 about 0.34, and level 4 0.48. The cap only takes
                // effect from level 18.
                double probability = baseProbability * Math.sqrt(fireAspectLevel); // 제곱근 처리
                if (probability > 1.0) probability = 1.0; // 확률이 100%를 넘지 않도록

                if (random.method_43058() < probability) {
                    class_2338 spawnPos = pos;

                    // 공기 블록이고 그 아래가 공기가 아닌지 확인
                    if (serverWorld.method_8320(spawnPos).method_26215() &&
                            !serverWorld.method_8320(spawnPos.method_10074()).method_26215()) {

                        class_238 box = new class_238(spawnPos);
                        // 주변에 이미 FireChicken이 없을 때만 스폰
                        if (serverWorld.method_8390(FireChicken.class, box.method_1014(2.0),
                                (e) -> true).isEmpty()) {
                            FireChicken fireChicken = (FireChicken) ModEntities.FIRE_CHICKEN.method_5883(serverWorld);
                            if (fireChicken != null) {
                                // Centred on the block's x and z.
                                fireChicken.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0.0F, 0.0F);
                                fireChicken.method_5614(-24000); // 새끼로 스폰
                                serverWorld.method_8649(fireChicken);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void handleFortuneEnderPearl(class_1684 enderPearl, class_2338 pos, int fortuneLevel) {
        class_1937 world = enderPearl.method_37908();
        if (world instanceof class_3218 serverWorld) { // 서버 월드인지 확인
            class_5819 random = world.method_8409();

            // 포춘 레벨에 따라 엔더마이트 스폰 확률
            for (int i = 0; i < fortuneLevel; i++) {
                if (random.method_43048(5) == 0) {
                    class_2338 spawnPos = pos.method_10069(random.method_43048(3) - 1, random.method_43048(2), random.method_43048(3) - 1);
                    if (serverWorld.method_8320(spawnPos).method_26215()) {
                        class_1559 endermite = (class_1559) class_1299.field_6128.method_5888(serverWorld, null, spawnPos, class_3730.field_16461, false, false);
                        if (endermite != null) {
                            // 별도의 설정 없이 스폰만 처리
                            serverWorld.method_8649(endermite);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same lookup as in ProjectileHandler: 0 when the enchantment is unregistered or absent.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        return world.method_30349().method_30530(class_7924.field_41265).method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536(entry)).orElse(0);
    }
}
