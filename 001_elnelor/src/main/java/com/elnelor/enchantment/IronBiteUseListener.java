/*
 * Lets a player whose helmet carries iron_bite eat certain held items by using them. register
 * hooks onUseItem into the item-use callback. onUseItem reads the helmet's level through
 * getEnchantLevel and checks the held item against the tier sets. On success it adds food, records
 * a statistic, plays a sound and takes one item; each failed check hands back the held stack
 * unchanged.
 */
package com.elnelor.enchantment;

import java.util.Set;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * 咬噬附魔：头盔带有咬噬附魔时，右键可食用手中的特定物品；
 *          附魔等级决定可食用的物品范围，每次食用消耗1个物品。
 */
public class IronBiteUseListener {

    public static void register() {
        UseItemCallback.EVENT.register(IronBiteUseListener::onUseItem);
    }

    private static final Set<class_1792> LEVEL1 = Set.of(class_1802.field_27022, class_1802.field_8725, class_1802.field_8759, class_1802.field_8713);
    private static final Set<class_1792> LEVEL2 = Set.of(class_1802.field_8620, class_1802.field_8695, class_1802.field_8687);
    private static final Set<class_1792> LEVEL3 = Set.of(class_1802.field_8477, class_1802.field_22020);

    private static class_1271<class_1799> onUseItem(
            class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        if (held.method_7960()) {
            return class_1271.method_22430(held);
        }
        class_1799 helmet = player.method_31548().method_7372(3); // 头盔
        if (helmet.method_7960()) {
            return class_1271.method_22430(held);
        }
        // A result of 0 means the helmet lacks the enchantment or the key is missing from the
        // world's registry.
        int bite = getEnchantLevel(world, helmet, ModEnchantments.IRON_BITE);
        if (bite <= 0) {
            return class_1271.method_22430(held);
        }
        class_1799 heldStack = held;
        class_1792 item = heldStack.method_7909();
        // Tiers add up: level 1 accepts only LEVEL1, level 2 adds LEVEL2 and level 3 adds LEVEL3.
        // Any other level, 4 or higher included, accepts nothing.
        boolean allowed = switch (bite) {
            case 1 -> LEVEL1.contains(item);
            case 2 -> LEVEL1.contains(item) || LEVEL2.contains(item);
            case 3 -> LEVEL1.contains(item) || LEVEL2.contains(item) || LEVEL3.contains(item);
            default -> false;
        };
        if (!allowed) {
            return class_1271.method_22430(held);
        }
        // 增加饱食度与饱和度
        if (!world.field_9236) {
            player.method_7344().method_7585(4, 0.1F);
        }
        player.method_7259(class_3468.field_15372.method_14956(class_1802.field_8229));
        player.method_5783(class_3417.field_19149, 1.0F, 1.0F);
        held.method_7934(1);
        // heldStack is the same object as held, so the returned stack already shows the one-item
        // decrement.
        return class_1271.method_22427(heldStack);
    }

    /**
     * Finds the key in the world's enchantment registry and reads that entry's level from the
     * stack's enchantments; an unregistered key yields 0.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        class_2378<class_1887> registry = world.method_30349().method_30530(class_7924.field_41265);
        return registry.method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536(entry))
                .orElse(0);
    }
}
