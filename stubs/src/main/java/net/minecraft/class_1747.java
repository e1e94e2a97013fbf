// Stand-in for Minecraft 1.21.1 (the host): BlockItem.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    public class_2248 method_7711() {
        return block;
    }

    /** Places the block beside the clicked face when that spot is air. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        // Only air beside the clicked face is used; the game also places into replaceable blocks.
        class_2338 pos = context.getHit().method_17777().method_10093(context.getHit().method_17780());
        class_1937 world = context.getWorld();
        class_2680 state = block.method_9605(new class_1750(context.getPlayer(), context.getHand(), context.getStack(), context.getHit()));
        if (!world.method_22347(pos) || !state.method_26184(world, pos)) return class_1269.FAIL;
        world.method_8501(pos, state);
        if (!context.getPlayer().method_7337()) context.getStack().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}
