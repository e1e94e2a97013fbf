/*
 * Holds two entity types, each built and registered in a static field, and pairs each with its
 * attribute builder in registerEntities. That method reads the fields, which loads the class, so
 * both types are registered before their attributes.
 */
package com.elnelor.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * The static initializers register both types under the "elnelor" namespace when this class is
 * first loaded.
 */
public class ModEntities {

    /**
     * The hitbox is 0.6 wide and 1.95 high; the registry id is elnelor:horde_core_zombie.
     */
    public static final class_1299<HordeCoreZombie> HORDE_CORE_ZOMBIE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("elnelor", "horde_core_zombie"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, HordeCoreZombie::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.95f))
                    .build()
    );

    /**
     * Uses a 0.4 by 0.7 hitbox; FireChicken.method_6471 also builds its offspring from this type.
     */
    public static final class_1299<FireChicken> FIRE_CHICKEN = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("elnelor", "fire_chicken"),
        FabricEntityTypeBuilder.create(class_1311.field_6294, FireChicken::new)
                .dimensions(class_4048.method_18385(0.4f, 0.7f))
                .build()
    );

    /**
     * Called once, this links each type to the builder its class provides; instances made through
     * these types rely on those defaults.
     */
    public static void registerEntities() {
        FabricDefaultAttributeRegistry.register(HORDE_CORE_ZOMBIE, HordeCoreZombie.createHordeCoreAttributes());
        FabricDefaultAttributeRegistry.register(FIRE_CHICKEN, FireChicken.createFireChickenAttributes());
    }
}
