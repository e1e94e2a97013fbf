// Stand-in for Minecraft 1.21.1 (the host): StatusEffects.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5898 = register("absorption", new class_1291(class_4081.field_18271, 0x2552A5) {});
    public static final class_6880<class_1291> field_5906 = register("slow_falling", new class_1291(class_4081.field_18271, 0xF3CFB9) {});
    public static final class_6880<class_1291> field_5907 = register("resistance", new class_1291(class_4081.field_18271, 0x9146F0) {});
    public static final class_6880<class_1291> field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0) {});
    public static final class_6880<class_1291> field_5910 = register("strength", new class_1291(class_4081.field_18271, 0xFFC700) {});
    public static final class_6880<class_1291> field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48) {});
    public static final class_6880<class_1291> field_5918 = register("fire_resistance", new class_1291(class_4081.field_18271, 0xFF9900) {});
    /** Instant health heals 4 << amplifier on its tick. */
    public static final class_6880<class_1291> field_5915 = register("instant_health", new class_1291(class_4081.field_18271, 0xF82423) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            return duration >= 1;
        }

        @Override
        public boolean method_5572(class_1309 entity, int amplifier) {
            // Heals every entity here, whereas Minecraft's instant health damages undead targets
            // instead.
            entity.heal((float) Math.max(4 << amplifier, 0));
            return true;
        }
    });

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_7923.field_41174.method_47983(class_2378.method_10230(class_7923.field_41174, class_2960.method_60654(id), effect));
    }
}
