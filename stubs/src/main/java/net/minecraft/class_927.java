// Stand-in for Minecraft 1.21.1 (the host): MobEntityRenderer.
package net.minecraft;

public abstract class class_927<T extends class_1308, M> extends class_922<T, M> {
    protected class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /**
     * This only defers to the parent and skips Minecraft's checks for a custom name and for the
     * entity being targeted.
     */
    protected boolean method_4071(class_1308 entity) {
        return super.method_4055(entity);
    }

    protected float method_55833(class_1308 entity) {
        return super.method_55832(entity);
    }
}
