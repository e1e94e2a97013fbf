// Stand-in for Minecraft 1.21.1 (the host): WindChargeEntity.
package net.minecraft;

public class class_8956 extends class_9236 {
    public class_8956(class_1299<? extends class_8956> type, class_1937 world) {
        super(type, world);
    }

    public class_8956(class_1657 user, class_1937 world, double x, double y, double z) {
        this(class_1299.field_47243, world);
        method_7432(user);
        method_24203(x, y, z);
    }
}
