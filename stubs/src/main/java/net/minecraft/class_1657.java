// Stand-in for Minecraft 1.21.1 (the host): PlayerEntity: inventory, abilities, hunger, cooldowns, stats, fishing hook, attack and interact.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
    public class_1536 field_7513;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    private final Map<class_3445<?>, Integer> stats = new HashMap<>();
    private boolean spectator;

    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    public void setCreative(boolean creative) {
        abilities.field_7477 = creative;
        abilities.invulnerable = creative;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public void method_7259(class_3445<?> stat) {
        // Counted in a local map here; in the game only the server player records stats.
        stats.merge(stat, 1, Integer::sum);
    }

    public int getStat(class_3445<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    @Override
    protected double getEyeHeight() {
        return 1.62;
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15248;
    }

    @Override
    public class_1799 getEquippedStack(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.main.get(inventory.selectedSlot);
            case field_6171 -> inventory.offHand.get(0);
            default -> inventory.armor.get(slot.armorIndex);
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.main.set(inventory.selectedSlot, stack);
            case field_6171 -> inventory.offHand.set(0, stack);
            default -> inventory.armor.set(slot.armorIndex, stack);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.update();
    }

    /** Attacks with the attack damage attribute plus the main-hand stack's additive modifiers. */
    public void method_7324(class_1297 target) {
        // Damage here is the attribute plus the main hand's add-value modifiers, with no cooldown
        // scaling, critical hits, sweep or knockback as in the game's attack.
        double damage = getAttributeValue(class_5134.field_23721);
        class_9285 modifiers = method_6047().get(class_9334.ATTRIBUTE_MODIFIERS);
        if (modifiers != null) {
            for (class_9285.Entry entry : modifiers.modifiers()) {
                if (entry.attribute() == class_5134.field_23721 && entry.modifier().operation() == class_1322.class_1323.field_6328) {
                    damage += entry.modifier().value();
                }
            }
        }
        target.method_5643(method_48923().method_48802(this), (float) damage);
    }

    /** Uses the held stack on an entity. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1799 stack = method_5998(hand);
        // Only the held item is tried; the game first lets the entity itself handle the
        // interaction.
        if (stack.method_7960() || !(entity instanceof class_1309 living)) return class_1269.field_5811;
        class_1269 result = stack.method_7909().method_7847(stack, this, living, hand);
        if (result.isAccepted() && stack.method_7960()) method_6122(hand, class_1799.field_8037);
        return result;
    }
}
