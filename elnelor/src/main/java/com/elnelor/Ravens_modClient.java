/*
 * Client entry point that registers the totem charge client hooks, renderers for two mod entities,
 * model predicates for the awakened bow, and lifecycle hooks that persist totem data through
 * TotemHealthManager. Saving is triggered from three places, client stopping, JVM shutdown and
 * world disconnect, so it can run several times in one session. Client start and world join only
 * print debug data and read the player's filled totem count.
 */
package com.elnelor;

import com.elnelor.client.hud.TotemHealthManager;
import com.elnelor.client.render.FireChickenEntityRenderer;
import com.elnelor.entity.ModEntities;
import com.elnelor.event.remade.undying_totem.RemadeTotemCharge;
import com.elnelor.item.ModItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_3886;
import net.minecraft.class_5272;

public class Ravens_modClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        RemadeTotemCharge.registerClient();
		EntityRendererRegistry.register(ModEntities.HORDE_CORE_ZOMBIE, class_3886::new);
		EntityRendererRegistry.register(ModEntities.FIRE_CHICKEN, FireChickenEntityRenderer::new);
        
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            System.out.println("[Ravens_modClient] Client stopping, saving totem data...");
            TotemHealthManager.forceSave();
        });
        
        // Runs on its own thread at JVM exit, so it can fire again after the client stopping hook
        // has already saved.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            System.out.println("[Ravens_modClient] JVM shutdown hook triggered, saving totem data...");
            TotemHealthManager.forceSave();
        }));
        
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            System.out.println("[Ravens_modClient] Client started, debugging totem data...");
            TotemHealthManager.debugPrintData();
            
            // The call is skipped when no player object exists yet, and its returned count is not
            // used here.
            if (client.field_1724 != null) {
                TotemHealthManager.getFilledTotems(client.field_1724.method_5667());
            }
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            System.out.println("[Ravens_modClient] Player disconnecting, saving totem data...");
            TotemHealthManager.forceSave();
        });
        
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            System.out.println("[Ravens_modClient] Player joining world, loading totem data...");
            TotemHealthManager.debugPrintData();
            
            if (client.field_1724 != null) {
                // testSaveData runs before the count is read and printed, and both are keyed by
                // the player's identifier from method_5667.
                TotemHealthManager.testSaveData(client.field_1724.method_5667());
                int totems = TotemHealthManager.getFilledTotems(client.field_1724.method_5667());
                System.out.println("[Ravens_modClient] Loaded totems for player: " + totems);
            }
        });

        // Awaken bow pulling and pull predicates
        class_5272.method_27879(
            ModItems.AWAKEN_BOW,
            class_2960.method_60654("pulling"),
            (stack, world, entity, seed) -> {
                // Returns 1 only while the entity is using an item and its active stack is this
                // very instance, compared by reference; otherwise 0.
                return entity != null && entity.method_6115() && entity.method_6030() == stack ? 1.0F : 0.0F;
            }
        );

        class_5272.method_27879(
            ModItems.AWAKEN_BOW,
            class_2960.method_60654("pull"),
            (stack, world, entity, seed) -> {
                if (entity == null) return 0.0F;
                if (entity.method_6030() != stack) return 0.0F;
                // Ticks held is the stack's max use time minus the ticks left. With f = ticks /
                // 20, the curve (f*f + 2f) / 3 eases in: 10 ticks gives f = 0.5 and a result of
                // 0.417, 20 ticks gives exactly 1, and 30 ticks gives 1.75, which is clamped to 1.
                int useTime = stack.method_7935(entity) - entity.method_6014();
                float f = (float) useTime / 20.0F;
                f = (f * f + f * 2.0F) / 3.0F;
                if (f > 1.0F) f = 1.0F;
                return f;
            }
        );
    }
}
