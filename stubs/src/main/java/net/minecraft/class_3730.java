// Stand-in for Minecraft 1.21.1 (the host): SpawnReason.
package net.minecraft;

public enum class_3730 {
    NATURAL, SPAWN_EGG, COMMAND, BREEDING, field_16461
}
