// Stand-in for Minecraft 1.21.1 (the host): SpawnEggItem.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    public class_1299<?> getEntityType() {
        return type;
    }

    /** Spawns the entity beside the clicked face. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!(context.getWorld() instanceof class_3218 world)) return class_1269.field_5812;
        // This is always the block beside the clicked face, unlike Minecraft, which spawns inside
        // the clicked block when that block has no collision shape.
        class_2338 pos = context.getHit().method_17777().method_10093(context.getHit().method_17780());
        class_1297 entity = type.method_5888(world, null, pos, class_3730.SPAWN_EGG, true, false);
        if (entity != null) {
            world.method_8649(entity);
            if (!context.getPlayer().method_7337()) context.getStack().method_7934(1);
        }
        return class_1269.CONSUME;
    }
}
