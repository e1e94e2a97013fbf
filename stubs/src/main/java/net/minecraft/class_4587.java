// Stand-in for Minecraft 1.21.1 (the host): MatrixStack (no transforms are computed here).
package net.minecraft;

public class class_4587 {
}
