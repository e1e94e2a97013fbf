// Stand-in for Minecraft 1.21.1 (the host): AbstractBlock and its state.
package net.minecraft;

public abstract class class_4970 {
    protected final float hardness;

    protected class_4970(float hardness) {
        this.hardness = hardness;
    }

    public float method_36555() {
        return hardness;
    }

    public abstract static class class_4971 {
        public abstract class_2248 method_26204();

        public float method_26214(class_1922 world, class_2338 pos) {
            return method_26204().hardness;
        }

        public boolean method_26215() {
            return method_26204() == class_2246.AIR;
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            // Fixed true; Minecraft asks the block, and some blocks refuse.
            return true;
        }
    }
}
