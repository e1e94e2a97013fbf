/*
 * Renders with class_882's behaviour, but method_3892 returns the fixed texture
 * elnelor:textures/entity/fire_chicken.png for every entity, and two class_1309 hooks are
 * forwarded to the superclass's class_1308 versions.
 */
package com.elnelor.client.render;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_882;

public class FireChickenEntityRenderer extends class_882 {
    private static final class_2960 TEXTURE = class_2960.method_60655("elnelor", "textures/entity/fire_chicken.png");

    public FireChickenEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @SuppressWarnings("nullness:override.return.invalid")
    @Override
    public class_2960 method_3892(class_1428 entity){
        return TEXTURE;
    }

    @SuppressWarnings("override.receiver.invalid")
    @Override
    protected float method_55832(class_1309 entity) {
        // Casts before delegating, so callers must pass a class_1308 instance or a
        // ClassCastException is thrown; method_4055 below has the same requirement.
        return super.method_55833((class_1308) entity);
    }

    @Override
    protected boolean method_4055(class_1309 entity) {
        return super.method_4071((class_1308) entity);
    }
}
