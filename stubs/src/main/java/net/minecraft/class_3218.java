// Stand-in for Minecraft 1.21.1 (the host): ServerWorld: counts the particles it sends; its tick runs the entities, then END_WORLD_TICK.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class class_3218 extends class_1937 {
    private final Map<class_2396<?>, Integer> particles = new HashMap<>();

    public class_3218(class_5321<class_1937> key) {
        super(key, false);
    }

    /**
     * Only adds count to a tally per type and returns count; Minecraft's ServerWorld sends packets
     * to nearby players and returns how many received them.
     */
    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(effect.getType(), count, Integer::sum);
        return count;
    }

    public int getParticleCount(class_2396<?> type) {
        return particles.getOrDefault(type, 0);
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }

    @Override
    protected void onEntityLoaded(class_1297 entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    @Override
    protected void onEntityUnloaded(class_1297 entity) {
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    public void tick() {
        tickEntities();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
