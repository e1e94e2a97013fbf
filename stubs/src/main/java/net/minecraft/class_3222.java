// Stand-in for Minecraft 1.21.1 (the host): ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3225 interactionManager = new class_3225(this);

    public class_3222(class_3218 world) {
        super(world);
    }
}
