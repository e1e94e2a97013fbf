// Stand-in for Minecraft 1.21.1 (the host): ParticleEffect.
package net.minecraft;

public interface class_2394 {
    class_2396<?> getType();
}
