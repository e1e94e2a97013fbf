// Stand-in for Minecraft 1.21.1 (the host): ZombieEntity.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createZombieAttributes() {
        // The game's zombie also gets 2 armor here.
        return class_1308.method_26828().method_26868(class_5134.field_23717, 35.0).method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23721, 3.0).add(class_5134.field_23727);
    }

    protected boolean method_7216() {
        return true;
    }
}
