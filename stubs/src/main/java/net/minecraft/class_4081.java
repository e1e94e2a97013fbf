// Stand-in for Minecraft 1.21.1 (the host): StatusEffectCategory.
package net.minecraft;

public enum class_4081 {
    field_18271, field_18272, NEUTRAL
}
