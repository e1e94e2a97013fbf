/*
 * Turns right-click use of AWAKEN_IRON_SWORD into a sweeping slash. onUse first refuses while the
 * sword's cooldown is active. For a held sword it swings the hand and, on the server world only,
 * draws a purple particle arc in front of the player. It then damages and knocks back each living
 * entity in a box ahead of them. Sweeping widens the arc and box, Sharpness raises damage and
 * Knockback raises the push, all read through getEnchantLevel. Both sides then start a 20-tick
 * cooldown and report success, while any other item gets the same result the cooldown case
 * returns.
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
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.joml.Vector3f;

public final class AwakenIronSwordSweeping {

    private AwakenIronSwordSweeping() {}

    public static void register() {
        UseItemCallback.EVENT.register(AwakenIronSwordSweeping::onUse);
    }

    private static class_1271<class_1799> onUse(class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 usedStack = player.method_5998(hand);

        // This runs before the item test, so during the cooldown the callback returns early for
        // whatever is in the hand, not only the sword.
        if (player.method_7357().method_7904(ModItems.AWAKEN_IRON_SWORD)) {
            return class_1271.method_22430(usedStack);
        }

        if (usedStack.method_7909() == ModItems.AWAKEN_IRON_SWORD) {

            player.method_6104(hand);

            if (!world.field_9236 && world instanceof class_3218 serverWorld) {

                int sharpnesslvl = getEnchantLevel(world, usedStack, class_1893.field_9118);
                int sweeplvl = getEnchantLevel(world, usedStack, class_1893.field_9115);
                int knockbacklvl = getEnchantLevel(world, usedStack, class_1893.field_9121);

                // Each Sweeping level adds 33% to sizes. Level 3 gives 1.99, making the arc radius
                // 2.6 * 1.99 ≈ 5.17 and the box half-width 1.5 * 1.99 ≈ 2.99.
                float scale = 1.0F + sweeplvl * 0.33f;

                // The arc origin sits at 70% of the player's height above their feet.
                class_243 origin = player.method_19538().method_1031(0, (double) player.method_17682() * 0.7, 0);
                class_243 forward = player.method_5828(1.0F);
                // Only the horizontal look direction is kept, so the arc stays level. Looking
                // straight up or down leaves almost nothing to normalise, hence the +z fallback
                // when its squared length is under 1.0E-6.
                class_243 forwardXZ = new class_243(forward.field_1352, 0, forward.field_1350).method_1029();
                if (forwardXZ.method_1027() < 1.0E-6) forwardXZ = new class_243(0, 0, 1);
                // (-z, 0, x) is the forward vector turned 90 degrees in the horizontal plane:
                // forward (0,0,1) gives (-1,0,0).
                class_243 rightXZ = new class_243(-forwardXZ.field_1350, 0, forwardXZ.field_1352);

                float baseRadius = 2.6f;
                float radius = baseRadius * scale;
                float halfAngleDeg = 60f;

                int baseSamples = 50;
                int samples = baseSamples + sweeplvl * 2;

                float size = 0.8f * scale;
                class_2390 purple =
                        new class_2390(new Vector3f(1f, 0.392f, 1f), size);

                for (int i = 0; i < samples; i++) {
                    // samples is at least 50 for non-negative levels, so samples - 1 is never
                    // zero. t runs from 0 to 1 and the angle from +60 to -60 degrees: with 50
                    // samples, i = 0 sits at 60 degrees and i = 49 at -60.
                    float t = (float) i / (samples - 1);
                    double angleRad = Math.toRadians(halfAngleDeg - (halfAngleDeg * 2.0) * t);

                    // The cos/sin mix of forward and right picks a point on the 120-degree fan. At
                    // angle 0, dir equals forwardXZ.
                    class_243 dir = forwardXZ.method_1021(Math.cos(angleRad))
                            .method_1019(rightXZ.method_1021(Math.sin(angleRad)))
                            .method_1029();

                    // sin(t * pi) is 0 at both ends and 1 at t = 0.5, lifting the arc's middle by
                    // 0.25 * scale.
                    double yCurve = Math.sin(t * Math.PI) * 0.25 * scale;

                    class_243 basePos = origin.method_1019(dir.method_1021(radius))
                            .method_1031(0, yCurve, 0);

                    // Each axis moves by at most ±0.01, a slight blur of the line.
                    double jitter = 0.02;
                    class_243 finalPos = basePos.method_1031(
                            (serverWorld.field_9229.method_43058() - 0.5) * jitter,
                            (serverWorld.field_9229.method_43058() - 0.5) * jitter,
                            (serverWorld.field_9229.method_43058() - 0.5) * jitter
                    );

                    serverWorld.method_14199(
                            purple,
                            finalPos.field_1352, finalPos.field_1351, finalPos.field_1350,
                            1,
                            0, 0, 0, 0
                    );
                }

                class_243 forwardDir = player.method_5828(1.0F).method_1029();
                // This uses the full look vector, not the levelled one, but only its x and z feed
                // the box, whose vertical span comes from the player's feet. With Sweeping 0 the
                // centre is 0.6 blocks ahead.
                class_243 center = player.method_19538().method_1019(forwardDir.method_1021(0.6 + (sweeplvl * 0.075f)));

                double halfXZ = 1.5 * scale;

                double baseMinY = player.method_23318() - 0.5;
                double baseMaxY = player.method_23318() + 2.5;

                // Each Sweeping level stretches the box 0.4 down and 0.4 up. Level 2 spans from
                // 1.3 below the feet to 3.3 above.
                double extraY = sweeplvl * 0.4;

                double minY = baseMinY - extraY;
                double maxY = baseMaxY + extraY;

                class_238 area = new class_238(
                        center.field_1352 - halfXZ, minY, center.field_1350 - halfXZ,
                        center.field_1352 + halfXZ, maxY, center.field_1350 + halfXZ
                );

                // Sharpness 2 gives 12 + 12 = 24.
                float damage = 12.0f + sharpnesslvl * 6.0f;

                // The filter drops the wielder and keeps only entities passing method_5805.
                for (var target : serverWorld.method_8390(
                        class_1309.class,
                        area,
                        e -> e != player && e.method_5805())) {
                    target.method_5643(serverWorld.method_48963().method_48802(player), damage);
                    // Knockback 2 gives 1.4 + 1.2 = 2.6. The direction arguments are player minus
                    // target in x and z.
                    double strength = 1.4 + knockbacklvl * 0.6F;
                    target.method_6005(
                            strength,
                            player.method_23317() - target.method_23317(),
                            player.method_23321() - target.method_23321()
                    );
                }
            }

            // This is set outside the server branch, so the client also records the 20-tick
            // cooldown that the first check in onUse reads.
            player.method_7357().method_7906(usedStack.method_7909(), 20);
            return class_1271.method_22427(usedStack);
        }

        return class_1271.method_22430(usedStack);
    }

    /**
     * Same lookup as in the blade handler: a key with no registry entry gives 0.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> key) {
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(key)
                .map(entry -> stack.method_58657().method_57536((class_6880<class_1887>) entry))
                .orElse(0);
    }
}
