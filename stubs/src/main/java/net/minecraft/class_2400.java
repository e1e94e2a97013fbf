// Stand-in for Minecraft 1.21.1 (the host): SimpleParticleType.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(String name) {
        super(name);
    }

    @Override
    public class_2396<?> getType() {
        return this;
    }
}
