// Stand-in for Minecraft 1.21.1 (the host): DrawContext: records the textures drawn and where.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Draw(class_2960 texture, int x, int y, int width, int height) {
    }

    public final List<Draw> draws = new ArrayList<>();

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        draws.add(new Draw(texture, x, y, width, height));
    }
}
