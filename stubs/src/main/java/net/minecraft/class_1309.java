// Stand-in for Minecraft 1.21.1 (the host): LivingEntity: attributes, health and damage, equipment, status effects, item use.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final class_4095<class_1309> brain = new class_4095<>();
    private float health;
    private boolean dead;
    private int deathTime;
    private int swingCount;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;
    private class_1268 activeHand = class_1268.field_5808;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5135.get(type).getBaseValues().forEach((attribute, base) -> attributes.put(attribute, new class_1324(base)));
        this.health = method_6063();
    }

    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133().add(class_5134.field_23716).add(class_5134.field_23718)
                .add(class_5134.field_23719).add(class_5134.field_47760);
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        // A missing attribute reads as 0.0 here, while Minecraft throws IllegalArgumentException.
        return instance == null ? 0.0 : instance.getValue();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) getAttributeValue(class_5134.field_23716);
    }

    public void heal(float amount) {
        if (health > 0.0f) method_6033(health + amount);
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0.0f;
    }

    /** ALLOW_DAMAGE first, then health, then the totem check and death. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_31481() || health <= 0.0f) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // The full amount comes off health here, with none of Minecraft's armor, resistance,
        // absorption or hurt cooldown.
        method_6033(health - amount);
        if (health <= 0.0f && !method_6095(source)) method_6078(source);
        return true;
    }

    private boolean method_6095(class_1282 source) {
        // Unlike Minecraft, sources that bypass invulnerability still trigger the totem, and no
        // regeneration, absorption or fire resistance follows.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            if (stack.method_31574(class_1802.field_8288)) {
                stack.method_7934(1);
                method_6033(1.0f);
                method_6012();
                return true;
            }
        }
        return false;
    }

    public void method_6078(class_1282 source) {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    protected boolean method_27071() {
        return !method_6109();
    }

    public boolean method_6109() {
        return false;
    }

    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(class_5134.field_23718);
        if (strength <= 0.0) return;
        field_6037 = true;
        // Only the horizontal push is subtracted here, while Minecraft also halves the existing
        // horizontal velocity and lifts grounded entities by up to 0.4.
        class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
        method_5762(-push.field_1352, 0.0, -push.field_1350);
    }

    public boolean method_18395(class_1309 target) {
        return !(target instanceof class_1657 player && player.method_31549().invulnerable);
    }

    public class_4095<?> method_18868() {
        return brain;
    }

    public class_1799 getEquippedStack(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return getEquippedStack(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public void method_6104(class_1268 hand) {
        swingCount++;
    }

    public int getSwingCount() {
        return swingCount;
    }

    public boolean method_6092(class_1293 effect) {
        class_1293 current = effects.get(effect.getEffectType());
        // A weaker or shorter effect is simply rejected here, while Minecraft keeps it as a hidden
        // effect under the current one.
        if (current != null && (current.method_5578() > effect.method_5578()
                || current.method_5578() == effect.method_5578() && current.getDuration() >= effect.getDuration())) {
            return false;
        }
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public boolean method_6012() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItemStack = stack;
        itemUseTimeLeft = stack.method_7935(this);
        activeHand = hand;
    }

    public boolean method_6115() {
        return !activeItemStack.method_7960();
    }

    public class_1799 method_6030() {
        return activeItemStack;
    }

    public int method_6014() {
        return itemUseTimeLeft;
    }

    public int method_6048() {
        return method_6115() ? activeItemStack.method_7935(this) - itemUseTimeLeft : 0;
    }

    /** Releases the item in use: the item's stopped-using with the remaining ticks. */
    public void method_6075() {
        if (!activeItemStack.method_7960()) {
            activeItemStack.method_7909().method_7840(activeItemStack, method_37908(), this, itemUseTimeLeft);
        }
        // Items used on release get no last use tick before clearing, unlike Minecraft.
        clearActiveItem();
    }

    public void clearActiveItem() {
        activeItemStack = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }

    private void tickActiveItemStack() {
        if (!method_6115()) return;
        class_1799 held = method_5998(activeHand);
        if (!class_1799.method_7984(held, activeItemStack)) {
            clearActiveItem();
            return;
        }
        activeItemStack = held;
        held.method_7909().method_7852(method_37908(), this, held, itemUseTimeLeft);
        if (--itemUseTimeLeft == 0 && !method_37908().field_9236 && !held.method_7909().method_7838(held)) {
            class_1799 result = held.method_7909().method_7861(held, method_37908(), this);
            if (result != held) method_6122(activeHand, result);
            clearActiveItem();
        }
    }

    private void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (!effect.update(this)) effects.remove(effect.getEffectType(), effect);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481()) return;
        tickStatusEffects();
        tickActiveItemStack();
        if (health <= 0.0f && ++deathTime >= 20 && !method_37908().field_9236) method_31472();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Health is written as a double here, while Minecraft writes a float.
        nbt.method_10549("Health", health);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Loaded health skips the max-health clamp here, while Minecraft sets it through
        // setHealth.
        if (nbt.method_10545("Health")) health = (float) nbt.method_10574("Health");
    }
}
