// Stand-in for Minecraft 1.21.1 (the host): Registries (the static ones).
package net.minecraft;

/**
 * All of these are plain registries here; Minecraft's item, block and entity type registries are
 * defaulted ones.
 */
public class class_7923 {
    public static final class_2370<class_1291> field_41174 = new class_2370<>(class_7924.STATUS_EFFECT);
    public static final class_2370<class_1299<?>> field_41177 = new class_2370<>(class_7924.ENTITY_TYPE);
    public static final class_2370<class_1792> field_41178 = new class_2370<>(class_7924.ITEM);
    public static final class_2370<class_1842> field_41179 = new class_2370<>(class_7924.field_41215);
    public static final class_2370<class_1761> field_44687 = new class_2370<>(class_7924.field_44688);
    public static final class_2370<class_2248> BLOCK = new class_2370<>(class_7924.BLOCK);
    public static final class_2370<class_1320> ATTRIBUTE = new class_2370<>(class_7924.ATTRIBUTE);
}
