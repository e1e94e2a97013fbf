// Stand-in for Minecraft 1.21.1 (the host): LingeringPotionItem: thrown like a splash potion; the stand-in makes no effect clouds.
package net.minecraft;

public class class_1822 extends class_1828 {
    public class_1822(class_1792.class_1793 settings) {
        super(settings);
    }
}
