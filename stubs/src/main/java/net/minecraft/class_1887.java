// Stand-in for Minecraft 1.21.1 (the host): Enchantment (data driven; only what the mod and its data name).
package net.minecraft;

public class class_1887 {
    private final class_2960 id;
    private final int maxLevel;

    public class_1887(class_2960 id, int maxLevel) {
        this.id = id;
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public String toString() {
        return "Enchantment " + id;
    }
}
