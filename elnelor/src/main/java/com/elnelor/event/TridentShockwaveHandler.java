/*
 * Adds an area shockwave to thrown class_1685 entities whose owner is a class_1657 and whose stack
 * has the class_1893.field_9116 enchantment at level 1 or more. Two triggers lead to
 * createShockwave. One is the ALLOW_DAMAGE hook, when the class_1685 is the direct source of
 * damage. The other is the end-of-tick scan, which treats a tracked class_1685 as landed once its
 * measured motion drops under 0.01. PROCESSED_TRIDENTS is keyed by UUID and shared by both paths,
 * so whichever path fires first claims the entity and the other skips it. The remaining methods
 * build the particles, damage, knockback and lightning for createShockwave.
 */
package com.elnelor.event;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.joml.Vector3f;

/**
 * All state is held in two static sets, so it is shared by every world on the server and lasts as
 * long as the class is loaded.
 */
public class TridentShockwaveHandler {

    // 用于跟踪已处理的三叉戟，避免多次触发
    private static final Set<UUID> PROCESSED_TRIDENTS = new HashSet<>();

    // 用于跟踪正在飞行的三叉戟
    private static final Set<class_1685> FLYING_TRIDENTS = new HashSet<>();

    /**
     * Wires four Fabric callbacks; calling it more than once registers each listener again, so
     * every handler would then run once per registration.
     */
    public static void register() {
        // 注册实体受伤害事件监听器
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(TridentShockwaveHandler::onEntityDamage);

        // 注册实体加载事件：当实体加载到世界时
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Every class_1685 that enters a world is tracked, whatever its owner or enchantments;
            // the filtering happens later in the tick scan.
            if (entity instanceof class_1685 trident) {
                FLYING_TRIDENTS.add(trident);
            }
        });

        // 注册实体卸载事件：当实体从世界移除时
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_1685) {
                // Dropping both the entity and its UUID on unload stops the sets from holding
                // entities that have left the world, so a class_1685 that loads again later can
                // trigger once more.
                FLYING_TRIDENTS.remove(entity);
                PROCESSED_TRIDENTS.remove(entity.method_5667());
            }
        });

        // 注册服务端tick事件
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // 使用迭代器安全地遍历和移除元素
            Iterator<class_1685> iterator = FLYING_TRIDENTS.iterator();
            // An explicit Iterator lets the loop drop entries through iterator.remove without a
            // ConcurrentModificationException.
            while (iterator.hasNext()) {
                class_1685 trident = iterator.next();

                // 检查实体是否还存在且有效
                if (trident.method_31481() || !trident.method_5805()) {
                    // An entity that fails the removal or alive check is dropped from both sets
                    // before anything else reads from it.
                    iterator.remove();
                    PROCESSED_TRIDENTS.remove(trident.method_5667());
                    continue;
                }

                // 检查三叉戟是否已经停止飞行（落地）
                if (trident.method_18798().method_1027() < 0.01) {
                    // 三叉戟已经落地，检查是否是穿刺击打
                    if (!PROCESSED_TRIDENTS.contains(trident.method_5667())) {
                        // The UUID is claimed before any owner or enchantment check, so a
                        // class_1685 that stops without qualifying is still marked and can no
                        // longer fire from the damage hook either.
                        PROCESSED_TRIDENTS.add(trident.method_5667());

                        // Only a class_1657 owner qualifies; an ownerless class_1685, or one owned
                        // by another entity type, is marked processed but produces nothing.
                        class_1297 owner = trident.method_24921();
                        if (owner instanceof class_1657) {
                            class_1657 player = (class_1657) owner;
                            // The stack must match class_1802.field_8547 in the method_31574 check
                            // below; any other item stops here.
                            class_1799 tridentStack = trident.method_54759();

                            // Enchantments come from the thrown trident's own stack, so what the
                            // owner holds after the throw does not matter.
                            if (tridentStack.method_31574(class_1802.field_8547)) {
                                // Levels are looked up through the owner's world registry;
                                // getEnchantLevel returns 0 for a missing key, which here means no
                                // shockwave.
                                int punchLevel = getEnchantLevel(player.method_37908(), tridentStack, class_1893.field_9116);

                                // A level of 0 ends here, but the entry is still removed from
                                // FLYING_TRIDENTS just below, so a stopped class_1685 is never
                                // examined twice; one still moving stays for the next tick.
                                if (punchLevel > 0) {
                                    // 检查是否有引雷附魔
                                    int channelingLevel = getEnchantLevel(player.method_37908(), tridentStack, class_1893.field_9117);

                                    // 在三叉戟击中的位置创建冲击波
                                    class_2338 pos = trident.method_24515();
                                    // The shockwave uses the class_1685's own world and block
                                    // position, while the player's world served only for the
                                    // registry lookups.
                                    createShockwave(trident.method_37908(), pos, punchLevel, channelingLevel > 0);
                                }
                            }
                        }
                    }

                    // 从飞行集合中移除
                    iterator.remove();
                }
            }
        });
    }

    /**
     * ALLOW_DAMAGE callback that only reacts when the direct source (method_5526) is a class_1685
     * owned by a class_1657; it returns true on every path, so the damage itself always goes ahead
     * unchanged.
     */
    private static boolean onEntityDamage(class_1309 entity, class_1282 damageSource, float amount) {
        if (damageSource.method_5526() instanceof class_1685) {
            class_1685 trident = (class_1685) damageSource.method_5526();

            if (trident.method_24921() instanceof class_1657) {
                class_1657 player = (class_1657) trident.method_24921();
                class_1799 tridentStack = trident.method_54759();

                if (tridentStack.method_31574(class_1802.field_8547)) {
                    int punchLevel = getEnchantLevel(player.method_37908(), tridentStack, class_1893.field_9116);

                    if (punchLevel > 0) {
                        // Unlike the tick path, the UUID is claimed only after the level check
                        // passes, so hits by an unenchanted class_1685 leave it unclaimed; once
                        // claimed, later hits and the landing scan no longer fire.
                        if (!PROCESSED_TRIDENTS.contains(trident.method_5667())) {
                            PROCESSED_TRIDENTS.add(trident.method_5667());

                            // 检查是否有引雷附魔
                            int channelingLevel = getEnchantLevel(player.method_37908(), tridentStack, class_1893.field_9117);

                            // 在三叉戟击中的位置创建冲击波
                            class_2338 pos = trident.method_24515();
                            // The world comes from the damaged entity rather than the class_1685,
                            // and the centre is the class_1685's block position at the moment of
                            // the hit.
                            createShockwave(entity.method_37908(), pos, punchLevel, channelingLevel > 0);
                        }
                    }
                }
            }
        }
        // Returning false from an ALLOW_DAMAGE listener would cancel the damage, so true is kept.
        return true;
    }

    // 创建冲击波：粒子效果、伤害与击退
    public static void createShockwave(class_1937 world, class_2338 pos, int power, boolean hasChanneling) {
        // Nothing happens on a world that is not a class_3218, since the particle calls, damage
        // sources and lightning below all go through the class_3218.
        if (world instanceof class_3218 serverWorld) {

            // 冲击波中心位置
            double centerX = pos.method_10263() + 0.5;
            // Adding 0.5 to each block coordinate puts the centre in the middle of the block, e.g.
            // block (10, 64, -3) gives (10.5, 64.5, -2.5).
            double centerY = pos.method_10264() + 0.5;
            double centerZ = pos.method_10260() + 0.5;

            // 检查是否是雷雨天气，如果是则增强冲击波
            boolean isThundering = hasChanneling && serverWorld.method_8546();

            // isThundering already includes hasChanneling, so the enhanced branch runs only with
            // channeling and method_8546 reporting true; otherwise the three normal patterns are
            // drawn. The ground effect and the damage pass below run in both cases.
            if (hasChanneling && isThundering) {
                // 雷雨天气+引雷附魔：超强冲击波
                createEnhancedShockwave(serverWorld, centerX, centerY, centerZ, power);
            } else {
                // 普通冲击波
                createRingShockwave(serverWorld, centerX, centerY, centerZ, power);
                createRadialShockwave(serverWorld, centerX, centerY, centerZ, power);
                createSpiralShockwave(serverWorld, centerX, centerY, centerZ, power);
            }

            // 地面冲击效果
            createGroundShockwave(serverWorld, pos, power);

            // 对范围内的生物造成伤害和击退
            class_238 area = new class_238(pos).method_1014(4 + power);
            // The box is the block expanded by 4 + power on every axis, e.g. 6 for power 2; the
            // circle test below trims its corners, while height is limited only by the box.
            for (class_1297 entity : world.method_8335(null, area)) {
                // Only class_1309 entities are affected and class_1657 entities are skipped, so
                // the owner and any other class_1657 take no damage or knockback.
                if (entity instanceof class_1309 && !(entity instanceof class_1657)) {
                    // 计算与冲击波中心的距离
                    double dx = entity.method_23317() - centerX;
                    double dz = entity.method_23321() - centerZ;
                    // Distance is horizontal only; an entity straight above the centre but still
                    // inside the box counts as distance 0.
                    double distance = Math.sqrt(dx * dx + dz * dz);

                    // 根据距离计算伤害和击退
                    if (distance < 4 + power) {
                        // 增强伤害
                        float damage = 2.0f + (power * 1.5f);
                        // Damage rises 1.5 per level from 2, e.g. power 2 gives 5.0; the source is
                        // built from the world's damage sources with the hit entity as first
                        // argument and null as second.
                        class_1282 damageSource = serverWorld.method_48963().method_48800(
                                entity,
                                null
                        );
                        entity.method_5643(damageSource, damage);

                        // 增强击退
                        double knockbackStrength = 0.5 + (power * 0.3);
                        // Knockback is the horizontal offset plus a fixed 0.5 lift, normalized and
                        // scaled by 0.5 + 0.3·power. For an entity 3 blocks east at power 2, (3,
                        // 0.5, 0) becomes about (0.986, 0.164, 0) and then about (1.085, 0.181,
                        // 0). An entity exactly at the centre gets (0, 1, 0) times the strength,
                        // straight up.
                        class_243 knockbackDirection = new class_243(dx, 0.5, dz).method_1029().method_1021(knockbackStrength);
                        entity.method_5762(
                                knockbackDirection.field_1352,
                                knockbackDirection.field_1351,
                                knockbackDirection.field_1350
                        );
                        // field_6037 is set on each hit entity right after method_5762 adds the
                        // knockback vector.
                        entity.field_6037 = true;

                        // 如果是雷雨天气，引来闪电
                        if (hasChanneling && isThundering) {
                            // A separate lightning entity is spawned on each affected entity
                            // rather than once at the centre, so the strike count grows with the
                            // number of mobs in range.
                            class_1538 lightning = class_1299.field_6112.method_5883(serverWorld);
                            // method_5883 may return null; in that case neither the lightning nor
                            // its particle effect appears for that entity.
                            if (lightning != null) {
                                lightning.method_24203(entity.method_23317(), entity.method_23318(), entity.method_23321());
                                serverWorld.method_8649(lightning);

                                // 闪电视觉效果
                                createLightningStrikeEffect(serverWorld, entity.method_23317(), entity.method_23318(), entity.method_23321());
                            }
                        }

                        // 命中效果
                        if (world instanceof class_3218) {
                            // Hit particles are placed half of method_17682 above the entity's
                            // position.
                            createEntityHitEffect(serverWorld, entity.method_23317(), entity.method_23318() + entity.method_17682() / 2, entity.method_23321());
                        }
                    }
                }
            }
        }
    }

    // 环形冲击波
    private static void createRingShockwave(class_3218 world, double centerX, double centerY, double centerZ, int power) {
        // Power 2 gives 70 particles on a circle of radius 3.0, spaced 2π/70 apart in angle.
        int particleCount = 50 + (power * 10);
        double radius = 2.0 + (power * 0.5);

        for (int i = 0; i < particleCount; i++) {
            double angle = 2 * Math.PI * i / particleCount;
            double x = centerX + Math.cos(angle) * radius;
            double z = centerZ + Math.sin(angle) * radius;

            // 蓝色粒子效果
            class_2390 blueParticle = new class_2390(
                    new Vector3f(0.2f, 0.4f, 1.0f), // 蓝色
                    1.5f
            );
            // A count of 1 with zero spread and speed puts each particle exactly on its ring
            // point.
            world.method_14199(blueParticle, x, centerY, z, 1, 0, 0, 0, 0);

            // 每5个粒子添加一个附加粒子
            if (i % 5 == 0) {
                // Every fifth point (i = 0, 5, 10, …) also gets a field_11207 particle, e.g. 14 of
                // 70 at power 2.
                world.method_14199(class_2398.field_11207, x, centerY, z, 1, 0, 0, 0, 0);
            }
        }
    }

    // 径向冲击波
    private static void createRadialShockwave(class_3218 world, double centerX, double centerY, double centerZ, int power) {
        // Rings are spaced evenly out to maxRadius; power 2 gives 5 rings at radii 0.8, 1.6, 2.4,
        // 3.2 and 4.0, with 25 to 45 particles each.
        int rings = 3 + power;
        double maxRadius = 3.0 + (power * 0.5);

        for (int ring = 1; ring <= rings; ring++) {
            double radius = maxRadius * ring / rings;
            int particleCount = 20 + (ring * 5);

            for (int i = 0; i < particleCount; i++) {
                double angle = 2 * Math.PI * i / particleCount;
                double x = centerX + Math.cos(angle) * radius;
                double z = centerZ + Math.sin(angle) * radius;

                // 渐变色粒子
                float colorFactor = (float) ring / rings;
                // colorFactor runs from 1/rings up to 1, so the outer ring ends at colour (0.5,
                // 0.6, 0.7) and size 1.5, while inner rings stay bluer and smaller.
                class_2390 gradientParticle = new class_2390(
                        new Vector3f(0.2f + colorFactor * 0.3f, 0.4f + colorFactor * 0.2f, 1.0f - colorFactor * 0.3f),
                        1.0f + colorFactor * 0.5f
                );
                world.method_14199(gradientParticle, x, centerY, z, 1, 0, 0, 0, 0);
            }
        }
    }

    // 螺旋冲击波
    private static void createSpiralShockwave(class_3218 world, double centerX, double centerY, double centerZ, int power) {
        // At power 2 there are 4 turns of 30, 120 points in all.
        int turns = 2 + power;
        int particlesPerTurn = 30;
        double maxRadius = 2.5 + (power * 0.3);

        for (int turn = 0; turn < turns; turn++) {
            for (int i = 0; i < particlesPerTurn; i++) {
                // The angle divides the overall index by the total point count, so all the turns
                // together sweep one full revolution rather than one each; progress uses the same
                // ratio.
                double angle = 2 * Math.PI * (turn * particlesPerTurn + i) / (turns * particlesPerTurn);
                double progress = (double) (turn * particlesPerTurn + i) / (turns * particlesPerTurn);
                // Radius grows linearly from 0 to just under maxRadius, e.g. about 3.07 of 3.1 at
                // power 2 (119/120).
                double radius = maxRadius * progress;

                double x = centerX + Math.cos(angle) * radius;
                // y climbs from centerY − 1 at the first point to just under centerY + 1 at the
                // last.
                double y = centerY + (progress * 2 - 1); // 螺旋上升
                double z = centerZ + Math.sin(angle) * radius;

                // 蓝色螺旋粒子
                class_2390 blueParticle = new class_2390(
                        new Vector3f(0.1f, 0.3f, 0.9f),
                        1.2f
                );
                world.method_14199(blueParticle, x, y, z, 1, 0, 0, 0, 0);

                // 每3个粒子添加一个附加粒子
                if ((turn * particlesPerTurn + i) % 3 == 0) {
                    // Every third point counted over all turns also gets a field_11205 particle
                    // with speed 0.1.
                    world.method_14199(class_2398.field_11205, x, y, z, 1, 0, 0, 0, 0.1);
                }
            }
        }
    }

    // 地面冲击波
    private static void createGroundShockwave(class_3218 world, class_2338 centerPos, int power) {
        // Scans a square of side 2·size + 1 around the block, e.g. 13 × 13 at power 2, at the
        // centre block's own y level only.
        int size = 4 + power;

        for (int x = -size; x <= size; x++) {
            for (int z = -size; z <= size; z++) {
                // Offsets within radius size go on to a random test that passes about 70 percent
                // of them, so each call gives a different patchy disc.
                double distance = Math.sqrt(x * x + z * z);

                // 在圆形范围内随机生成效果
                if (distance <= size && Math.random() > 0.3) {
                    class_2338 pos = centerPos.method_10069(x, 0, z);

                    // 如果该位置有方块，则生成粒子效果
                    if (!world.method_8320(pos).method_26215()) {
                        // Only positions where the block state is not air (method_26215 negated)
                        // get particles, placed 1.1 above the block's base, just over its top
                        // face.
                        double particleX = pos.method_10263() + 0.5;
                        double particleY = pos.method_10264() + 1.1;
                        double particleZ = pos.method_10260() + 0.5;

                        // 蓝色地面粒子
                        class_2390 groundParticle = new class_2390(
                                new Vector3f(0.3f, 0.5f, 1.0f),
                                1.0f
                        );
                        world.method_14199(groundParticle, particleX, particleY, particleZ,
                                1, 0.1, 0, 0.1, 0.05);

                        // 间隔生成附加粒子
                        if ((x + z) % 2 == 0) {
                            // (x + z) % 2 is 0 only for even sums, negative ones such as −2
                            // included, which gives a checkerboard of extra field_11202 particles.
                            world.method_14199(class_2398.field_11202, particleX, particleY, particleZ,
                                    1, 0.2, 0, 0.2, 0.1);
                        }
                    }
                }
            }
        }
    }

    // 增强冲击波
    private static void createEnhancedShockwave(class_3218 world, double centerX, double centerY, double centerZ, int power) {
        // 中心闪电爆炸
        createCentralLightningExplosion(world, centerX, centerY, centerZ, power);

        // 增强的电流环形冲击波
        createElectricShockwave(world, centerX, centerY, centerZ, power);

        // 旋转电流环
        createRotatingElectricRing(world, centerX, centerY, centerZ, power);

        // 垂直电流柱
        createVerticalElectricBeams(world, centerX, centerY, centerZ, power);
    }

    /**
     * Sends 50 + 10·power field_29644 particles from the centre, each call given random offsets in
     * [−1, 1) and speed 0.1, then spawns one 10-count flash of large dust.
     */
    private static void createCentralLightningExplosion(class_3218 world, double centerX, double centerY, double centerZ, int power) {
        int particleCount = 50 + power * 10;

        for (int i = 0; i < particleCount; i++) {
            double offsetX = (Math.random() - 0.5) * 2;
            double offsetY = (Math.random() - 0.5) * 2;
            double offsetZ = (Math.random() - 0.5) * 2;

            world.method_14199(class_2398.field_29644,
                    centerX, centerY, centerZ,
                    1, offsetX, offsetY, offsetZ, 0.1);
        }

        // 中心闪光
        class_2390 flash = new class_2390(
                new Vector3f(0.8f, 0.8f, 1.0f),
                2.0f
        );
        world.method_14199(flash, centerX, centerY, centerZ, 10, 0.5, 0.5, 0.5, 0.05);
    }

    /**
     * Same ring layout as createRadialShockwave but with one more ring, e.g. 6 rings out to radius
     * 4.0 at power 2, in a single colour with a field_29644 spark at every fourth point.
     */
    private static void createElectricShockwave(class_3218 world, double centerX, double centerY, double centerZ, int power) {
        int rings = 4 + power;
        double maxRadius = 3.0 + (power * 0.5);

        for (int ring = 1; ring <= rings; ring++) {
            double radius = maxRadius * ring / rings;
            int particleCount = 20 + (ring * 5);

            for (int i = 0; i < particleCount; i++) {
                double angle = 2 * Math.PI * i / particleCount;
                double x = centerX + Math.cos(angle) * radius;
                double z = centerZ + Math.sin(angle) * radius;

                // 电流环
                class_2390 electricBlue = new class_2390(
                        new Vector3f(0.4f, 0.6f, 1.0f),
                        1.2f
                );
                world.method_14199(electricBlue, x, centerY, z, 1, 0, 0, 0, 0);

                // 添加电流火花
                if (i % 4 == 0) {
                    world.method_14199(class_2398.field_29644, x, centerY, z, 1, 0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Two rings of 30 + 5·power points at radius 2.0 + 0.3·power; the second is rotated by π/4 and
     * raised 0.5.
     */
    private static void createRotatingElectricRing(class_3218 world, double centerX, double centerY, double centerZ, int power) {
        double radius = 2.0 + (power * 0.3);
        int particleCount = 30 + (power * 5);

        for (int layer = 0; layer < 2; layer++) {
            double rotation = layer * Math.PI / 4;

            for (int i = 0; i < particleCount; i++) {
                double angle = rotation + 2 * Math.PI * i / particleCount;
                double x = centerX + Math.cos(angle) * radius;
                double y = centerY + layer * 0.5;
                double z = centerZ + Math.sin(angle) * radius;

                // One point in three is a dust particle and the other two are field_29644.
                if (i % 3 == 0) {
                    class_2390 electricBlue = new class_2390(
                            new Vector3f(0.3f, 0.5f, 1.0f),
                            1.0f
                    );
                    world.method_14199(electricBlue, x, y, z, 1, 0, 0, 0, 0);
                } else {
                    world.method_14199(class_2398.field_29644, x, y, z, 1, 0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Columns stand on a circle of radius 0.5 around the centre, 8 + 2·power of them, each with 5
     * + power points spaced 0.5 upward; power 2 gives 10 columns of 7 points rising to centerY +
     * 3.0.
     */
    private static void createVerticalElectricBeams(class_3218 world, double centerX, double centerY, double centerZ, int power) {
        int beamCount = 8 + (power * 2);

        for (int i = 0; i < beamCount; i++) {
            double angle = 2 * Math.PI * i / beamCount;
            double offsetX = Math.cos(angle);
            double offsetZ = Math.sin(angle);

            int beamHeight = 5 + power;

            for (int j = 0; j < beamHeight; j++) {
                double y = centerY + j * 0.5;

                class_2390 electricBlue = new class_2390(
                        new Vector3f(0.5f, 0.7f, 1.0f),
                        1.0f
                );
                world.method_14199(electricBlue,
                        centerX + offsetX * 0.5, y, centerZ + offsetZ * 0.5,
                        1, 0, 0, 0, 0);

                // Even heights (j = 0, 2, 4, …) add a field_29644 particle at the same point.
                if (j % 2 == 0) {
                    world.method_14199(class_2398.field_29644,
                            centerX + offsetX * 0.5, y, centerZ + offsetZ * 0.5,
                            1, 0, 0, 0, 0);
                }
            }
        }
    }

    // 命中效果
    private static void createEntityHitEffect(class_3218 world, double x, double y, double z) {
        // 命中粒子
        world.method_14199(class_2398.field_11236, x, y, z, 3, 0.2, 0.2, 0.2, 0.05);

        // 蓝色命中粒子
        for (int i = 0; i < 5; i++) {
            // After the 3-count field_11236 burst, five dust particles are scattered up to 0.25
            // away on each axis from the hit point.
            class_2390 hitParticle = new class_2390(
                    new Vector3f(0.2f, 0.4f, 1.0f),
                    1.0f
            );
            world.method_14199(hitParticle,
                    x + (Math.random() - 0.5) * 0.5,
                    y + (Math.random() - 0.5) * 0.5,
                    z + (Math.random() - 0.5) * 0.5,
                    1, 0, 0, 0, 0.1);
        }
    }

    // 闪电效果
    private static void createLightningStrikeEffect(class_3218 world, double x, double y, double z) {
        // Three strands run from 10 blocks above the entity down to 1 above, each drifting from
        // the entity's column to a random offset of up to 1 block in x and z.
        double startY = y + 10;
        double endY = y + 1;

        // 电流束
        for (int beam = 0; beam < 3; beam++) {
            double offsetX = (Math.random() - 0.5) * 2;
            double offsetZ = (Math.random() - 0.5) * 2;

            for (int i = 0; i < 20; i++) {
                // Dividing by 19.0 makes i = 19 give progress exactly 1, so the last of the 20
                // points lands on endY with the full offset.
                double progress = i / 19.0;
                double currentY = startY - (startY - endY) * progress;

                world.method_14199(class_2398.field_29644,
                        x + offsetX * progress, currentY, z + offsetZ * progress,
                        1, 0, 0, 0, 0);

                // Every third point (7 of the 20) also gets a dust particle.
                if (i % 3 == 0) {
                    class_2390 electricParticle = new class_2390(
                            new Vector3f(0.5f, 0.7f, 1.0f),
                            1.0f
                    );
                    world.method_14199(electricParticle,
                            x + offsetX * progress, currentY, z + offsetZ * progress,
                            1, 0, 0, 0, 0);
                }
            }
        }

        // 撞击闪光
        class_2390 flash = new class_2390(
                new Vector3f(0.8f, 0.8f, 1.0f),
                2.0f
        );
        // Ends with a 15-count flash at y + 1 and ten field_29644 particles scattered up to a
        // block either side at that height.
        world.method_14199(flash, x, y + 1, z, 15, 0.3, 0.3, 0.3, 0.1);

        // 电流爆发
        for (int i = 0; i < 10; i++) {
            world.method_14199(class_2398.field_29644,
                    x + (Math.random() - 0.5) * 2,
                    y + 1,
                    z + (Math.random() - 0.5) * 2,
                    1, 0, 0, 0, 0.1);
        }
    }

    /**
     * Finds the key in the world registry for class_7924.field_41265 and reads that entry's level
     * from the stack through method_58657. If the key is absent, the Optional is empty and 0 is
     * returned.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        return world.method_30349().method_30530(class_7924.field_41265)
                .method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536(entry))
                .orElse(0);
    }
}
