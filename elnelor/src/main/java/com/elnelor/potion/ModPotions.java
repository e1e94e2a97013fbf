/*
 * Creates six potions, a base, long and strong form for each of two custom effects, and registers
 * each under the elnelor namespace as its static field is initialized, in field order.
 */
package com.elnelor.potion;

import com.elnelor.Ravens_mod;
import com.elnelor.effect.ModEffect;

import net.minecraft.class_1293;
import net.minecraft.class_1842;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModPotions {
    public static final class_1842 GREAT_STRENGTH_POTION = registerPotion("great_strength_potion",
            new class_1842(new class_1293(ModEffect.GREAT_STRENGTH_ENTRY, 1800, 0))); // 1:30

    /**
     * Same effect and last argument as the base form; only the duration grows, from 1800 to 9600.
     */
    public static final class_1842 GREAT_STRENGTH_POTION_LONG = registerPotion("great_strength_potion_long",
            new class_1842(new class_1293(ModEffect.GREAT_STRENGTH_ENTRY, 9600, 0))); // 8:00

    public static final class_1842 GREAT_STRENGTH_POTION_STRONG = registerPotion("great_strength_potion_strong",
            new class_1842(new class_1293(ModEffect.GREAT_STRENGTH_ENTRY, 1800, 1))); // 1:30


    public static final class_1842 ZOMBIE_HATRED_POTION = registerPotion("zombie_hatred_potion",
            new class_1842(new class_1293(ModEffect.ZOMBIE_HATRED_ENTRY, 1800, 0))); // 1:30

    public static final class_1842 ZOMBIE_HATRED_POTION_LONG = registerPotion("zombie_hatred_potion_long",
            new class_1842(new class_1293(ModEffect.ZOMBIE_HATRED_ENTRY, 9600, 0))); // 8:00

    public static final class_1842 ZOMBIE_HATRED_POTION_STRONG = registerPotion("zombie_hatred_potion_strong",
            new class_1842(new class_1293(ModEffect.ZOMBIE_HATRED_ENTRY, 1800, 1))); // 1:30

    



    /**
     * Ids take the form elnelor:name, e.g. elnelor:zombie_hatred_potion.
     */
    private static class_1842 registerPotion(String name, class_1842 potion) {
        // Builds the id from the fixed namespace plus the given name and stores the potion in the
        // registry; the field holds the call's result.
        return class_2378.method_10230(class_7923.field_41179, class_2960.method_60655("elnelor", name), potion);
    }

    public static void register() {
        // Only logs, but calling any static method first runs the field initializers above, which
        // perform the registrations.
        Ravens_mod.LOGGER.info("Registering Mod Potions for elnelor");
    }
}
