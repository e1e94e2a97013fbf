/*
 * Hooks item use: when the helmet stack has IRON_BITE and the held item is in the set for that
 * level, the handler calls method_7585(4, 0.1f) while world.field_9236 is false, increments a
 * stat, plays a sound and calls method_7934(1) on the held stack, then returns method_22427. Every
 * other case returns method_22430 with the held stack.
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
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class IronBiteUseListener {
    public static void register() {
        // Each call adds onUseItem as another listener on UseItemCallback.EVENT.
        UseItemCallback.EVENT.register(IronBiteUseListener::onUseItem);
    }

    private static final Set<class_1792> LEVEL1 = Set.of(
            class_1802.field_27022,
            class_1802.field_8725,
            class_1802.field_8759,
            class_1802.field_8713
    );
    private static final Set<class_1792> LEVEL2 = Set.of(
            class_1802.field_8620,
            class_1802.field_8695,
            class_1802.field_8687
    );
    private static final Set<class_1792> LEVEL3 = Set.of(
            class_1802.field_8477,
            class_1802.field_22020
    );

    private static class_1271<class_1799> onUseItem(class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        if (held.method_7960()) return class_1271.method_22430(held);

        // Check helmet slot (index 3)
        class_1799 helmet = player.method_31548().method_7372(3);
        if (helmet.method_7960()) return class_1271.method_22430(held);

        int level = getEnchantLevel(world, helmet, ModEnchantments.IRON_BITE);
        if (level <= 0) return class_1271.method_22430(held);

        class_1792 item = held.method_7909();
        // Levels are cumulative: level 2 accepts items from LEVEL1 and LEVEL2, level 3 from all
        // three sets, and a level above 3 falls to default and allows nothing.
        boolean allowed = switch (level) {
            case 1 -> LEVEL1.contains(item);
            case 2 -> LEVEL1.contains(item) || LEVEL2.contains(item);
            case 3 -> LEVEL1.contains(item) || LEVEL2.contains(item) || LEVEL3.contains(item);
            default -> false;
        };
        if (!allowed) return class_1271.method_22430(held);

        // Only this call depends on world.field_9236 being false; the stat, the sound and
        // method_7934 below run either way.
        if (!world.field_9236) {
            player.method_7344().method_7585(4, 0.1f);
        }

        player.method_7259(class_3468.field_15372.method_14956(class_1802.field_8229));

        player.method_5783(class_3417.field_19149, 1, 1);

        held.method_7934(1);

        // method_22427 marks the handled path, while every early exit above returns method_22430.
        return class_1271.method_22427(held);
    }
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchant) {
        // Looks up the enchantment key in the world's class_7924.field_41265 registry; when no
        // entry matches, the level is 0, otherwise the stack's method_58657 component gives it.
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(enchant)
                .map(e -> stack.method_58657().method_57536(e))
                .orElse(0);
    }
}
