// Stand-in for Minecraft 1.21.1 (the host): PotionEntity: a thrown potion; where it breaks, its potion's effects go on the living entities within 4 blocks.
package net.minecraft;

public class class_1686 extends class_3857 {
    public class_1686(class_1299<? extends class_1686> type, class_1937 world) {
        super(type, world);
    }

    public class_1686(class_1937 world, class_1309 owner) {
        super(class_1299.field_6045, owner, world);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        class_1844 contents = getItem().get(class_9334.field_49651);
        if (!method_37908().field_9236 && contents != null) {
            method_37908().method_8390(class_1309.class, method_5829().method_1014(4.0), e -> true).forEach(contents::applyTo);
        }
        super.method_7488(hitResult);
    }
}
