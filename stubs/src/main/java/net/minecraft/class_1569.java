// Stand-in for Minecraft 1.21.1 (the host): Monster.
package net.minecraft;

public interface class_1569 {
}
