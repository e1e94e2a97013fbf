// Stand-in for Minecraft 1.21.1 (the host): EntityAttributes.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0);
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32.0);
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0.0);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0);
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0);
    public static final class_6880<class_1320> field_23727 = register("zombie.spawn_reinforcements", 0.0);
    public static final class_6880<class_1320> field_47759 = register("player.entity_interaction_range", 3.0);
    public static final class_6880<class_1320> field_47760 = register("generic.scale", 1.0);

    /**
     * Only a default is passed here, while Minecraft's attributes also carry a clamped minimum and
     * maximum.
     */
    private static class_6880<class_1320> register(String id, double fallback) {
        return class_7923.ATTRIBUTE.method_47983(class_2378.method_10230(class_7923.ATTRIBUTE, class_2960.method_60654(id), new class_1320(fallback)));
    }
}
