// Stand-in for Minecraft 1.21.1 (the host): Explosion.
package net.minecraft;

public class class_1927 {
    private final class_1297 entity;
    private final class_243 center;
    private final float power;

    public class_1927(class_1297 entity, class_243 center, float power) {
        this.entity = entity;
        this.center = center;
        this.power = power;
    }

    public class_243 getCenter() {
        return center;
    }

    public float getPower() {
        return power;
    }

    public class_1297 getEntity() {
        return entity;
    }
}
