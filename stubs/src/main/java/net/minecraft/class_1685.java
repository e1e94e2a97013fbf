// Stand-in for Minecraft 1.21.1 (the host): TridentEntity: deals 8 on an entity hit and bounces back slowly; rests on a block.
package net.minecraft;

public class class_1685 extends class_1665 {
    private class_1799 stack = new class_1799(class_1802.field_8547);

    public class_1685(class_1299<? extends class_1685> type, class_1937 world) {
        super(type, world);
    }

    public class_1685(class_1937 world, class_1309 owner, class_1799 stack) {
        this(class_1299.field_6127, world);
        setOwnerAtEye(owner);
        this.stack = stack.method_7972();
    }

    public class_1799 method_54759() {
        return stack;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        hit.method_17782().method_5643(method_48923().trident(this, method_24921()), 8.0f);
        class_243 v = method_18798();
        method_18800(v.field_1352 * -0.01, v.field_1351 * -0.1, v.field_1350 * -0.01);
    }
}
