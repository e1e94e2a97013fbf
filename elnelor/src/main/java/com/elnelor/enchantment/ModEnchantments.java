/*
 * Builds registry keys in the enchantment registry under the "elnelor" namespace. The listeners
 * look enchantments up at runtime by these keys, as the iron_bite and public_target code does.
 * register only logs a message.
 */
package com.elnelor.enchantment;

import com.elnelor.Ravens_mod;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * 模组附魔的注册键，此处仅维护附魔 ID。
 */
public class ModEnchantments {

    /** 共享目标：箭射中生物后周围其他生物以该生物为目标 */
    public static final class_5321<class_1887> PUBLIC_TARGET = of("public_target");

    public static final class_5321<class_1887> DURABLE = of("durable");

    public static final class_5321<class_1887> RUSH = of("rush");

    /** 咬噬：头盔附魔，右键食用手中的特定物品 */
    public static final class_5321<class_1887> IRON_BITE = of("iron_bite");

    /**
     * Each key pairs the enchantment registry with the id "elnelor:<path>".
     */
    private static class_5321<class_1887> of(String path) {
        class_2960 id = class_2960.method_60655("elnelor", path);
        return class_5321.method_29179(class_7924.field_41265, id);
    }

    public static void register() {
        Ravens_mod.LOGGER.info("Registering Mod Enchantments for elnelor");
    }
}
