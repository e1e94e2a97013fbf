/*
 * Adds behaviour to throwing four item kinds (eggs, snowballs, pearls and wind charges) and to
 * what some thrown projectiles do afterwards. onItemUse, registered by register, takes over use of
 * those items: it applies cooldowns, then fires either a multishot volley or one projectile whose
 * speed grows with powerLevel, and finally plays a sound, records a stat and consumes items. The
 * egg and pearl subclasses call handleFortuneProjectile on impact, which reads the thrower's
 * current main-hand enchantments to spawn chickens, a FireChicken or endermites near the hit.
 * onEntityDamage adds damage and knockback when an egg or snowball hurts something, also driven by
 * the thrower's main-hand item.
 */
package com.elnelor.event;

import com.elnelor.entity.FireChicken;
import com.elnelor.entity.ModEntities;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_1559;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1680;
import net.minecraft.class_1681;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_3730;
import net.minecraft.class_3857;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_8956;

/**
 * Handles use of four throwable item kinds, bonus effects when some thrown projectiles deal
 * damage, and spawns where thrown eggs and pearls land; other items pass through untouched.
 */
public class ProjectileHandler {
    // Fortune 처리를 위한 정적 변수
    private static class_1799 lastFortuneStack = null;
    private static class_1657 lastPlayer = null;

    /**
     * Each call registers both listeners again, so this should run once at startup or every
     * handler would run more than once per event.
     */
    public static void register() {
        UseItemCallback.EVENT.register(ProjectileHandler::onItemUse);
        // onEntityDamage always returns true, so this listener never cancels damage and only adds
        // effects on top of it.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(ProjectileHandler::onEntityDamage);
    }

    /**
     * Runs wherever the callback fires: entities are spawned only when world.field_9236 is false,
     * while the sound, stat and item cost run on both sides.
     */
    private static class_1271<class_1799> onItemUse(class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!stack.method_31574(class_1802.field_8803) &&
                !stack.method_31574(class_1802.field_8543) &&
                !stack.method_31574(class_1802.field_8634) &&
                !stack.method_31574(class_1802.field_49821)) {
            return class_1271.method_22430(stack);
        }

        // Pearls and wind charges keep their use cooldown, 20 and 10 ticks, so holding use does not
        // throw one every tick.
        if (player.method_7357().method_7904(stack.method_7909())) return class_1271.method_22430(stack);
        if (stack.method_31574(class_1802.field_8634)) player.method_7357().method_7906(stack.method_7909(), 20);
        if (stack.method_31574(class_1802.field_49821)) player.method_7357().method_7906(stack.method_7909(), 10);

        int fortuneLevel = getEnchantLevel(world, stack, class_1893.field_9130);
        if (fortuneLevel > 0) {
            // 발사된 투사체 추적을 위한 로직
            lastFortuneStack = stack.method_7972();
            lastPlayer = player;
        }

