// Stand-in for Minecraft 1.21.1 (the host): ChickenEntityRenderer.
package net.minecraft;

public class class_882 extends class_927<class_1428, class_558<class_1428>> {
    private static final class_2960 TEXTURE = class_2960.method_60654("textures/entity/chicken.png");

    public class_882(class_5617.class_5618 context) {
        super(context, new class_558<>(), 0.3f);
    }

    @Override
    public class_2960 method_3931(class_1428 entity) {
        return method_3892(entity);
    }

    public class_2960 method_3892(class_1428 entity) {
        return TEXTURE;
    }
}
