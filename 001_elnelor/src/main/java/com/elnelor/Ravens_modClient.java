package com.elnelor;

import com.elnelor.client.hud.TotemHealthManager;
import com.elnelor.event.remade.undying_totem.RemadeTotemCharge;
import com.elnelor.item.ModItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

public class Ravens_modClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Saving is hooked four ways below: client stop, JVM shutdown, disconnect and the
        // auto-save on reads. Every save rewrites the whole file from memory, so a normal exit may
        // write it more than once.
        RemadeTotemCharge.registerClient();
        
        // Force save when Minecraft is shutting down
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            System.out.println("[Ravens_modClient] Client stopping, saving totem data...");
            TotemHealthManager.forceSave();
        });
        
        // Also add a shutdown hook as backup
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            System.out.println("[Ravens_modClient] JVM shutdown hook triggered, saving totem data...");
            TotemHealthManager.forceSave();
        }));
        
        // Debug the data manager on startup, without test saving
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            System.out.println("[Ravens_modClient] Client started, debugging totem data...");
            TotemHealthManager.debugPrintData();

            // Load existing totem data (without creating test data)
            if (client.field_1724 != null) {
                // Called for its side effect only. The first access loads the stored data into
                // memory, and the returned count is discarded.
                TotemHealthManager.getFilledTotems(client.field_1724.method_5667());
            }
        });
        
        // Force save when leaving the world/server
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            System.out.println("[Ravens_modClient] Player disconnecting, saving totem data...");
            TotemHealthManager.forceSave();
        });
        
        // Debug and test-save the totem data when joining a world
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            System.out.println("[Ravens_modClient] Player joining world, loading totem data...");
            TotemHealthManager.debugPrintData();
            
            // Store test data for the player and show current state
            if (client.field_1724 != null) {
                // This gives a player with no stored count 5 and saves; a stored count is kept.
                TotemHealthManager.testSaveData(client.field_1724.method_5667());
                int totems = TotemHealthManager.getFilledTotems(client.field_1724.method_5667());
                System.out.println("[Ravens_modClient] Loaded totems for player: " + totems);
            }
        });

        // 1 only while the holder is actively using this exact stack, otherwise 0.
        class_5272.method_27879(
                ModItems.AWAKEN_BOW,
                class_2960.method_60654("pulling"),
                (stack, world, entity, seed) ->
                        entity instanceof class_1309 living &&
                                living.method_6115() &&
                                living.method_6030() == stack ? 1.0f : 0.0f
        );

        class_5272.method_27879(
                ModItems.AWAKEN_BOW,
                class_2960.method_60654("pull"),
                (stack, world, entity, seed) -> {
                    // The predicate can be called with no holder, for example for a stack that is
                    // not held by anyone.
                    if (entity == null) return 0.0f;
                    
                    // Check if entity is actively using this bow
                    if (entity.method_6030() != stack) return 0.0f;

                    // Ticks the bow has been drawn. Dividing by 20 gives seconds at 20 ticks per
                    // second.
                    int useTime = stack.method_7935(entity) - entity.method_6014();
                    float f = useTime / 20.0f;
                    // Eases progress as (f^2 + 2f) / 3. At 10 ticks f = 0.5 gives (0.25 + 1) / 3 ≈
                    // 0.417. At 20 ticks f = 1 gives 1, and longer draws are capped at 1.
                    f = (f * f + f * 2.0f) / 3.0f;
                    if (f > 1.0f) f = 1.0f;
                    return f;
                }
        );
    }
}