        // With multishot the whole volley replaces the single throw below, and this branch returns
        // before reaching it, so the two paths never both fire.
        int multishotLevel = getEnchantLevel(world, stack, class_1893.field_9108);
        if (multishotLevel > 0) {
            // Spawning is limited to the side where field_9236 is false so only one set of
            // projectiles exists; the cost below is still taken on both sides.
            if (!world.field_9236) {
                spawnMultishot(player, world, stack, multishotLevel);
            }
            // Pitch is 0.4 / (r * 0.4 + 0.8) for r in [0, 1), so it ranges from 0.5 at r = 0 down
            // toward about 0.333.
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14873, player.method_5634(), 0.5F, 0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));
            // The stat is recorded once per volley, however many projectiles were fired.
            player.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
            if (!player.method_31549().field_7477) {
                // The cost matches the projectile count, 1 main plus multishotLevel + 1 extras:
                // level 1 costs 3 items. The count is not checked first, so a smaller stack still
                // fires every projectile and just empties.
                stack.method_7934(multishotLevel + 2);
            }
            return class_1271.method_29237(stack, world.method_8608());
        }

        if (!world.field_9236) {
            class_1676 projectile = createProjectile(player, world, stack);
            if (projectile != null) {
                // Speed is 1.5 plus 0.2 per powerLevel, so level 3 gives 2.1, and the inaccuracy
                // passed below is 1.0.
                int powerLevel = getEnchantLevel(world, stack, class_1893.field_9103);
                float velocity = 1.5f + (powerLevel * 0.2f);
                class_243 look = player.method_5828(1.0F);
                projectile.method_7485(look.field_1352, look.field_1351, look.field_1350, velocity, 1.0F);
                world.method_8649(projectile);
            }
        }

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14873, player.method_5634(), 0.5F, 0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));
        player.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
        if (!player.method_31549().field_7477) {
            // A single throw costs one item unless the field_7477 ability flag is set.
            stack.method_7934(1);
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Called only from the spawning side. Fires one main projectile straight along the look vector
     * with 0.0 inaccuracy, then multishotLevel + 1 extras that are each turned by random yaw and
     * pitch offsets and thrown with inaccuracy 1.0, all at the same powerLevel-based speed.
     */
    private static void spawnMultishot(class_1657 player, class_1937 world, class_1799 stack, int multishotLevel) {
        class_1676 mainProjectile = createProjectile(player, world, stack);
        if (mainProjectile != null) {
            int powerLevel = getEnchantLevel(world, stack, class_1893.field_9103);
            float velocity = 1.5f + (powerLevel * 0.2f);
            class_243 look = player.method_5828(1.0F);
            mainProjectile.method_7485(look.field_1352, look.field_1351, look.field_1350, velocity, 0.0F);
            // Fortune 처리는 나중에 handleFortuneProjectile에서 처리
            world.method_8649(mainProjectile);
        }

        // Extras are multishotLevel + 1, so level 1 fires 3 projectiles in all.
        int extra = multishotLevel + 1;
        for (int i = 0; i < extra; i++) {
            class_1676 extraProjectile = createProjectile(player, world, stack);
            if (extraProjectile != null) {
                // The level is read again for each extra; it gives the same value each time, since
                // the stack does not change inside the loop.
                int powerLevel = getEnchantLevel(world, stack, class_1893.field_9103);
                float velocity = 1.5f + (powerLevel * 0.2f);
                // (r - 0.5) * 20 for r in [0, 1) gives a yaw offset from -10 up to just under +10
                // degrees; the pitch below spans -5 to +5 degrees.
                float yawOff = (world.field_9229.method_43057() - 0.5f) * 20.0f;
                float pitchOff = (world.field_9229.method_43057() - 0.5f) * 10.0f;
                class_243 aim = player.method_5828(1.0F);
                // The degree offsets are converted to radians before rotating the look vector, so
                // each extra flies on its own slightly turned path.
                aim = aim.method_1024((float) Math.toRadians(yawOff));
                aim = aim.method_1037((float) Math.toRadians(pitchOff));
                extraProjectile.method_7485(aim.field_1352, aim.field_1351, aim.field_1350, velocity, 1.0F);
                // Fortune 처리는 나중에 handleFortuneProjectile에서 처리
                world.method_8649(extraProjectile);
            }
        }
    }

    /**
     * Returns a new entity for the held item kind, or null for any other item. Eggs and pearls get
     * the subclasses below, which run the impact spawns; snowballs use the base class and keep
     * their stack through method_16940; wind charges are placed at the player's x, method_23320
     * height and z.
     */
    private static class_1676 createProjectile(class_1657 player, class_1937 world, class_1799 stack) {
        if (stack.method_31574(class_1802.field_8803)) {
            return new CustomEggEntity(world, player, stack.method_7972());
        } else if (stack.method_31574(class_1802.field_8543)) {
            class_1680 snow = new class_1680(world, player);
            snow.method_16940(stack);
            return snow;
        } else if (stack.method_31574(class_1802.field_8634)) {
            return new CustomEnderPearlEntity(world, player, stack.method_7972());
        } else if (stack.method_31574(class_1802.field_49821)) {
            return new class_8956(player, world, player.method_23317(), player.method_23320(), player.method_23321());
        }
        return null;
    }

    // 계란 엔티티 커스터마이징을 위한 서브클래스
    public static class CustomEggEntity extends class_1681 {
        private final class_1799 itemStack;
        private final boolean isFireEgg;

        public CustomEggEntity(class_1937 world, class_1657 owner, class_1799 stack) {
            super(world, owner);
            this.itemStack = stack;
            // The flag comes from the thrown stack's field_9126 level, whereas the impact effects
            // read the thrower's main hand at the moment of the hit.
            this.isFireEgg = getEnchantLevel(world, stack, class_1893.field_9126) > 0;
            this.method_16940(stack);
        }

        @Override
        protected void method_7488(class_239 hitResult) {
            // super runs first, so the base impact handling always happens before the added
            // spawns.
            super.method_7488(hitResult);
            handleFortuneProjectile(this, hitResult);
        }

        // 화염 속성 정보를 외부에서 접근할 수 있도록 메소드 추가
        public boolean isFireEgg() {
            return isFireEgg;
        }
    }

    // 엔더의 진주 엔티티 커스터마이징을 위한 서브클래스
    private static class CustomEnderPearlEntity extends class_1684 {
        private final class_1799 itemStack;

        public CustomEnderPearlEntity(class_1937 world, class_1657 owner, class_1799 stack) {
            super(world, owner);
            this.itemStack = stack;
            this.method_16940(stack);
        }

        @Override
        protected void method_7488(class_239 hitResult) {
            super.method_7488(hitResult);
            handleFortuneProjectile(this, hitResult);
        }
    }

    /**
     * Only damage whose direct source (method_5526) is an egg or snowball owned by a player gets
     * extras. Levels are read from the thrower's main hand at the moment of the hit, not from the
     * thrown stack, so switching items mid-flight changes the bonus.
     */
    private static boolean onEntityDamage(class_1309 entity, class_1282 damageSource, float amount) {
        if (damageSource.method_5526() instanceof class_1681 || damageSource.method_5526() instanceof class_1680) {
            class_1676 projectile = (class_1676) damageSource.method_5526();
            class_1297 owner = projectile.method_24921();
            if (owner instanceof class_1657 player) {
                class_1799 heldStack = player.method_6047();
                int sharpnessLevel = getEnchantLevel(player.method_37908(), heldStack, class_1893.field_9118);
                if (sharpnessLevel > 0) {
                    // Half a point per level: level 5 adds 2.5 in a second damage call whose
                    // source is built from the player.
                    float extraDamage = sharpnessLevel * 0.5f;
                    entity.method_5643(entity.method_48923().method_48802(player), extraDamage);
                    spawnSharpnessParticles(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321());
                }
                int knockbackLevel = getEnchantLevel(player.method_37908(), heldStack, class_1893.field_9121);
                if (knockbackLevel > 0) {
                    double knockbackStrength = knockbackLevel * 0.5;
                    // Unit vector from the player to the target; at level 2 the strength is 1.0,
                    // giving 1.0 times that direction horizontally and 0.1 + 0.1 = 0.2 upward.
                    class_243 direction = entity.method_19538().method_1020(player.method_19538()).method_1029();
                    entity.method_5762(direction.field_1352 * knockbackStrength, 0.1 + knockbackStrength * 0.1, direction.field_1350 * knockbackStrength);
                    entity.field_6037 = true;
                }
            }
        }
        return true;
    }

    private static boolean isValidProjectile(class_1297 entity) {
        return entity instanceof class_1681 || entity instanceof class_1680 ||
                entity instanceof class_1684 || entity instanceof class_8956;
    }

    /**
     * Does nothing unless the world is a class_3218; otherwise it sends ten particles spread 0.5
     * on each axis with speed 0.1.
     */
    private static void spawnSharpnessParticles(class_1937 world, double x, double y, double z) {
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11208, x, y, z, 10, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Looks the key up in the world's field_41265 registry and reads the stack's level for that
     * entry; a key missing from the registry yields 0, so it counts as unenchanted instead of
     * failing.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        return world.method_30349().method_30530(class_7924.field_41265).method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536(entry)).orElse(0);
    }

    /**
     * Spawn effects for egg and pearl impacts, driven by the thrower's main-hand enchantments.
     * Does nothing unless the owner is a player holding a non-empty main-hand stack, even if the
     * thrown stack itself was enchanted.
     */
    public static void handleFortuneProjectile(class_1297 entity, class_239 hitResult) {
        // Snowballs and wind charges, and anything else, leave here without effect.
        if (!(entity instanceof class_1681) && !(entity instanceof class_1684)) {
            return;
        }

        // 엔티티의 주인이 플레이어인지 확인
        class_1297 owner = ((class_3857) entity).method_24921();
        if (owner instanceof class_1657 player) {
            class_1799 heldStack = player.method_6047();
            if (heldStack.method_7960()) {
                return;
            }

            class_1937 world = entity.method_37908();
            // Both levels come from the item held when the projectile lands, not when it was
            // thrown.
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
     * Server-only. Each fortune level gets a 1-in-8 roll; a success places a baby chicken in an
     * empty block of the 3×3 square around the hit, and that chicken then has a 1-in-32 roll for
     * up to three more nearby. At level 3 about 3/8 = 0.375 first-roll chickens appear on average.
     * The fire roll below is independent of the fortune outcome.
     */
    private static void handleFortuneEgg(class_1681 egg, class_2338 pos, int fortuneLevel, int fireAspectLevel) {
        class_1937 world = egg.method_37908();
        if (world instanceof class_3218 serverWorld) { // 서버 월드인지 확인
            class_5819 random = world.method_8409();

            // 포춘 레벨에 따라 닭 스폰
            if (fortuneLevel > 0) {
                for (int i = 0; i < fortuneLevel; i++) {
                    if (random.method_43048(8) == 0) {
                        // random.method_43048(3) - 1 yields -1, 0 or 1, so spawns stay at the
                        // hit's height within one block in x and z.
                        class_2338 spawnPos = pos.method_10069(random.method_43048(3) - 1, 0, random.method_43048(3) - 1);
                        if (serverWorld.method_8320(spawnPos).method_26215()) {
                            class_1428 chicken = class_1299.field_6132.method_5888(serverWorld, null, spawnPos, class_3730.field_16461, false, false);
                            if (chicken != null) {
                                // Age -24000 spawns a baby, as it does for the fire chicken below.
                                chicken.method_5614(-24000);
                                serverWorld.method_8649(chicken);

                                // 추가 닭 스폰 확률
                                if (random.method_43048(32) == 0) {
                                    // Each of the three positions is checked on its own and
                                    // occupied ones are skipped, so zero to three extra chickens
                                    // appear.
                                    for (int j = 0; j < 3; j++) { // 3마리까지 추가 스폰
                                        class_2338 additionalPos = spawnPos.method_10069(random.method_43048(3) - 1, 0, random.method_43048(3) - 1);
                                        if (serverWorld.method_8320(additionalPos).method_26215()) {
                                            class_1428 additionalChicken = class_1299.field_6132.method_5888(serverWorld, null, additionalPos, class_3730.field_16461, false, false);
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
                double probability = baseProbability * Math.sqrt(fireAspectLevel); // 제곱근 처리
                if (probability > 1.0) probability = 1.0; // 확률이 100%를 넘지 않도록

                // The chance is 0.24 × sqrt(level): 24% at level 1, about 33.9% at level 2, 48% at
                // level 4; the cap of 1.0 is only reached from level 18 upward.
                if (random.method_43058() < probability) {
                    // Unlike the chickens, the fire chicken uses the exact hit block and also
                    // needs a non-empty block beneath it.
                    class_2338 spawnPos = pos;

                    // 공기 블록이고 그 아래가 공기가 아닌지 확인
                    if (serverWorld.method_8320(spawnPos).method_26215() &&
                            !serverWorld.method_8320(spawnPos.method_10074()).method_26215()) {

                        // The block box grown by 2 on every side covers 5×5×5 blocks; any
                        // FireChicken already inside blocks the spawn, so repeated hits do not
                        // pile them up.
                        class_238 box = new class_238(spawnPos);
                        // 주변에 이미 FireChicken이 없을 때만 스폰
                        if (serverWorld.method_8390(FireChicken.class, box.method_1014(2.0),
                                (e) -> true).isEmpty()) {
                            // Created with method_5883 and then placed at the block's centre with
                            // yaw and pitch 0, whereas the plain chickens are placed by
                            // method_5888.
                            FireChicken fireChicken = ModEntities.FIRE_CHICKEN.method_5883(serverWorld);
                            if (fireChicken != null) {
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

    /**
     * Server-only. Each fortune level gets a 1-in-5 roll that spawns an endermite in an empty
     * block within one block in x and z and 0 or 1 above the hit; level 3 gives 0.6 on average.
     */
    private static void handleFortuneEnderPearl(class_1684 enderPearl, class_2338 pos, int fortuneLevel) {
        class_1937 world = enderPearl.method_37908();
        if (world instanceof class_3218 serverWorld) { // 서버 월드인지 확인
            class_5819 random = world.method_8409();

            // 포춘 레벨에 따라 엔더마이트 스폰 확률
            for (int i = 0; i < fortuneLevel; i++) {
                if (random.method_43048(5) == 0) {
                    // random.method_43048(2) gives 0 or 1, so the endermite never spawns below the
                    // hit block.
                    class_2338 spawnPos = pos.method_10069(random.method_43048(3) - 1, random.method_43048(2), random.method_43048(3) - 1);
                    if (serverWorld.method_8320(spawnPos).method_26215()) {
                        class_1559 endermite = class_1299.field_6128.method_5888(serverWorld, null, spawnPos, class_3730.field_16461, false, false);
                        if (endermite != null) {
                            // 별도의 설정 없이 스폰만 처리
                            serverWorld.method_8649(endermite);
                        }
                    }
                }
            }
        }
    }
}
