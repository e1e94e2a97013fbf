// Stand-in for Minecraft 1.21.1 (the host): ChickenEntityModel.
package net.minecraft;

public class class_558<T extends class_1297> {
}
