// Stand-in for Minecraft 1.21.1 (the host): the integrated server with its three worlds and players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private class_2170 commandManager;

    public MinecraftServer() {
        // Only these three dimensions exist here; Minecraft also creates worlds for data pack
        // dimensions.
        for (class_5321<class_1937> key : List.of(class_1937.OVERWORLD, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(key));
        }
    }

    /** Server start: the command dispatcher is built, with the mods' commands. */
    public void start() {
        commandManager = new class_2170(class_2170.class_5364.INTEGRATED, new class_7157() { });
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    public class_3218 getOverworld() {
        return worlds.get(class_1937.OVERWORLD);
    }

    public class_3218 getWorld(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public List<class_3218> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    /** A player joins the given world. */
    public class_3222 connectPlayer(class_3218 world) {
        class_3222 player = new class_3222(world);
        world.method_8649(player);
        playerManager.method_14571().add(player);
        return player;
    }

    public void disconnectPlayer(class_3222 player) {
        playerManager.method_14571().remove(player);
        player.method_31472();
    }

    public class_2168 getCommandSource() {
        return new class_2168(getOverworld(), class_243.ZERO, 4);
    }

    /** One server tick: every world ticks, then END_SERVER_TICK. */
    public void tick() {
        for (class_3218 world : getWorlds()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
