/*
 * Defines a bow item that, on release, either sweeps two particle beams forward that damage the
 * living entities they touch or fires a volley of six projectiles of one randomly chosen kind. The
 * release handler turns the ticks held, scaled up by the player's strength effect, into a pull
 * value between 0 and 1 through calculatePullProgress, and it stops if pull is under 0.1. When
 * world.field_9236 is false, a sneaking player gets spawnLaserBeams; otherwise setupProjectile
 * aims and spawns each shot. The sound, the stat and the one point of durability follow in every
 * case that reaches them. A single static RANDOM supplies the projectile kind and every per-shot
 * jitter.
 */
package com.elnelor.item.awaken;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1670;
import net.minecraft.class_1671;
import net.minecraft.class_1673;
import net.minecraft.class_1676;
import net.minecraft.class_1677;
import net.minecraft.class_1678;
import net.minecraft.class_1679;
import net.minecraft.class_1680;
import net.minecraft.class_1681;
import net.minecraft.class_1683;
import net.minecraft.class_1684;
import net.minecraft.class_1685;
import net.minecraft.class_1687;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8956;

import org.joml.Vector3f;

public class AwakenBow extends class_1753 {
    /**
     * Shared by all instances and used for both the projectile-kind roll and the yaw, pitch and
     * spread jitter, so those values differ from shot to shot.
     */
    private static final Random RANDOM = new Random();
    public AwakenBow(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Calls method_6019 on the hand and returns the held stack unchanged; no ammunition lookup
        // happens here.
        class_1799 itemStack = user.method_5998(hand);
        user.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for every stack, whatever its state.
        return true;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Only player users go further; any other living user leaves without a shot, sound or
        // durability loss.
        if (!(user instanceof class_1657 player)) {
            return;
        }

        // Because getMaxUseTime is 72000, ticks held is 72000 minus the remaining ticks, clamped
        // to 0..72000 so out-of-range counts cannot make it negative or too large.
        int useTime = this.getMaxUseTime(stack) - remainingUseTicks;
        useTime = class_3532.method_15340(useTime, 0, 72000);

        int strengthLevel = getPlayerStrengthLevel(player);
        // Each strength level adds 30%. For example, level 2 (amplifier 1) gives 1.6, so 10 held
        // ticks count as 16, which gives pull (0.64 + 1.6) / 3 ≈ 0.747. The cast to int truncates
        // the scaled value.
        float strengthMultiplier = 1.0f + (0.30f * strengthLevel);
        float adjustedUseTime = useTime * strengthMultiplier;
        float pull = calculatePullProgress((int)adjustedUseTime);

        // Without a strength effect, 2 ticks give (0.01 + 0.2) / 3 = 0.07 and are rejected, while
        // 3 ticks give ≈ 0.1075 and fire; a rejected release skips the sound and durability loss.
        if (pull < 0.1f) {
            return;
        }

        // If sneaking, emit twin laser beams
        if (!world.field_9236) {
            // Sneaking selects the beams and suppresses the projectile volley; the two outcomes
            // never happen on the same release.
            boolean didLaser = false;
            if (player.method_5715()) {
                spawnLaserBeams((class_3218) world, player, pull);
                didLaser = true;
            }

            if (!didLaser) {
                // Full pull gives speed 3.0, and speed scales linearly down with pull. Base spread
                // is 3.0 before setupProjectile adds its own random extra.
                float projectileSpeed = 3.0F * pull;
                float divergence = 3.0F;
                // pick one type randomly and fire 6 of it
                int projectileType = RANDOM.nextInt(16);
                // The kind is rolled once before the loop, so all six shots share a kind while
                // each one gets its own random aim jitter.
                for (int i = 0; i < 6; ++i) {
                    switch (projectileType) {
                        case 0 -> { class_8956 wind = new class_8956(class_1299.field_47243, world); setupProjectile(wind, player, projectileSpeed, divergence); }
                        case 1 -> { class_1667 arrow = new class_1667(class_1299.field_6122, world); setupProjectile(arrow, player, projectileSpeed, divergence); }
                        case 2 -> { class_1677 fireball = new class_1677(class_1299.field_6049, world); setupProjectile(fireball, player, projectileSpeed, divergence); }
                        case 3 -> { class_1670 dragonFireball = new class_1670(class_1299.field_6129, world); setupProjectile(dragonFireball, player, projectileSpeed, divergence); }
                        case 4 -> { class_1673 llamaSpit = new class_1673(class_1299.field_6124, world); setupProjectile(llamaSpit, player, projectileSpeed, divergence); }
                        case 5 -> { class_1684 enderPearl = new class_1684(class_1299.field_6082, world); setupProjectile(enderPearl, player, projectileSpeed, divergence); }
                        case 6 -> { class_1679 spectralArrow = new class_1679(class_1299.field_6135, world); setupProjectile(spectralArrow, player, projectileSpeed, divergence); }
                        case 7 -> {
                            // Fire a random firework forward (align to camera pitch)
                            float yawFw = player.method_36454() + (RANDOM.nextFloat() * 2.0f - 1.0f) * 14.0f;
                            float pitchFw = player.method_36455() + (RANDOM.nextFloat() * 2.0f - 1.0f) * 10.0f;
                            // Spawn firework just below eye height, with the player as its shooter
                            class_1671 firework = new class_1671(world,
                                    class_1802.field_8639.method_7854(),
                                    player,
                                    player.method_23317(), player.method_23320() - 0.1, player.method_23321(), true);
                            // move rocket slightly in-front of the player toward where they're aiming
                            class_243 dir = player.method_5828(1.0F).method_1029();
                            // Moves the rocket 0.35 blocks along the normalised look vector from
                            // the spawn point below the eyes.
                            firework.method_5814(player.method_23317() + dir.field_1352 * 0.35, player.method_23320() - 0.1 + dir.field_1351 * 0.35, player.method_23321() + dir.field_1350 * 0.35);
                            // Give the rocket a slightly larger random spread
                            float pelletDivFw = divergence + (RANDOM.nextFloat() * 1.5F);
                            // Launch like a projectile from the player
                            firework.method_24919(player, pitchFw, yawFw, 0.0F, projectileSpeed, pelletDivFw);
                            world.method_8649(firework);
                        }
                        case 8 -> { class_1685 trident = new class_1685(class_1299.field_6127, world); setupProjectile(trident, player, projectileSpeed, divergence); }
                        case 9 -> { class_1678 shulkerBullet = new class_1678(class_1299.field_6100, world); setupProjectile(shulkerBullet, player, projectileSpeed, divergence); }
                        case 10 -> { class_1680 snowball = new class_1680(class_1299.field_6068, world); setupProjectile(snowball, player, projectileSpeed, divergence); }
                        case 11 -> { class_1681 egg = new class_1681(class_1299.field_6144, world); setupProjectile(egg, player, projectileSpeed, divergence); }
                        // Cases 12 and 13 build the same entity type and differ only in the
                        // boolean passed to method_7502 before launch.
                        case 12 -> { class_1687 witherSkull = new class_1687(class_1299.field_6130, world); witherSkull.method_7502(false); setupProjectile(witherSkull, player, projectileSpeed, divergence); }
                        case 13 -> { class_1687 witherSkullBlue = new class_1687(class_1299.field_6130, world); witherSkullBlue.method_7502(true); setupProjectile(witherSkullBlue, player, projectileSpeed, divergence); }
                        case 14 -> { class_1683 experienceBottle = new class_1683(class_1299.field_6064, world); setupProjectile(experienceBottle, player, projectileSpeed, divergence); }
                        case 15 -> {
                            // Checks the item in either hand. When it matches, six hooks are
                            // spawned through the constructor with 0, 0 and receive no aim or
                            // speed from this code; otherwise a snowball goes through
                            // setupProjectile.
                            if (player.method_6047().method_31574(class_1802.field_8378) || player.method_6079().method_31574(class_1802.field_8378)) {
                                // Holding a fishing rod: cast a fishing hook
                                class_1536 fishingHook = new class_1536(player, world, 0, 0);
                                world.method_8649(fishingHook);
                            } else {
                                class_1680 snowballForHook = new class_1680(class_1299.field_6068, world);
                                setupProjectile(snowballForHook, player, projectileSpeed, divergence);
                            }
                        }
                    }
                }
            }
        }

        // Play sound
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                class_3417.field_14600, class_3419.field_15248, 1.0f, 
                1.0f / (world.method_8409().method_43057() * 0.4f + 1.2f) + pull * 0.5f);

