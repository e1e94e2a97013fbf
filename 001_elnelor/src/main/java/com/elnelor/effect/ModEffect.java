/*
 * Registers the great_strength effect under the "elnelor" namespace while this class initializes.
 * It keeps both the effect and its registry entry, and the block-use listener uses that entry to
 * detect and read the effect.
 */
package com.elnelor.effect;

import com.elnelor.Ravens_mod;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModEffect {

    public static void register() {
        Ravens_mod.LOGGER.info("Registering Mod Effects!");
    }

    public static class_1291 register(String name, class_1291 statusEffect) {
        return class_2378.method_10230(
                class_7923.field_41174,
                class_2960.method_60655("elnelor", name),
                statusEffect
        );
    }

    public static final class_1291 GREAT_STRENGTH = register("great_strength", new GreatStrengthEffect());
    /**
     * This is declared after GREAT_STRENGTH because static fields initialize in order; looking it
     * up any earlier would pass null.
     */
    public static final class_6880<class_1291> GREAT_STRENGTH_ENTRY =
            class_7923.field_41174.method_47983(GREAT_STRENGTH);
}
