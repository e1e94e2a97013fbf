// Stand-in for Minecraft 1.21.1 (the host): LivingEntityRenderer: its render scales the entity.
package net.minecraft;

public abstract class class_922<T extends class_1309, M> extends class_897<T> {
    protected final M model;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Render only runs the scale step here; Minecraft's also draws the model and its features.
        method_4042(entity, matrices, tickDelta);
    }

    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    protected boolean method_4055(class_1309 entity) {
        return false;
    }

    protected float method_55832(class_1309 entity) {
        return entity.method_6109() ? shadowRadius * 0.5f : shadowRadius;
    }
}
