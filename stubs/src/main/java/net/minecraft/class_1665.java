// Stand-in for Minecraft 1.21.1 (the host): PersistentProjectileEntity (arrows, tridents).
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public class_1665.class_1666 field_7572 = class_1665.class_1666.DISALLOWED;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    /** Damage grows with speed; the arrow is the direct source and its owner the attacker. */
    @Override
    protected void method_7454(class_3966 hit) {
        float damage = (float) Math.ceil(method_18798().method_1033() * 2.0);
        if (hit.method_17782().method_5643(method_48923().arrow(this, method_24921()), damage)) method_31472();
    }

    public enum class_1666 {
        DISALLOWED, field_7593, field_7594
    }
}
