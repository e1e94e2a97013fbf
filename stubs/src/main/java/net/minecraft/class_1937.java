// Stand-in for Minecraft 1.21.1 (the host): World: blocks, the world's own entity list, sounds and events.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_4538 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.WORLD, class_2960.method_60654("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.WORLD, class_2960.method_60654("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.WORLD, class_2960.method_60654("the_end"));
    public final class_5819 field_9229 = class_5819.method_43047();
    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final class_8109 damageSources = new class_8109();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private boolean thundering;
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<Integer> worldEvents = new ArrayList<>();
    public final List<class_1927> explosions = new ArrayList<>();

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_5455 method_30349() {
        return class_5455.get();
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public boolean method_8546() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    /**
     * The top is 320 for every dimension here, unlike Minecraft, where the Nether and the End stop
     * at 256.
     */
    public int method_31600() {
        return 320;
    }

    /**
     * The bottom is -64 for every dimension here, unlike Minecraft, where the Nether and the End
     * start at 0.
     */
    public int method_31607() {
        return -64;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        // This returns true even when the state is unchanged, unlike Minecraft, which returns
        // false then.
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // The move flag is ignored and the block always becomes air, unlike Minecraft, which
        // leaves the block of the fluid that was there, such as water.
        return method_8501(pos, class_2246.AIR.method_9564());
    }

    @Override
    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /** True when no non-air block overlaps the entity's box. */
    public boolean method_17892(class_1297 entity) {
        class_238 box = entity.method_5829();
        for (class_2338 pos : blocks.keySet()) {
            // Every stored block, water and fire included, counts as a full cube here, unlike
            // Minecraft, which uses each block's collision shape.
            if (new class_238(pos).intersects(box)) return false;
        }
        return true;
    }

    public void method_20290(int event, class_2338 pos, int data) {
        worldEvents.add(event);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_43129(class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    /** Damages the living entities within twice the power, 4 x power at the centre falling to 0; breaks no blocks. */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1937.class_7867 type) {
        class_1927 explosion = new class_1927(entity, new class_243(x, y, z), power);
        double range = power * 2.0;
        for (class_1297 other : method_8335(entity, new class_238(x, y, z, x, y, z).method_1014(range))) {
            double distance = other.method_19538().method_1022(explosion.getCenter()) / range;
            if (other instanceof class_1309 living && distance <= 1.0) {
                living.method_5643(damageSources.explosion(entity), (float) (4.0 * power * (1.0 - distance)));
            }
        }
        explosions.add(explosion);
        return explosion;
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        onEntityLoaded(entity);
        return true;
    }

    protected void onEntityLoaded(class_1297 entity) {
    }

    protected void onEntityUnloaded(class_1297 entity) {
    }

    void removeEntity(class_1297 entity) {
        if (entities.remove(entity)) onEntityUnloaded(entity);
    }

    public List<class_1297> getEntities() {
        return new ArrayList<>(entities);
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8390(class_1297.class, box, e -> e != except);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Ticks every entity of this world once. */
    public void tickEntities() {
        for (class_1297 entity : getEntities()) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }

    public enum class_7867 {
        field_40888, BLOCK, MOB, TNT
    }
}
