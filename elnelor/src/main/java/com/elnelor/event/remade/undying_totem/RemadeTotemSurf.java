package com.elnelor.event.remade.undying_totem;

import com.elnelor.client.hud.TotemHealthManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

/**
 * Hooks player death so that stored totem charges can save a player who isn't holding a vanilla
 * totem.
 */
public class RemadeTotemSurf {

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(RemadeTotemSurf::onEntityDamage);
    }

    /**
     * Totem rescue for players not holding a Totem of Undying:
     * - When the damage would be fatal and a totem charge can be consumed, the rescue activates.
     * - The rescue restores half of max health, clears status effects, grants a brief resistance effect,
     *   dashes the player forward, plays the totem sound and spawns rescue particles.
     * - Returns false to cancel the damage when rescued, true otherwise.
     */
    private static boolean onEntityDamage(class_1309 entity, class_1282 source, float amount) {
        // Non-player entities are never rescued; returning true lets their damage through
        // unchanged.
        if (!(entity instanceof class_1657 player)) return true;

        // Only if the damage is fatal and no vanilla totem is held in either hand
        if (player.method_6032() <= amount
                && !player.method_6047().method_31574(class_1802.field_8288)
                && !player.method_6079().method_31574(class_1802.field_8288)) {
            // Each rescue asks for 2 charges; when the manager returns false, the fatal damage
            // goes through.
            if (TotemHealthManager.consumeTotem(player.method_5667(),2)){
                // Healing effect of Totem of Undying:
                player.method_6033(player.method_6063() * 0.5f);
                // Effects are cleared before the resistance is added; in the reverse order the new
                // resistance would be wiped as well.
                player.method_6012();
                // Lasts only 10 ticks at amplifier 255, with both display flags off.
                player.method_6092(new class_1293(class_1294.field_5907, 10, 255, false, false));

                // Dash along the look direction, with at least some upward push
                class_243 direction = player.method_5828(1.0F);
                class_243 tossVelocity = direction.method_1021(3.0);
                // Velocity is zeroed first so the dash replaces the fall or knockback motion
                // instead of adding to it.
                player.method_18800(0, 0, 0);
                // Example: looking straight down gives (0, -3, 0); y is raised to 0.3 so the dash
                // never drives the player into the ground.
                player.method_5762(tossVelocity.field_1352, Math.max(tossVelocity.field_1351, 0.3), tossVelocity.field_1350);
                // Marks the velocity as changed so the new motion is sent to the client.
                player.field_6037 = true;
                // totem rescue sound effect
                player.method_37908().method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14931,
                    class_3419.field_15248,
                    1.0F, 1.0F
                );
                // spawn golden particles effect
                spawnRescueParticles((class_3218) player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321());
                // Cancels the whole hit, so health stays at the restored half.
                return false;
            }
        }
        return true;
    }

    /**
     * Spawn totem rescue particles: golden sparks + ground rings + rising sparks + final burst
     */
    private static void spawnRescueParticles(class_3218 world, double x, double y, double z) {
        // Golden Sparks
        class_2390 goldDust = new class_2390(new Vector3f(1.0f, 0.84f, 0.0f), 2.0f);
        for (int i = 0; i < 50; i++) {
            double offsetX = (Math.random() - 0.5) * 3.0;
            double offsetY = Math.random() * 2.0;
            double offsetZ = (Math.random() - 0.5) * 3.0;
            world.method_14199(goldDust, x + offsetX, y + 1.0 + offsetY, z + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
        }

        // Ground rings
        class_2390 greenSpiral = new class_2390(new Vector3f(0.0f, 1.0f, 0.3f), 1.5f);
        // 60 angles times 5 radii (1.0 to 3.0 in steps of 0.5) gives 300 ring particles.
        for (int i = 0; i < 60; i++) {
            double angle = (i / 60.0) * 2 * Math.PI;
            for (double radius = 1.0; radius <= 3.0; radius += 0.5) {
                double spiralX = x + Math.cos(angle) * radius;
                double spiralZ = z + Math.sin(angle) * radius;
                world.method_14199(greenSpiral, spiralX, y + 0.1, spiralZ, 1, 0.0, 0.0, 0.0, 0.05);
            }
        }

        // Rising Sparks
        for (int i = 0; i < 30; i++) {
            double offsetX = (Math.random() - 0.5) * 2.0;
            double offsetY = Math.random() * 3.0;
            double offsetZ = (Math.random() - 0.5) * 2.0;
            world.method_14199(class_2398.field_11207, x + offsetX, y + 1.0 + offsetY, z + offsetZ, 1, 0.0, 0.1, 0.0, 0.15);
            world.method_14199(class_2398.field_11215, x + offsetX * 0.5, y + offsetY, z + offsetZ * 0.5, 1, 0.0, 0.1, 0.0, 0.1);
        }

        // Ultimate light effect
        world.method_14199(class_2398.field_17909, x, y + 1.5, z, 20, 2.0, 1.0, 2.0, 0.0);
    }
}
