// Stand-in for Minecraft 1.21.1 (the host): ClientWorld: counts the particles added on the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 extends class_1937 {
    private final Map<class_2396<?>, Integer> particles = new HashMap<>();

    public class_638(class_5321<class_1937> key) {
        super(key, true);
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.merge(effect.getType(), 1, Integer::sum);
    }

    public int getParticleCount(class_2396<?> type) {
        return particles.getOrDefault(type, 0);
    }
}
