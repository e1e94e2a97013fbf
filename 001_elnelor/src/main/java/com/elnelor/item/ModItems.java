/*
 * Builds the mod's items as static fields and registers each one when the class initializes,
 * through registerItem, which files the item under an "elnelor" ID and hands the same instance
 * back to the field.
 */
package com.elnelor.item;

import com.elnelor.Ravens_mod;
import com.elnelor.item.awaken.AwakenBow;
import com.elnelor.item.awaken.AwakenIronSword;
import com.elnelor.item.awaken.AwakenTrident;

import net.minecraft.class_1792;
import net.minecraft.class_1812;
import net.minecraft.class_1822;
import net.minecraft.class_1828;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * Only the bow gets a numeric setting here (384 via method_7895); TrollingSword builds its own
     * settings inside its constructor, so it takes no argument.
     */
    public static final class_1792 AWAKEN_BOW = registerItem("awaken_bow", new AwakenBow(new class_1792.class_1793().method_7895(384)));

    public static final class_1792 AWAKEN_IRON_SWORD = registerItem("awaken_iron_sword", new AwakenIronSword());

    public static final class_1792 AWAKEN_TRIDENT = registerItem("awaken_trident", new AwakenTrident(new class_1792.class_1793()));

    public static final class_1792 TROLLING_SWORD = registerItem("trolling_sword", new TrollingSword());

    /**
     * The three potion items share identical settings (stack size 1); the splash and lingering ones
     * are thrown instead of drunk.
     */
    public static final class_1792 GREAT_STRENGTH_POTION = registerItem(
            "great_strength_potion",
            new class_1812(new class_1792.class_1793().method_7889(1))
    );
    public static final class_1792 GREAT_STRENGTH_SPLASH_POTION = registerItem(
            "great_strength_splash_potion",
            new class_1828(new class_1792.class_1793().method_7889(1))
    );
    public static final class_1792 GREAT_STRENGTH_LINGERING_POTION = registerItem(
            "great_strength_lingering_potion",
            new class_1822(new class_1792.class_1793().method_7889(1))
    );

    /**
     * Returning the registered item lets each field be declared and registered in a single
     * expression.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        // Every item ID falls under the "elnelor" namespace, so the name alone must be unique
        // within this mod.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("elnelor", name), item);
    }

    /**
     * The body only logs, but calling it forces class initialization, which runs every static
     * registerItem call above in declaration order.
     */
    public static void register() {
        Ravens_mod.LOGGER.info("Registering Mod Items!");
    }
}
