// Stand-in for Minecraft 1.21.1 (the host): ArrowEntity.
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }

    public class_1667(class_1937 world, class_1309 owner) {
        this(class_1299.field_6122, world);
        setOwnerAtEye(owner);
    }
}
