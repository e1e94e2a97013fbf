// Stand-in for Minecraft 1.21.1 (the host): Entity: position, velocity, rotation, fire, NBT, removal from its world.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_5568 {
    public final class_5819 field_5974 = class_5819.method_43047();
    public boolean field_6037;
    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z, prevX, prevY, prevZ;
    private class_243 velocity = class_243.ZERO;
    private float yaw, pitch;
    private boolean removed;
    private boolean sneaking;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23320() {
        return y + getEyeHeight();
    }

    protected double getEyeHeight() {
        return method_17682() * 0.85;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_30950(float tickDelta) {
        return new class_243(prevX + (x - prevX) * tickDelta, prevY + (y - prevY) * tickDelta, prevZ + (z - prevZ) * tickDelta);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_24203(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_24203(double x, double y, double z) {
        method_5814(x, y, z);
        prevX = x;
        prevY = y;
        prevZ = z;
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49638(method_19538());
    }

    public float method_17681() {
        return type.getDimensions().width();
    }

    public float method_17682() {
        return type.getDimensions().height();
    }

    @Override
    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public void method_5762(double x, double y, double z) {
        this.velocity = velocity.method_1031(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here, while Minecraft interpolates pitch and yaw from their
        // previous values.
        float p = pitch * 0.017453292f, w = -yaw * 0.017453292f;
        double h = Math.cos(w), i = Math.sin(w), j = Math.cos(p), k = Math.sin(p);
        return new class_243(i * j, -k, h * j);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    /** Removes the entity from its world. */
    public void method_31472() {
        if (removed) return;
        removed = true;
        world.removeEntity(this);
    }

    /**
     * Always false here, while Minecraft takes fire immunity from the entity type.
     */
    public boolean method_5753() {
        return false;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void method_5639(float seconds) {
        method_56073((int) (seconds * 20.0f));
    }

    public void method_56073(int ticks) {
        if (fireTicks < ticks) fireTicks = ticks;
    }

    public boolean method_5799() {
        // Looks only at the block at the feet, while Minecraft tracks water contact over the
        // bounding box each tick.
        return world.method_8320(method_24515()).method_26204() == class_2246.WATER;
    }

    public class_3419 method_5634() {
        return class_3419.NEUTRAL;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** Drops a stack as an item entity at this entity's feet. */
    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.field_9236) return null;
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }

    /** One game tick: the previous position is kept and fire burns down. */
    public void method_5773() {
        prevX = x;
        prevY = y;
        prevZ = z;
        // Fire here only burns down, while Minecraft also puts entities out in water.
        if (fireTicks > 0) {
            if (method_5753()) {
                fireTicks = Math.max(fireTicks - 4, 0);
            } else {
                if (fireTicks % 20 == 0) method_5643(method_48923().onFire(), 1.0f);
                fireTicks--;
            }
        }
    }

    public class_2487 writeNbt(class_2487 nbt) {
        // Position is saved as X, Y and Z doubles, the UUID as a string and Fire as an int, unlike
        // Minecraft's Pos list, int-array UUID and short Fire tag.
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.putString("UUID", uuid.toString());
        nbt.method_10569("Fire", fireTicks);
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        method_24203(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        uuid = UUID.fromString(nbt.getString("UUID"));
        fireTicks = nbt.method_10550("Fire");
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }
}
