// Stand-in for Minecraft 1.21.1 (the host): ClientPlayNetworkHandler (no networking here).
package net.minecraft;

public class class_634 {
}
