// Stand-in for Minecraft 1.21.1 (the host): Goal (AI is not run here; goals are only held).
package net.minecraft;

public abstract class class_1352 {
}
