// Stand-in for Minecraft 1.21.1 (the host): MobEntity.
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_9460 {
    public final class_1355 field_6201 = new class_1355();
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        // Minecraft also skips this when world is null; here a null world throws.
        if (!world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 getTarget() {
        return target;
    }
}
