// Stand-in for Minecraft 1.21.1 (the host): ItemStack: counts, copies, wears and carries components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        // Only the item's attribute modifiers are copied into the new stack here, unlike
        // Minecraft, where a stack starts with all of its item's default components.
        if (this.item != null && this.item.attributeModifiers != null) {
            components.put(class_9334.ATTRIBUTE_MODIFIERS, this.item.attributeModifiers);
        }
    }

    public boolean method_7960() {
        return item == null || item == class_1802.AIR || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public static boolean method_7984(class_1799 left, class_1799 right) {
        return left.method_31574(right.method_7909());
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return method_7909().maxCount;
    }

    public int method_7935(class_1309 user) {
        return method_7909().method_7881(this, user);
    }

    public int getDamage() {
        return damage;
    }

    public int getMaxDamage() {
        return method_7909().maxDamage;
    }

    /** Wears the stack on the server; at its max damage it breaks (one item is used up). */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!(entity.method_37908() instanceof class_3218) || getMaxDamage() <= 0) return;
        if (entity instanceof class_1657 player && player.method_7337()) return;
        // Unbreaking and other enchantments never reduce the wear here, unlike Minecraft, where
        // the enchantment helper scales the damage first.
        damage += amount;
        if (damage >= getMaxDamage()) {
            method_7934(1);
            damage = 0;
        }
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    public class_9304 method_58657() {
        class_9304 enchantments = get(class_9334.ENCHANTMENTS);
        return enchantments == null ? class_9304.DEFAULT : enchantments;
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        class_9304 current = method_58657();
        method_57379(class_9334.ENCHANTMENTS, current.with(enchantment, Math.max(level, current.method_57536(enchantment))));
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
