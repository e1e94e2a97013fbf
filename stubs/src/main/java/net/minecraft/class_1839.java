// Stand-in for Minecraft 1.21.1 (the host): UseAction.
package net.minecraft;

public enum class_1839 {
    NONE, EAT, DRINK, BLOCK, field_8953, field_8951
}
