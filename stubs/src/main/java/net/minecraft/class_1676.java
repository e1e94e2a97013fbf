// Stand-in for Minecraft 1.21.1 (the host): ProjectileEntity: straight-line flight that collides with living entities and blocks.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;
    private boolean stopped;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    protected void setOwnerAtEye(class_1309 owner) {
        method_7432(owner);
        method_24203(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    @Override
    public class_1297 method_24921() {
        return owner;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double spread = 0.01 * divergence; // each axis of the direction moves by at most +-spread
        // The game instead draws a triangular random offset per axis and also turns the projectile
        // to face its new motion.
        class_243 direction = new class_243(x, y, z).method_1029().method_1031(
                spread * (2.0 * field_5974.method_43057() - 1.0),
                spread * (2.0 * field_5974.method_43057() - 1.0),
                spread * (2.0 * field_5974.method_43057() - 1.0));
        method_18799(direction.method_1021(speed));
    }

    /**
     * The shooter argument is unused here; the game adds the shooter's own motion to the launch.
     */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double f = -Math.sin(yaw * 0.017453292) * Math.cos(pitch * 0.017453292);
        double g = -Math.sin((pitch + roll) * 0.017453292);
        double h = Math.cos(yaw * 0.017453292) * Math.cos(pitch * 0.017453292);
        method_7485(f, g, h, speed, divergence);
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Comes to rest where it is. */
    protected void stop() {
        stopped = true;
        method_18799(class_243.ZERO);
    }

    protected boolean canHit(class_1297 entity) {
        // The game can hit its owner once the projectile has left it, and is not limited to living
        // targets.
        return entity != owner && entity instanceof class_1309 && entity.method_5805() && !entity.method_7325();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481() || stopped) return;
        class_243 from = method_19538();
        // Moves in a straight line with no gravity or drag; the game's arrows and thrown items
        // have both.
        class_243 to = from.method_1019(method_18798());
        class_239 hit = findHit(from, to);
        if (hit != null) {
            if (hit instanceof class_3965) method_5814(hit.method_17784().field_1352, hit.method_17784().field_1351, hit.method_17784().field_1350);
            method_7488(hit);
        }
        if (!method_31481() && !stopped && hit == null) method_5814(to.field_1352, to.field_1351, to.field_1350);
    }

    private class_239 findHit(class_243 from, class_243 to) {
        double length = to.method_1022(from);
        class_239 blockHit = null;
        double blockDistance = Double.MAX_VALUE;
        int steps = Math.max(1, (int) Math.ceil(length * 8));
        class_243 before = from;
        for (int i = 1; i <= steps; i++) {
            class_243 point = from.method_1019(to.method_1020(from).method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49638(point);
            if (!method_37908().method_22347(pos)) {
                // The hit point is the last one in the air, on the side of the block it came from.
                class_2350 side = class_2350.UP;
                for (class_2350 direction : class_2350.values()) {
                    if (pos.method_10093(direction).equals(class_2338.method_49638(before))) side = direction;
                }
                blockHit = new class_3965(before, side, pos, false);
                blockDistance = before.method_1022(from);
                break;
            }
            before = point;
        }
        class_1297 closest = null;
        // No strike, fire or damage happens in this stub, unlike the game's lightning.
        double closestDistance = blockDistance;
        class_238 sweep = new class_238(from, to).method_1014(1.0);
        for (class_1297 entity : method_37908().method_8335(this, sweep)) {
            if (canHit(entity) && entity.method_5829().method_1014(0.3).intersectsSegment(from, to)) {
                double distance = entity.method_19538().method_1022(from);
                if (distance < closestDistance) {
                    closest = entity;
                    closestDistance = distance;
                }
            }
        }
        return closest != null ? new class_3966(closest) : blockHit;
    }

    protected void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hitResult instanceof class_3965 blockHit) {
            method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 hit) {
    }

    protected void method_24920(class_3965 hit) {
        stop();
    }
}
