// Stand-in for Minecraft 1.21.1 (the host): ZombieEntityRenderer.
package net.minecraft;

public class class_3886 extends class_968<class_1642, Object> {
    public class_3886(class_5617.class_5618 context) {
        super(context, new Object());
    }
}
