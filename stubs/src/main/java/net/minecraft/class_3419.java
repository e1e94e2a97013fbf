// Stand-in for Minecraft 1.21.1 (the host): SoundCategory.
package net.minecraft;

public enum class_3419 {
    MASTER, NEUTRAL, HOSTILE, field_15248
}
