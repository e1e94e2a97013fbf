// Stand-in for Minecraft 1.21.1 (the host): EnchantmentLevelEntry.
package net.minecraft;

public class class_1889 {
    public final class_6880<class_1887> enchantment;
    public final int level;

    public class_1889(class_6880<class_1887> enchantment, int level) {
        this.enchantment = enchantment;
        this.level = level;
    }
}
