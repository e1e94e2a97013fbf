// Stand-in for Minecraft 1.21.1 (the host): DataComponentTypes.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
    public static final class_9331<class_9304> ENCHANTMENTS = new class_9331<>("enchantments");
    public static final class_9331<class_9304> STORED_ENCHANTMENTS = new class_9331<>("stored_enchantments");
    public static final class_9331<class_9285> ATTRIBUTE_MODIFIERS = new class_9331<>("attribute_modifiers");
}
