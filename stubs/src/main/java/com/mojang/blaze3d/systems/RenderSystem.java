// Stand-in for Blaze3D (the host's renderer): no drawing here, only the state the mod sets.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static boolean blend;

    public static void enableBlend() {
        blend = true;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }
}
