/*
 * Gives a held AWAKEN_IRON_SWORD a passive area strike. At the end of each server world tick,
 * every player in that world holding it in the method_6047 slot has a TRIGGER_CHANCE percent
 * chance to fire triggerEffect. triggerEffect reads three enchantment levels from the weapon
 * through getEnchantLevel and scatters particles around the player. It then damages, pushes and
 * passes a fire-aspect value to each living entity other than the player in a box around them.
 * Nothing is kept between ticks.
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
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class AwakenIronSwordBlade {

    private static final double TRIGGER_CHANCE = 10.0; // 10% chance each tick
    private static final double RANGE = 2.5; // half-width of the area around the player
    private static final float DAMAGE = 3.0F; // base damage
    private static final int PARTICLE_COUNT = 5; // particles per trigger

    public static void register() {
        // Use ServerTickEvents for entity/world logic
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            if (!world.method_8608()) {
                for (class_1657 player : world.method_18456()) {
                    class_1799 stack = player.method_6047();
                    if (stack.method_7909() == ModItems.AWAKEN_IRON_SWORD) {
                        // Check random chance
                        if (new Random().nextDouble() * 100 < TRIGGER_CHANCE) {
                            triggerEffect(world, player);
                        }
                    }
                }
            }
        });
    }

    private static class_1271<class_1799> onUse(class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Nothing visible here, actual logic is in the server tick callback
        return class_1271.method_22427(stack);
    }

    private static void triggerEffect(class_3218 world, class_1657 player) {
        class_1799 weapon = player.method_6047();

        // Each level is 0 when the enchantment is absent, so an unenchanted sword still triggers
        // with the base values.
        int sharpness = getEnchantLevel(world, weapon, class_1893.field_9118);
        int knockback = getEnchantLevel(world, weapon, class_1893.field_9121);
        int fireAspect = getEnchantLevel(world, weapon, class_1893.field_9124);

        class_243 playerPos = player.method_19538();

        // Particle burst
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // For a draw in [0,1), subtracting 0.5 and scaling by 2 * RANGE spreads x and z over
            // ±2.5 around the player. y only rises, from the feet up to 2.5 above them.
            double x = playerPos.field_1352 + (world.field_9229.method_43058() - 0.5) * 2 * RANGE;
            double y = playerPos.field_1351 + world.field_9229.method_43058() * RANGE;
            double z = playerPos.field_1350 + (world.field_9229.method_43058() - 0.5) * 2 * RANGE;
            world.method_14199(class_2398.field_11227, x, y, z, 1, 0, 0, 0, 0);
        }

        // Hit area around the player
        class_238 area = new class_238(
                playerPos.field_1352 - RANGE, playerPos.field_1351, playerPos.field_1350 - RANGE,
                playerPos.field_1352 + RANGE, playerPos.field_1351 + RANGE * 2, playerPos.field_1350 + RANGE
        );

        // The box spans 5 blocks across in x and z and 5 blocks up from the player's feet (RANGE *
        // 2), so it reaches twice as high as the particle spread.
        for (class_1297 entity : world.method_8335(player, area)) {
            if (entity instanceof class_1309 target && entity != player) {
                // Each Sharpness level adds 2 to the multiplier: level 0 gives 3.0 * 1.2 = 3.6,
                // and level 3 gives 3.0 * 7.2 = 21.6.
                float finalDamage = DAMAGE * (1.2F + sharpness * 2F);
                target.method_5643(
                        world.method_48963().method_48802(player),
                        finalDamage
                );

                // The push points from the player to the target, is normalised, then scaled by 0.2
                // plus 0.2 per Knockback level. Knockback 2 gives 0.6 horizontally and 0.3 upward
                // on the next line.
                class_243 knock = target.method_19538().method_1020(player.method_19538()).method_1029().method_1021(0.2 + knockback * 0.2);
                target.method_18800(knock.field_1352, 0.1 + knockback * 0.1, knock.field_1350);

                // The value is 140 per Fire Aspect level, so 0 without the enchantment and 280 at
                // level 2.
                target.method_56073(fireAspect * 140);
            }
        }
    }

    /**
     * Resolves the key to an entry in the world's enchantment registry, then reads the stack's
     * level for that entry. A key with no entry yields 0 through orElse.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> key) {
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(key)
                .map(entry -> stack.method_58657().method_57536((class_6880<class_1887>) entry))
                .orElse(0);
    }
}
