// Stand-in for Minecraft 1.21.1 (the host): Blocks.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = register("air", new class_2248(0));
    public static final class_2248 STONE = register("stone", new class_2248(1.5f));
    public static final class_2248 DIRT = register("dirt", new class_2248(0.5f));
    public static final class_2248 OBSIDIAN = register("obsidian", new class_2248(50));
    public static final class_2248 BEDROCK = register("bedrock", new class_2248(-1));
    public static final class_2248 WATER = register("water", new class_2248(100));
    public static final class_2248 field_10036 = register("fire", new class_2248(0));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.BLOCK, class_2960.method_60654(id), block);
    }
}
