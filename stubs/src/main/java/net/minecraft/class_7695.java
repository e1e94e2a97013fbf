// Stand-in for Minecraft 1.21.1 (the host): ToggleableFeature.
package net.minecraft;

public interface class_7695 {
}
