// Stand-in for Minecraft 1.21.1 (the host): BlockState (one state per block here).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    @Override
    public class_2248 method_26204() {
        return block;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.BLOCK.method_29113(block).map(k -> k.method_29177().toString()).orElse("?") + "}";
    }
}
