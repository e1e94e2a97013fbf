// Stand-in for Minecraft 1.21.1 (the host): AbstractWindChargeEntity.
package net.minecraft;

public abstract class class_9236 extends class_1668 {
    protected class_9236(class_1299<? extends class_9236> type, class_1937 world) {
        super(type, world);
    }
}
