/*
 * Registers two class_1291 instances under the elnelor namespace in class_7923.field_41174 while
 * the class initializes, and keeps both the registered objects and their class_6880 entries.
 * Calling init triggers that initialization.
 */
package com.elnelor.effect;

import com.elnelor.Ravens_mod;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModEffect {
    public static final class_1291 ZOMBIE_HATRED = register("zombie_hatred", new ZombieHatredEffect());
    /**
     * Must follow ZOMBIE_HATRED so the effect is registered before method_47983 looks it up;
     * GREAT_STRENGTH_ENTRY depends on the same textual order.
     */
    public static final class_6880<class_1291> ZOMBIE_HATRED_ENTRY = class_7923.field_41174.method_47983(ZOMBIE_HATRED);

    public static final class_1291 GREAT_STRENGTH = register("great_strength", new GreatStrengthEffect());
    public static final class_6880<class_1291> GREAT_STRENGTH_ENTRY = class_7923.field_41174.method_47983(GREAT_STRENGTH);

    public static class_1291 register(String name, class_1291 statusEffect) {
        return class_2378.method_10230(class_7923.field_41174, class_2960.method_60655("elnelor", name), statusEffect);
    }

    public static void init(){
        ModEffect.register();
    }

    //Need this method just to init the class
    public static void register() {
        Ravens_mod.LOGGER.info("Registering Mod Effects!");
    }
}
