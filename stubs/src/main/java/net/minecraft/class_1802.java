// Stand-in for Minecraft 1.21.1 (the host): Items (the vanilla items the mod and its host paths name).
package net.minecraft;

public class class_1802 {
    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    /**
     * Lingering potion is built as a plain drinkable class_1812 here, not class_1822, unlike
     * Minecraft, where it is a LingeringPotionItem thrown on use.
     */
    public static final class_1792 field_8150 = register("lingering_potion", new class_1812(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8229 = register("bread", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8255 = register("shield", new class_1792(new class_1792.class_1793().method_7895(336)));
    public static final class_1792 field_8288 = register("totem_of_undying", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8309 = register("beetroot_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8317 = register("wheat_seeds", new class_1792(new class_1792.class_1793()));
    /**
     * Fishing rod, shield, snowball, ender pearl, egg and firework rocket are plain class_1792
     * items here, not the item classes Minecraft gives them.
     */
    public static final class_1792 field_8378 = register("fishing_rod", new class_1792(new class_1792.class_1793().method_7895(64)));
    /**
     * Splash potion is also a drinkable class_1812 here, not class_1828, unlike Minecraft, where
     * it is thrown.
     */
    public static final class_1792 field_8436 = register("splash_potion", new class_1812(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8543 = register("snowball", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8547 = register("trident", new class_1835(new class_1792.class_1793().method_7895(250)));
    public static final class_1792 field_8574 = register("potion", new class_1812(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8634 = register("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8639 = register("firework_rocket", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8687 = register("emerald", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8725 = register("redstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8759 = register("lapis_lazuli", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8803 = register("egg", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_22020 = register("netherite_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27022 = register("copper_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_28657 = register("big_dripleaf", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_46249 = register("pumpkin_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_46250 = register("melon_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_49821 = register("breeze_rod", new class_1792(new class_1792.class_1793()));
    public static final class_1792 ENCHANTED_BOOK = register("enchanted_book", new class_1772(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 BOW = register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
    public static final class_1792 IRON_SWORD = register("iron_sword", new class_1829(class_1834.field_8923, new class_1792.class_1793()));
    public static final class_1792 IRON_AXE = register("iron_axe", new class_1743(class_1834.field_8923, new class_1792.class_1793()));
    public static final class_1792 IRON_HELMET = register("iron_helmet", new class_1792(new class_1792.class_1793().method_7895(165)));
    public static final class_1792 STONE = register("stone", new class_1747(class_2246.STONE, new class_1792.class_1793()));
    public static final class_1792 DIRT = register("dirt", new class_1747(class_2246.DIRT, new class_1792.class_1793()));
    public static final class_1792 OBSIDIAN = register("obsidian", new class_1747(class_2246.OBSIDIAN, new class_1792.class_1793()));
    public static final class_1792 BEDROCK = register("bedrock", new class_1747(class_2246.BEDROCK, new class_1792.class_1793()));

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), item);
    }
}
