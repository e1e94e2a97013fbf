/*
 * Runs a three-second hold-to-revive on the item field_8288. Every server tick, each player in the
 * server's player list goes through tick, which acts only while they are using that item. It pins
 * them in place and emits a burst every 3 ticks. At 60 used ticks it stops the use and, if
 * TotemHealthManager.consumeTotem takes one point for their UUID, grants effects, a 20-tick
 * cooldown and a dimension-dependent buff.
 */
package com.elnelor.event.remade.undying_totem;

import com.elnelor.client.hud.TotemHealthManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class RemadeTotemAssemble {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server ->
                server.method_3760().method_14571().forEach(RemadeTotemAssemble::tick)
        );
    }

    private static void tick(class_1657 player) {

        if (!player.method_6115()) return;

        if (!player.method_6030().method_31574(class_1802.field_8288)) return;

        int usedTicks = player.method_6048();

        // 1. Freeze (no effect visible)
        player.method_6092(new class_1293(class_1294.field_5909, 2, 255, false, false, false));
        // Horizontal velocity is cleared but the vertical part is kept, so a player in the air
        // still falls. field_6037 is set alongside.
        player.method_18800(0, player.method_18798().field_1351, 0);
        player.field_6037 = true;

        // 2. Fast burst particles (0.15s bursts)
        if (!player.method_37908().field_9236 && usedTicks % 3 == 0) {  // 3 ticks = 0.15s
            class_3218 serverWorld = (class_3218) player.method_37908();
            serverWorld.method_14199(
                    class_2398.field_11207,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    6, 0.3, 0.5, 0.3, 0.02
            );
        }

        // 3. After 3 seconds → trigger resurrection
        if (usedTicks >= 60) { // 20 ticks = 1 second
            // The use stops before the totem check, so the hold ends at 60 ticks even when
            // consumeTotem returns false. In that case no particles, effects or cooldown follow.
            player.method_6075();

            // Consume totem health
            if (TotemHealthManager.consumeTotem(player.method_5667(), 1)) {
                class_3218 serverWorld = (class_3218) player.method_37908();
                serverWorld.method_14199(
                        class_2398.field_11220,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        100, 0.6, 2.0, 0.6, 0.2
                );

                // Restore health + effects
                player.method_6092(new class_1293(class_1294.field_5915, 1, 1));
                // 9999999 ticks is about 138.9 hours at 20 ticks per second.
                player.method_6092(new class_1293(class_1294.field_5898, 9999999, 0));

                // Cooldown
                player.method_7357().method_7906(class_1802.field_8288, 20);

                // Dimension-specific effect
                class_1937 world = player.method_37908();
                // The world key is compared by identity with two fixed keys, and any other
                // dimension gets no extra effect.
                if (world.method_27983() == class_1937.field_25181) {
                    player.method_6092(new class_1293(class_1294.field_5906, 2400, 0)); // 2 minutes
                } else if (world.method_27983() == class_1937.field_25180) {
                    player.method_6092(new class_1293(class_1294.field_5918, 2400, 0)); // 2 minutes
                }
            }
        }
    }
}
