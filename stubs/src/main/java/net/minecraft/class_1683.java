// Stand-in for Minecraft 1.21.1 (the host): ExperienceBottleEntity.
package net.minecraft;

/**
 * This stub adds no impact handling; the game's bottle breaks and drops experience.
 */
public class class_1683 extends class_3857 {
    public class_1683(class_1299<? extends class_1683> type, class_1937 world) {
        super(type, world);
    }

    public class_1683(class_1937 world, class_1309 owner) {
        super(class_1299.field_6064, owner, world);
    }
}
