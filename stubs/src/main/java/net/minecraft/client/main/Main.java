// Stand-in for Minecraft 1.21.1 (the host): the client's start, run as singleplayer does.
package net.minecraft.client.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import org.spongepowered.asm.mixin.MixinEnvironment;

public class Main {
    private static boolean initialized;

    /** Calls the mods' main then client entrypoints, once per JVM as the game does. */
    public static synchronized void initializeMods() {
        if (initialized) return;
        initialized = true;
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    /** The client player of singleplayer: the server player's twin in the client world. */
    public static class_746 joinClient(class_310 client, class_3222 player) {
        class_638 world = new class_638(player.method_37908().method_27983());
        class_746 clientPlayer = new class_746(world);
        clientPlayer.setUuid(player.method_5667());
        clientPlayer.method_24203(player.method_23317(), player.method_23318(), player.method_23321());
        client.joinWorld(world, clientPlayer);
        return clientPlayer;
    }

    public static void main(String[] args) {
        initializeMods();
        // Loads every mixin target now, so a mixin that cannot be applied fails at start.
        MixinEnvironment.getCurrentEnvironment().audit();
        MinecraftServer server = new MinecraftServer();
        server.start();
        class_310 client = class_310.method_1551();
        client.start();
        class_3222 player = server.connectPlayer(server.getWorld(class_1937.OVERWORLD));
        joinClient(client, player);
        for (int i = 0; i < 20; i++) {
            server.tick();
            client.tick();
            client.renderHud();
        }
        client.disconnect();
        server.disconnectPlayer(player);
        client.stop();
        System.out.println("[Host] Singleplayer session ended after 20 ticks.");
    }
}
