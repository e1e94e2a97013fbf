// Stand-in for Minecraft 1.21.1 (the host): RegistryKeys.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1842>> field_41215 = class_5321.method_29180(class_2960.method_60654("potion"));
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.method_29180(class_2960.method_60654("enchantment"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60654("item_group"));
    public static final class_5321<class_2378<class_1291>> STATUS_EFFECT = class_5321.method_29180(class_2960.method_60654("mob_effect"));
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = class_5321.method_29180(class_2960.method_60654("entity_type"));
    public static final class_5321<class_2378<class_1792>> ITEM = class_5321.method_29180(class_2960.method_60654("item"));
    public static final class_5321<class_2378<class_2248>> BLOCK = class_5321.method_29180(class_2960.method_60654("block"));
    public static final class_5321<class_2378<class_1320>> ATTRIBUTE = class_5321.method_29180(class_2960.method_60654("attribute"));
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.method_29180(class_2960.method_60654("dimension"));
}
