package com.elnelor.item;

import net.minecraft.class_1792;

/**
 * Plain item with default settings; ModItems registers it as elnelor:copper_egg.
 */
public class CopperEgg extends class_1792 {
    public CopperEgg() {
        super(new class_1792.class_1793());
    }
}