        player.method_7259(class_3468.field_15372.method_14956(this));

        // Damage the bow item
        class_1304 slot = player.method_6047() == stack ? class_1304.field_6173 : class_1304.field_6171;
        stack.method_7970(1, player, slot);
    }

    /**
     * Sets the player as owner, starts the projectile 0.1 below eye height, adds ±14° yaw, ±10°
     * pitch and 0 to 1.5 extra spread to the given divergence, then launches and spawns it in the
     * player's world.
     */
    private void setupProjectile(class_1676 projectile, class_1657 player, float speed, float divergence) {
        projectile.method_7432(player);
        projectile.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
        float yaw = player.method_36454() + (RANDOM.nextFloat() * 2.0f - 1.0f) * 14.0f;
        float pitch = player.method_36455() + (RANDOM.nextFloat() * 2.0f - 1.0f) * 10.0f;
        float pelletDiv = divergence + (RANDOM.nextFloat() * 1.5F);
        projectile.method_24919(player, pitch, yaw, 0.0f, speed, pelletDiv);
        player.method_37908().method_8649(projectile);
    }

    /**
     * Marches two parallel beam points forward in small steps, drawing one dust particle per beam
     * per step. Any living entity, other than the player, found in a 0.7-block cube around a point
     * is hit once per call.
     */
    private void spawnLaserBeams(class_3218 world, class_1657 player, float pull) {
        var eye = new class_243(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
        var forward = player.method_5828(1.0F).method_1029();
        var up = new class_243(0, 1, 0);
        var right = forward.method_1036(up);
        // The side vector is taken from forward and up; when its squared length is almost zero,
        // fixed x axis (1,0,0) replaces it so that normalising never divides by nearly zero.
        if (right.method_1027() < 1.0E-6) right = new class_243(1, 0, 0); else right = right.method_1029();
        double lateralOffset = 0.45;
        var originLeft = eye.method_1019(right.method_1021(-lateralOffset));
        var originRight = eye.method_1019(right.method_1021(lateralOffset));

        // A beam is 8 + 10·pull blocks long, giving steps = round(length·8). Pull 1 gives 18
        // blocks, 144 steps and a 0.125-block stride; pull 0.1 gives 9 blocks and 72 steps.
        double length = 8.0 + 10.0 * pull; // 8..18 blocks
        int steps = Math.max(12, (int) Math.round(length * 8)); // 8 steps per block
        var stepVec = forward.method_1021(length / steps);

        // Colors: DustParticleEffect uses scale; use fixed contrasting colors
        var mainColor = new class_2390(new Vector3f(0.0f, 1.0f, 1.0f), 1.0f);
        var altColor = new class_2390(new Vector3f(1.0f, 0.4f, 0.7f), 1.0f);

        var posL = originLeft;
        var posR = originRight;

        // Shared by both beams and all steps, so an entity touched repeatedly along the path or by
        // both beams is damaged only once.
        Set<class_1309> damaged = new HashSet<>();
        // determine enchant levels from the bow the player is using (prefer main hand)
        class_1799 bowStack = (player.method_6047().method_7909() instanceof AwakenBow) ? player.method_6047() : player.method_6079();
        int powerLevel = getEnchantLevel(world, bowStack, class_1893.field_9103);
        int flameLevel = getEnchantLevel(world, bowStack, class_1893.field_9126);
        int punchLevel = getEnchantLevel(world, bowStack, class_1893.field_9116);
        // Base 12 grows 30% per power level; for example, level 5 gives 12 · 2.5 = 30.
        float damage = 12.0f * (1.0f + 0.3f * powerLevel);
        double hitRadius = 0.35;

        for (int i = 0; i < steps; i++) {
            posL = posL.method_1019(stepVec);
            posR = posR.method_1019(stepVec);

            // Spawn particles
            world.method_14199(mainColor, posL.field_1352, posL.field_1351, posL.field_1350, 1, 0, 0, 0, 0);
            world.method_14199(altColor, posR.field_1352, posR.field_1351, posR.field_1350, 1, 0, 0, 0, 0);

            // Check entities near these points
            class_238 boxL = new class_238(posL.field_1352 - hitRadius, posL.field_1351 - hitRadius, posL.field_1350 - hitRadius, posL.field_1352 + hitRadius, posL.field_1351 + hitRadius, posL.field_1350 + hitRadius);
            class_238 boxR = new class_238(posR.field_1352 - hitRadius, posR.field_1351 - hitRadius, posR.field_1350 - hitRadius, posR.field_1352 + hitRadius, posR.field_1351 + hitRadius, posR.field_1350 + hitRadius);

            for (class_1309 e : world.method_8390(class_1309.class, boxL, ent -> ent != player && ent.method_5805())) {
                if (damaged.add(e)) {
                    e.method_5643(world.method_48963().method_48802(player), damage);
                    // Passes flame level times 500, so 0 when that enchantment is absent. Next,
                    // the punch strength is 0.8 per level with a direction from the entity toward
                    // the player's x and z.
                    e.method_56073(flameLevel * 500);
                    // knockback from punch
                    e.method_6005(punchLevel * 0.8f, player.method_23317() - e.method_23317(), player.method_23321() - e.method_23321());
                }
            }
            for (class_1309 e : world.method_8390(class_1309.class, boxR, ent -> ent != player && ent.method_5805())) {
                if (damaged.add(e)) {
                    e.method_5643(world.method_48963().method_48802(player), damage);
                    e.method_56073(flameLevel * 500);
                    e.method_6005(punchLevel * 0.8f, player.method_23317() - e.method_23317(), player.method_23321() - e.method_23321());
                }
            }
        }
    }

    private int getPlayerStrengthLevel(class_1657 player) {
        class_1293 effect = player.method_6112(class_1294.field_5910);
        if (effect != null) {
            // The effect amplifier starts at 0, so adding one makes the first strength level count
            // as 1; having no effect gives 0.
            return effect.method_5578() + 1;
        }
        return 0;
    }

    private int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> ench) {
        // Resolves the enchantment key through the world's registry and reads its level from the
        // stack's component; when the key does not resolve, the result is 0.
        return world.method_30349()
            .method_30530(class_7924.field_41265)
            .method_40264(ench)
            .map(entry -> stack.method_58657().method_57536(entry))
            .orElse(0);
    }

    public int getMaxUseTime(class_1799 stack) {
        // Also the upper bound of the useTime clamp in method_7840.
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public boolean method_7838(class_1799 stack) {
        return true;
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return true;
    }

    @Override
    public int method_7837() {
        return 15;
    }

    private static float calculatePullProgress(int useTicks) {
        // Curve (p² + 2p) / 3 with p = ticks/20, clamped to 1. For example, 10 ticks give p = 0.5
        // and (0.25 + 1) / 3 ≈ 0.417; 20 or more ticks reach 1.0.
        float progress = useTicks / 20.0f;
        progress = (progress * progress + progress * 2.0f) / 3.0f;
        return class_3532.method_15363(progress, 0.0f, 1.0f);
    }
}
