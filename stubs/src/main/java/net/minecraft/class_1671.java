// Stand-in for Minecraft 1.21.1 (the host): FireworkRocketEntity.
package net.minecraft;

public class class_1671 extends class_1676 {
    private final class_1799 stack;

    /**
     * shotAtAngle is ignored here; the game stores it.
     */
    public class_1671(class_1937 world, class_1799 stack, class_1297 entity, double x, double y, double z, boolean shotAtAngle) {
        super(class_1299.FIREWORK_ROCKET, world);
        this.stack = stack.method_7972();
        method_7432(entity);
        method_24203(x, y, z);
    }
}
