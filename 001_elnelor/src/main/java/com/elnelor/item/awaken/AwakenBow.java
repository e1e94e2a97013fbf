/*
 * A bow-type item that fires on release, either a volley of six projectiles of one random kind or,
 * when player.method_5715() is true, two parallel particle beams that damage what they pass
 * through. method_7840 turns held ticks, scaled up by the player's Strength level, into a pull
 * value through calculatePullProgress. That pull then sets projectile speed, beam length and the
 * pitch of the release sound. Projectiles and beams are spawned only when world.field_9236 is
 * false, but the sound, the stat increment and one point of stack wear run on every release that
 * passes the pull check. A single static Random chooses the projectile kind and all aim jitter.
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
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8956;

import org.joml.Vector3f;

public class AwakenBow extends class_1753 {
    /**
     * Shared by every instance and every shot. It chooses the projectile kind and the yaw, pitch
     * and spread jitter, while the sound pitch draws from world.method_8409() instead.
     */
    private static final Random RANDOM = new Random();

    public AwakenBow(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only starts holding the item and hands the stack back through method_22428. Nothing is
        // fired here, because the shot happens in method_7840 when the hold ends.
        class_1799 itemStack = user.method_5998(hand);
        user.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (user instanceof class_1657) {
            class_1657 player = (class_1657) user;
            // remainingUseTicks counts down from getMaxUseTime, so this difference is the number
            // of ticks held. The clamp keeps it within 0..72000.
            int useTime = this.getMaxUseTime(stack) - remainingUseTicks;
            useTime = class_3532.method_15340(useTime, 0, 72000);

            // Beräkna styrkenivå (Styrka I = nivå 1)
            int strengthLevel = getPlayerStrengthLevel(player);
            float strengthMultiplier = 1.0f + (0.3f * strengthLevel); // Förbättra kraften med 30 % per nivå
            // Example: Strength II gives level 2 and a multiplier of 1.6, so 10 held ticks count
            // as 16 and full pull comes sooner.
            float adjustedUseTime = useTime * strengthMultiplier;

            // The cast truncates. With Strength I, 2 held ticks become 2.6 and drop back to 2.
            float pull = calculatePullProgress((int) adjustedUseTime);
            // Below 0.1 the method returns before anything happens: no projectile, beam, sound,
            // stat or wear. Without Strength, 2 ticks give 0.07 and 3 ticks give about 0.108, so 3
            // ticks is the shortest draw that fires.
            if (pull < 0.1F)
                return;

            if (!world.field_9236) {
                // Sneaking => laser beams
                if (player.method_5715()) {
                    // The cast to class_3218 depends on being inside the field_9236 == false
                    // branch.
                    spawnLaserBeams((class_3218) world, player, pull);
                } else {
                    // Full pull (1.0) gives speed 3.0, and pull 0.5 gives 1.5. The same speed is
                    // passed to every case.
                    float projectileSpeed = 3.0F * pull;
                    float divergence = 3.0F;
                    // The kind is drawn once, before the loop, so all six projectiles of one shot
                    // are the same kind. nextInt(16) yields 0..15, and each value maps to a case
                    // below.
                    int projectileType = RANDOM.nextInt(16);
                    int projectileCount = 6; // Antal projektiler

                    // Loop for att skjuta flera projektiler
                    for (int i = 0; i < projectileCount; i++) {
                        switch (projectileType) {
                            case 0: {
                                // Wind charge
                                class_8956 wind = new class_8956(class_1299.field_47243, world);
                                setupProjectile(wind, player, projectileSpeed, divergence);
                            } break;

                            case 1: {
                                // Arrow
                                class_1667 arrow = new class_1667(class_1299.field_6122, world);
                                setupProjectile(arrow, player, projectileSpeed, divergence);
                            } break;

                            case 2: {
                                // Fireball
                                class_1677 fireball = new class_1677(class_1299.field_6049, world);
                                setupProjectile(fireball, player, projectileSpeed, divergence);
                            } break;

                            case 3: {
                                // DragonFireball
                                class_1670 dragonFireball = new class_1670(class_1299.field_6129, world);
                                setupProjectile(dragonFireball, player, projectileSpeed, divergence);
                            } break;

                            case 4: {
                                // LlamaSpit
                                class_1673 llamaSpit = new class_1673(class_1299.field_6124, world);
                                setupProjectile(llamaSpit, player, projectileSpeed, divergence);
                            } break;

                            case 5: {
                                // EnderPearl
                                class_1684 enderPearl = new class_1684(class_1299.field_6082, world);
                                setupProjectile(enderPearl, player, projectileSpeed, divergence);
                            } break;

                            case 6: {
                                // SpectralArrow
                                class_1679 spectralArrow = new class_1679(class_1299.field_6135, world);
                                setupProjectile(spectralArrow, player, projectileSpeed, divergence);
                            } break;

                            case 7: {
                                // Firework (directionable + spread)
                                float yawFw = player.method_36454() + (RANDOM.nextFloat() * 2f - 1f) * 14f;
                                float pitchFw = player.method_36455() + (RANDOM.nextFloat() * 2f - 1f) * 10f;
                                class_1671 firework = new class_1671(
                                        world,
                                        class_1802.field_8639.method_7854(),
                                        player,
                                        player.method_23317(),
                                        player.method_23320() - 0.1,
                                        player.method_23321(),
                                        true
                                );

                                // Flytta fyrverkeriraketen framåt
                                class_243 dir = player.method_5828(1.0f).method_1029();
                                // Moves the rocket 0.35 blocks along the normalized view vector
                                // from the launch point, so it starts offset forward instead of at
                                // the shooter's coordinates.
                                firework.method_5814(
                                        player.method_23317() + dir.field_1352 * 0.35,
                                        player.method_23320() - 0.1 + dir.field_1351 * 0.35,
                                        player.method_23321() + dir.field_1350 * 0.35
                                );

                                // Ange både pitch och yaw
                                float pelletDivFw = divergence + RANDOM.nextFloat() * 1.5f;
                                // Uses the same speed and spread rule as setupProjectile:
                                // divergence 3.0 plus up to 1.5 extra.
                                firework.method_24919(player, pitchFw, yawFw, 0f, projectileSpeed, pelletDivFw);
                                world.method_8649(firework);
                            } break;

                            case 8: {
                                // Trident
                                class_1685 trident = new class_1685(class_1299.field_6127, world);
                                setupProjectile(trident, player, projectileSpeed, divergence);
                            } break;

                            case 9: {
                                // ShulkerBullet
                                class_1678 shulkerBullet = new class_1678(class_1299.field_6100, world);
                                setupProjectile(shulkerBullet, player, projectileSpeed, divergence);
                            } break;

                            case 10: {
                                // Snowball
                                class_1680 snowball = new class_1680(class_1299.field_6068, world);
                                setupProjectile(snowball, player, projectileSpeed, divergence);
                            } break;

                            case 11: {
                                // Egg
                                class_1681 egg = new class_1681(class_1299.field_6144, world);
                                setupProjectile(egg, player, projectileSpeed, divergence);
                            } break;

                            case 12: {
                                // Wither skull
                                class_1687 witherSkull = new class_1687(class_1299.field_6130, world);
                                // The two wither skull cases differ only in the flag passed to
                                // method_7502, which is false here and true in case 13.
                                witherSkull.method_7502(false);
                                setupProjectile(witherSkull, player, projectileSpeed, divergence);
                            } break;

                            case 13: {
                                // Wither skull (blue/charged)
                                class_1687 witherSkullBlue = new class_1687(class_1299.field_6130, world);
                                witherSkullBlue.method_7502(true);
                                setupProjectile(witherSkullBlue, player, projectileSpeed, divergence);
                            } break;

                            case 14: {
                                // Experience bottle
                                class_1683 experienceBottle = new class_1683(class_1299.field_6064, world);
                                setupProjectile(experienceBottle, player, projectileSpeed, divergence);
                            } break;

                            case 15: {
                                // Fishing hook / snowball
                                if (!player.method_6047().method_31574(class_1802.field_8378)
                                        && !player.method_6079().method_31574(class_1802.field_8378)) {
                                    class_1680 snowballForHook = new class_1680(class_1299.field_6068, world);
                                    setupProjectile(snowballForHook, player, projectileSpeed, divergence);
                                } else {
                                    class_1536 fishingHook = new class_1536(player, world, 0, 0);
                                    world.method_8649(fishingHook);
                                }
                            } break;

                            default:
                                break;
                        }
                    }
                }
            }

            // Ljud efter skjut
            world.method_43128(
                    (class_1657) null,
                    player.method_23317(),
                    player.method_23318(),
                    player.method_23321(),
                    class_3417.field_14600,
                    class_3419.field_15248,
                    1.0F,
                    1.0F / (world.method_8409().method_43057() * 0.4F + 1.2F) + pull * 0.5F
            );

            // Like the sound call just above, this runs outside the server-only branch. The sound
            // pitch is 1/(r·0.4+1.2)+pull·0.5 with r in [0,1), so it ranges from 0.625..0.833 at
            // zero pull up to 1.125..1.333 at full pull.
            player.method_7259(class_3468.field_15372.method_14956(this));

            // Slit bågen i den hand som håller den
            class_1304 slot = player.method_6047() == stack ? class_1304.field_6173 : class_1304.field_6171;
            // Wear goes to field_6173 only when the main-hand stack is this exact object, since ==
            // compares references. Any other case, including an equal copy, is charged to
            // field_6171.
            stack.method_7970(1, player, slot);
        }
    }

    /**
     * Sets the owner first, then places the projectile at the player's x and z and at
     * method_23320() minus 0.1. It then aims the projectile with jittered angles and adds it to
     * the player's world. Example: a yaw of 90° becomes anything from 76° to 104°.
     */
    private void setupProjectile(class_1676 projectile, class_1657 player, float speed, float divergence) {
        projectile.method_7432(player);
        projectile.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());

        // Ange både pitch och yaw med viss variation
        float jitterYaw = player.method_36454() + (RANDOM.nextFloat() * 2f - 1f) * 14f;
        float jitterPitch = player.method_36455() + (RANDOM.nextFloat() * 2f - 1f) * 10f;
        // A divergence of 3.0 becomes 3.0..4.5 for each projectile separately.
        float pelletDiv = divergence + RANDOM.nextFloat() * 1.5f;

        // Ange både pitch och yaw för projektilens riktning
        projectile.method_24919(player, jitterPitch, jitterYaw, 0f, speed, pelletDiv);
        player.method_37908().method_8649(projectile);
    }

    /**
     * Spawns two “laser beam” rays, one from each side of the player, traveling outward.
     * Also does damage to any entity hit by either beam (with particles).
     */


     private void spawnLaserBeams(class_3218 world, class_1657 player, float pull) {
        // Bas utgångspunkt (ögonnivå)
        class_243 eye = new class_243(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
        // Both beam points start at this origin, shifted sideways, and step along this single
        // normalized vector in lockstep, so the two beams stay parallel.
        class_243 forward = player.method_5828(1.0F).method_1029(); // normalisera
    
        // Hitta horisontell (lateral) riktning genom att korsa forward med world-up
        class_243 up = new class_243(0, 1, 0);
        class_243 right = forward.method_1036(up); // kan bli degenererad om forward är parallell med up
        // The check is on squared length. Looking straight up or down makes forward×up almost
        // zero, and the fixed x axis then splits the beams along world x whatever the yaw.
        if (right.method_1027() < 1.0e-6) {
            // fallback om vi kollar rakt upp/ner: använd horisontell fast vektor
            right = new class_243(1, 0, 0);
        } else {
            right = right.method_1029();
        }
    
        // Offset i meter från bröstet/ögat åt vänster/höger (tuneable)
        double lateralOffset = 0.45; // ~ axelbredd/2
        class_243 originLeft = eye.method_1019(right.method_1021(-lateralOffset));
        // The two origins are 0.9 blocks apart, 0.45 on each side along right.
        class_243 originRight = eye.method_1019(right.method_1021(lateralOffset));
    
        // Längd och steg
        double length = 8.0 + 10.0 * pull; // 8..18 blocks beroende på laddning
        // method_7840 only calls this with pull of at least 0.1, so in practice length runs from 9
        // to 18. Full pull gives 18 blocks in 144 steps of 0.125, and pull 0.1 gives 9 blocks in
        // 72 steps.
        int steps = Math.max(12, (int) Math.round(length * 8.0)); // finare upplösning (≈ 8 steg per block)
        class_243 stepVec = forward.method_1021(length / steps);
    
        // Partikelfärger
        class_2390 cyan = new class_2390(new Vector3f(0.0f, 1.0f, 1.0f), 1.0f);
        class_2390 pink = new class_2390(new Vector3f(1.0f, 0.4f, 0.7f), 1.0f);
    
        // Each position is advanced before it is used in the loop. The first sample therefore sits
        // one step ahead of its origin, and the last lands exactly length blocks out.
        class_243 posL = originLeft;
        class_243 posR = originRight;
    
        // Dubblettskydd: varje mål träffas bara en gång
        Set<class_1309> damaged = new HashSet<>();
    
        // The enchantment levels below come from the main hand if its item is an AwakenBow.
        // Otherwise the off-hand stack is used without a further check.
        class_1799 bowStack = player.method_6047().method_7909() instanceof AwakenBow
            ? player.method_6047()
            : player.method_6079();
    
        int powerLevel = getEnchantLevel(world, bowStack, class_1893.field_9103); // power
        int flameLevel = getEnchantLevel(world, bowStack, class_1893.field_9126); // flame
        int punchLevel = getEnchantLevel(world, bowStack, class_1893.field_9116); // punch
        // Example: Power V gives 12·(1+1.5) = 30, and no Power gives 12.
        float damage = 12.0F * (1.0F + 0.3F * powerLevel);
    
        // Each sample's box is 0.7 blocks on a side. Steps are at most 0.125 blocks, so
        // consecutive boxes overlap and each beam leaves no gaps.
        double hitRadius = 0.35; // skada alla i en box med 0.35 m radie runt strålen
        for (int i = 0; i < steps; i++) {
            // punkt längs respektive stråle
            posL = posL.method_1019(stepVec);
            posR = posR.method_1019(stepVec);
    
            // partiklar (du kan höja count för tjockare ljuslinje)
            world.method_14199(cyan, posL.field_1352, posL.field_1351, posL.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
            world.method_14199(pink, posR.field_1352, posR.field_1351, posR.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
    
            // hitbox-skanning (liten box)
            class_238 boxL = new class_238(
                posL.field_1352 - hitRadius, posL.field_1351 - hitRadius, posL.field_1350 - hitRadius,
                posL.field_1352 + hitRadius, posL.field_1351 + hitRadius, posL.field_1350 + hitRadius
            );
            class_238 boxR = new class_238(
                posR.field_1352 - hitRadius, posR.field_1351 - hitRadius, posR.field_1350 - hitRadius,
                posR.field_1352 + hitRadius, posR.field_1351 + hitRadius, posR.field_1350 + hitRadius
            );
    
            // träffa vänster stråle
            for (class_1309 hit : world.method_8390(class_1309.class, boxL, e -> e != player && e.method_5805())) {
                // add returns false for an entity already in the set. An entity caught by several
                // samples, or by both beams, therefore takes damage, fire and knockback only once
                // per shot.
                if (damaged.add(hit)) {
                    // The damage source comes from method_48802 with the player. Fire is
                    // flameLevel·500, so it is 0 without Flame. Knockback strength is
                    // punchLevel·0.8, with player-minus-target x and z passed as the direction.
                    hit.method_5643(world.method_48963().method_48802(player), damage);
                    hit.method_56073(flameLevel * 500);
                    hit.method_6005(punchLevel * 0.8F, player.method_23317() - hit.method_23317(), player.method_23321() - hit.method_23321());
                }
            }
            // träffa höger stråle
            for (class_1309 hit : world.method_8390(class_1309.class, boxR, e -> e != player && e.method_5805())) {
                // Same handling as the left beam, and it shares the same damaged set.
                if (damaged.add(hit)) {
                    hit.method_5643(world.method_48963().method_48802(player), damage);
                    hit.method_56073(flameLevel * 500);
                    hit.method_6005(punchLevel * 0.8F, player.method_23317() - hit.method_23317(), player.method_23321() - hit.method_23321());
                }
            }
        }
    }

    
    private int getPlayerStrengthLevel(class_1657 player) {
        class_1293 effect = player.method_6112(class_1294.field_5910);
        if (effect != null) {
            // The amplifier is zero-based, hence the +1. Example: an amplifier of 1 gives level 2,
            // which is a multiplier of 1.6 in method_7840.
            return effect.method_5578() + 1; // Styrka I = nivå 1
        }
        return 0; // Ingen Strength effekt
    }


    private int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        // Looks up enchantKey in the field_41265 registry reached through world.method_30349(). If
        // the key is found, it reads that entry's level from the stack's method_58657() component.
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536((class_6880) entry))
                .orElse(0); // Ge standardvärde 0 om enchanting inte finns
    }



    // animation + use settings
    public int getMaxUseTime(class_1799 stack) {
        // method_7840 subtracts remainingUseTicks from this value to get the ticks held, so the
        // two must start from the same figure.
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

    private static float calculatePullProgress(int useTicks) {
        // Example: 10 ticks give 0.5, then (0.25+1)/3 ≈ 0.417. 20 ticks give exactly 1.0, and any
        // longer hold is clamped to 1.0.
        float progress = (float) useTicks / 20.0F;
        progress = (progress * progress + progress * 2.0F) / 3.0F;
        return class_3532.method_15363(progress, 0.0F, 1.0F);
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return true;
    }
    @Override
    public int method_7837() {
        return 15;
    }
}
