// Stand-in for Minecraft 1.21.1 (the host): FishingBobberEntity: flies from its owner; removed when the owner is gone or holds no rod.
package net.minecraft;

public class class_1536 extends class_1676 {
    /**
     * The luck and wait-time arguments are unused here; the game's bobber keeps them for its
     * catch.
     */
    public class_1536(class_1657 thrower, class_1937 world, int luckBonus, int waitTimeReductionTicks) {
        super(class_1299.FISHING_BOBBER, world);
        method_7432(thrower);
        method_24203(thrower.method_23317(), thrower.method_23320(), thrower.method_23321());
        method_18799(thrower.method_5828(1.0f).method_1021(0.6));
    }

    public class_1657 method_6947() {
        return method_24921() instanceof class_1657 player ? player : null;
    }

    @Override
    protected boolean canHit(class_1297 entity) {
        // No entity is ever hooked here; the game's bobber can hook entities.
        return false;
    }

    @Override
    public void method_5773() {
        class_1657 owner = method_6947();
        if (owner == null) {
            method_31472();
        } else if (method_37908().field_9236 || !method_6959(owner)) {
            super.method_5773();
        }
    }

    private boolean method_6959(class_1657 player) {
        boolean mainHandRod = player.method_6047().method_31574(class_1802.field_8378);
        boolean offHandRod = player.method_6079().method_31574(class_1802.field_8378);
        if (!player.method_31481() && player.method_5805() && (mainHandRod || offHandRod) && method_19538().method_1022(player.method_19538()) <= 32.0) {
            return false;
        }
        method_31472();
        return true;
    }

    /** Reels in: the bobber goes; 2 when it was resting on a block. */
    public int method_6957(class_1799 usedItem) {
        class_1657 owner = method_6947();
        if (method_37908().field_9236 || owner == null || method_6959(owner)) return 0;
        int damage = isStopped() ? 2 : 0;
        method_31472();
        return damage;
    }

    @Override
    public void method_31472() {
        class_1657 owner = method_6947();
        if (owner != null && owner.field_7513 == this) owner.field_7513 = null;
        super.method_31472();
    }
}
