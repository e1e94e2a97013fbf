// Stand-in for Minecraft 1.21.1 (the host): ThrownItemEntity: thrown items break on collision.
package net.minecraft;

public abstract class class_3857 extends class_1682 {
    private class_1799 item = class_1799.field_8037;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        super(type, world);
        setOwnerAtEye(owner);
    }

    public void method_16940(class_1799 stack) {
        this.item = stack.method_7972();
    }

    public class_1799 getItem() {
        return item;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        hit.method_17782().method_5643(method_48923().thrown(this, method_24921()), 0.0f);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Minecraft's ThrownItemEntity leaves removal to subclasses such as the snowball; this
        // stub discards the entity itself on the server.
        if (!method_37908().field_9236) method_31472();
    }
}
