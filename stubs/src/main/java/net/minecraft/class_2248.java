// Stand-in for Minecraft 1.21.1 (the host): Block.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    class_1792 item;

    public class_2248(float hardness) {
        super(hardness);
    }

    public static int method_9507(class_2680 state) {
        // This gives the block's registry id, unlike Minecraft, which numbers each block state.
        return class_7923.BLOCK.getRawId(state.method_26204());
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_2680 method_9605(class_1750 context) {
        return defaultState;
    }

    @Override
    public class_1792 method_8389() {
        class_1792 air = class_1802.AIR;
        return item != null ? item : air;
    }
}
