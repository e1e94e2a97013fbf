// Stand-in for Minecraft 1.21.1 (the host): ToolMaterials.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_8923(250);

    private final int durability;

    class_1834(int durability) {
        this.durability = durability;
    }

    @Override
    public int getDurability() {
        return durability;
    }
}
