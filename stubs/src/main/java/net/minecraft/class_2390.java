// Stand-in for Minecraft 1.21.1 (the host): DustParticleEffect.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 extends class_9679 {
    private final Vector3f color;

    public class_2390(Vector3f color, float scale) {
        super(scale);
        this.color = color;
    }

    public Vector3f getColor() {
        return color;
    }

    @Override
    public class_2396<?> getType() {
        return class_2398.DUST;
    }
}
