// Stand-in for Minecraft 1.21.1 (the host): EntityType: creates its entities through its factory.
package net.minecraft;

import java.util.function.Consumer;

public class class_1299<T extends class_1297> {
    /**
     * Eye height comes out as 0.85 × 1.8 = 1.53 here, while Minecraft gives standing players 1.62.
     */
    public static final class_1299<class_1657> PLAYER = register("player", (t, w) -> null, 0.6f, 1.8f);
    /**
     * This factory gives null, so method_5883 yields no item entity, whereas Minecraft builds an
     * ItemEntity.
     */
    public static final class_1299<class_1542> ITEM = register("item", (t, w) -> null, 0.25f, 0.25f);
    public static final class_1299<class_1642> ZOMBIE = register("zombie", class_1642::new, 0.6f, 1.95f);
    public static final class_1299<class_1548> CREEPER = register("creeper", class_1548::new, 0.6f, 1.7f);
    public static final class_1299<class_8949> BREEZE = register("breeze", class_8949::new, 0.6f, 1.77f);
    public static final class_1299<class_1428> field_6132 = register("chicken", class_1428::new, 0.4f, 0.7f);
    public static final class_1299<class_1559> field_6128 = register("endermite", class_1559::new, 0.4f, 0.3f);
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1538::new, 0.0f, 0.0f);
    public static final class_1299<class_1536> FISHING_BOBBER = register("fishing_bobber", (t, w) -> null, 0.25f, 0.25f);
    public static final class_1299<class_1667> field_6122 = register("arrow", class_1667::new, 0.5f, 0.5f);
    public static final class_1299<class_1679> field_6135 = register("spectral_arrow", class_1679::new, 0.5f, 0.5f);
    public static final class_1299<class_1685> field_6127 = register("trident", class_1685::new, 0.5f, 0.5f);
    public static final class_1299<class_1680> field_6068 = register("snowball", class_1680::new, 0.25f, 0.25f);
    public static final class_1299<class_1681> field_6144 = register("egg", class_1681::new, 0.25f, 0.25f);
    public static final class_1299<class_1684> field_6082 = register("ender_pearl", class_1684::new, 0.25f, 0.25f);
    public static final class_1299<class_1686> field_6045 = register("potion", class_1686::new, 0.25f, 0.25f);
    public static final class_1299<class_1683> field_6064 = register("experience_bottle", class_1683::new, 0.25f, 0.25f);
    public static final class_1299<class_1677> field_6049 = register("small_fireball", class_1677::new, 0.3125f, 0.3125f);
    public static final class_1299<class_1670> field_6129 = register("dragon_fireball", class_1670::new, 1.0f, 1.0f);
    public static final class_1299<class_1687> field_6130 = register("wither_skull", class_1687::new, 0.3125f, 0.3125f);
    public static final class_1299<class_1673> field_6124 = register("llama_spit", class_1673::new, 0.25f, 0.25f);
    public static final class_1299<class_1678> field_6100 = register("shulker_bullet", class_1678::new, 0.3125f, 0.3125f);
    public static final class_1299<class_8956> field_47243 = register("wind_charge", class_8956::new, 0.3125f, 0.3125f);
    /**
     * The factory gives null here too, whereas Minecraft builds a firework rocket.
     */
    public static final class_1299<class_1671> FIREWORK_ROCKET = register("firework_rocket", (t, w) -> null, 0.25f, 0.25f);

    private final class_1299.class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    public class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1299.class_4049<T> factory, float width, float height) {
        // Every type lands in MISC here, while Minecraft puts zombies, creepers, breezes and
        // endermites in MONSTER and chickens in CREATURE.
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id), new class_1299<>(factory, class_1311.MISC, class_4048.method_18385(width, height)));
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public class_1311 getSpawnGroup() {
        return spawnGroup;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    /** Creates the entity centred on the block; the caller spawns it. */
    public T method_5888(class_3218 world, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        // reason, alignPosition and invertY are ignored and mobs are not initialized here, unlike
        // Minecraft.
        T entity = method_5883(world);
        if (entity == null) return null;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360.0f, 0.0f);
        if (afterConsumer != null) afterConsumer.accept(entity);
        return entity;
    }

    @Override
    public String toString() {
        return "EntityType " + class_7923.field_41177.method_29113(this).map(k -> k.method_29177().toString()).orElse("?");
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
