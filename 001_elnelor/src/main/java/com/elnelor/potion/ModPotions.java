/*
 * Registers three potion variants of ModEffect.GREAT_STRENGTH_ENTRY in the potion registry from
 * the static field initializers, so registration happens when the class is first initialized.
 * register() only logs, but calling it forces that initialization, so it must be called before the
 * fields are needed.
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

    /**
     * The second constructor argument is the duration in ticks and the third the amplifier: 1800
     * ticks is 90 seconds at 20 ticks per second, the long form has 8 * 1200 = 9600 ticks (8
     * minutes), and the strong form keeps 1800 ticks with amplifier 1.
     */
    public static final class_1842 GREAT_STRENGTH_POTION = registerPotion("great_strength_potion",
            new class_1842(new class_1293(ModEffect.GREAT_STRENGTH_ENTRY, 1800 * 1, 0)));
    public static final class_1842 GREAT_STRENGTH_POTION_LONG = registerPotion("great_strength_potion_long",
            new class_1842(new class_1293(ModEffect.GREAT_STRENGTH_ENTRY, 8 * 1200, 0)));
    public static final class_1842 GREAT_STRENGTH_POTION_STRONG = registerPotion("great_strength_potion_strong",
            new class_1842(new class_1293(ModEffect.GREAT_STRENGTH_ENTRY, 1800, 1)));


    private static class_1842 registerPotion(String name, class_1842 potion) {
        // Ids land in the "elnelor" namespace, for example elnelor:great_strength_potion.
        return (class_1842) class_2378.method_10230(class_7923.field_41179, class_2960.method_60655("elnelor", name), potion);

    }

    /**
     * Calling this static method loads the class and runs the registerPotion initializers above,
     * which is the only work it causes.
     */
    public static void register() {
        Ravens_mod.LOGGER.info("Registering Mod Potions for elnelor");
    }
}
