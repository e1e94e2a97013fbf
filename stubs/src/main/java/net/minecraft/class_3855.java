// Stand-in for Minecraft 1.21.1 (the host): AbstractFireballEntity.
package net.minecraft;

public abstract class class_3855 extends class_1668 {
    protected class_3855(class_1299<? extends class_3855> type, class_1937 world) {
        super(type, world);
    }
}
