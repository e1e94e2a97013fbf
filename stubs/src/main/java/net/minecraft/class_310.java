// Stand-in for Minecraft 1.21.1 (the host): MinecraftClient: the client's world, player, window, ticks, HUD and lifecycle events.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_636 interactionManager = new class_636();
    private class_1041 window;
    private class_634 networkHandler;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_897<?> getRenderer(class_1299<?> type) {
        return renderers.get(type);
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** The renderers are made from their factories at start, as the game's resource reload does. */
    public void start() {
        // The window size is fixed here; in Minecraft it comes from the actual game window.
        window = new class_1041(427, 240);
        renderers.put(class_1299.FISHING_BOBBER, new class_906(new class_5617.class_5618()));
        renderers.put(class_1299.field_6132, new class_882(new class_5617.class_5618()));
        renderers.put(class_1299.ZOMBIE, new class_3886(new class_5617.class_5618()));
        class_7923.field_41177.values().forEach(type -> {
            class_5617<?> factory = EntityRendererRegistry.get(type);
            if (factory != null) renderers.put(type, factory.create(new class_5617.class_5618()));
        });
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(this);
    }

    /** Joins a world as the given player (in singleplayer, the server player's twin). */
    public void joinWorld(class_638 world, class_746 player) {
        field_1687 = world;
        field_1724 = player;
        world.method_8649(player);
        networkHandler = new class_634();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, new net.fabricmc.fabric.api.networking.v1.PacketSender() { }, this);
    }

    public void tick() {
        if (field_1687 != null) field_1687.tickEntities();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_332 renderHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context;
    }

    public void disconnect() {
        if (networkHandler != null) ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
    }

    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
    }
}
