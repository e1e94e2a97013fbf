// Stand-in for Minecraft 1.21.1 (the host): ToolMaterial.
package net.minecraft;

public interface class_1832 {
    int getDurability();
}
