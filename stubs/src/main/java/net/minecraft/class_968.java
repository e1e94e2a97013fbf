// Stand-in for Minecraft 1.21.1 (the host): ZombieBaseEntityRenderer.
package net.minecraft;

public abstract class class_968<T extends class_1642, M> extends class_909<T, M> {
    private static final class_2960 TEXTURE = class_2960.method_60654("textures/entity/zombie/zombie.png");

    protected class_968(class_5617.class_5618 context, M model) {
        super(context, model, 0.5f);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return TEXTURE;
    }
}
