// Stand-in for Minecraft 1.21.1 (the host): EquipmentSlot.
package net.minecraft;

public enum class_1304 {
    field_6173(-1), field_6171(-1), FEET(0), LEGS(1), CHEST(2), field_6169(3);

    public final int armorIndex;

    class_1304(int armorIndex) {
        this.armorIndex = armorIndex;
    }
}
