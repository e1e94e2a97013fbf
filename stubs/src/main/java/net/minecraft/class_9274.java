// Stand-in for Minecraft 1.21.1 (the host): AttributeModifierSlot.
package net.minecraft;

public enum class_9274 {
    ANY, field_49217, OFFHAND, ARMOR
}
