// Stand-in for Minecraft 1.21.1 (the host): DefaultAttributeRegistry: a living entity type needs its defaults before one can be created.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    static {
        register(class_1299.PLAYER, class_1309.createLivingAttributes().method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23719, 0.1).add(class_5134.field_23723).add(class_5134.field_47759));
        register(class_1299.ZOMBIE, class_1642.createZombieAttributes());
        register(class_1299.CREEPER, class_1308.method_26828().method_26868(class_5134.field_23719, 0.25));
        register(class_1299.BREEZE, class_1308.method_26828().method_26868(class_5134.field_23716, 30.0));
        register(class_1299.field_6128, class_1308.method_26828().method_26868(class_5134.field_23716, 8.0));
        register(class_1299.field_6132, class_1428.method_26882());
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        DEFAULTS.put(type, builder.build());
    }

    /**
     * A type with no defaults throws here, whereas Minecraft's lookup returns null for it.
     */
    public static class_5132 get(class_1299<?> type) {
        class_5132 container = DEFAULTS.get(type);
        if (container == null) throw new IllegalStateException("No default attributes registered for " + type);
        return container;
    }
}
