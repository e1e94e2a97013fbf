// Stand-in for Minecraft 1.21.1 (the host): AbstractDustParticleEffect.
package net.minecraft;

public abstract class class_9679 implements class_2394 {
    private final float scale;

    protected class_9679(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
