// Stand-in for Minecraft 1.21.1 (the host): ProjectileItem.
package net.minecraft;

public interface class_9463 {
}
