/*
 * Checks the mod's "raven" creative tab: its name, its icon and the exact order of its 22 display
 * stacks. These are seven items, five enchanted books, three forms of each of three great-strength
 * potions, and one zombie-hatred stack. A second test rebuilds the tab with a registry lookup that
 * lacks one enchantment and checks that only that book is left out.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elnelor.enchantment.ModEnchantments;
import com.elnelor.item.ModItems;
import com.elnelor.potion.ModPotions;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class CreativeTabTest extends GameTestBase {
    /**
     * Rebuilds the tab's entries from the given lookup before reading them, so each test sees
     * entries built from its own lookup.
     */
    private static List<class_1799> entries(class_7225.class_7874 lookup) {
        class_1761 tab = class_7923.field_44687.get(id("raven"));
        tab.updateEntries(new class_1761.class_8128(lookup));
        return tab.getDisplayStacks();
    }

    private static int bookLevel(class_1799 book, net.minecraft.class_5321<net.minecraft.class_1887> key) {
        return book.get(class_9334.STORED_ENCHANTMENTS).method_57536(enchantment(key));
    }

    private static class_1842 potion(class_1799 stack) {
        // orElseThrow fails the test when a stack's potion contents hold no potion.
        return stack.get(class_9334.field_49651).potion().orElseThrow().comp_349();
    }

    @Test
    void tabListsItemsBooksAndPotionsInOrder() {
        class_1761 tab = class_7923.field_44687.get(id("raven"));
        assertEquals("Raven's Mod", tab.getDisplayName().getString());
        assertSame(ModItems.TROLLING_SWORD, tab.getIcon().method_7909());

        List<class_1799> stacks = entries(class_5455.get());
        // 22 = 7 items + 5 books + 3 × 3 potion stacks + 1 zombie-hatred stack.
        assertEquals(22, stacks.size());
        List<Object> items = List.of(ModItems.AWAKEN_BOW, ModItems.AWAKEN_IRON_SWORD, ModItems.AWAKEN_TRIDENT,
                ModItems.TROLLING_SWORD, ModItems.ZOMBIE_BRAIN, ModItems.COPPER_EGG, ModItems.HORDE_CORE_ZOMBIE_SPAWN_EGG);
        for (int i = 0; i < items.size(); i++) assertSame(items.get(i), stacks.get(i).method_7909());

        // Books sit at indexes 7 to 11: PUBLIC_TARGET at levels 1 and 2, then DURABLE, RUSH and
        // IRON_BITE at level 3.
        assertEquals(1, bookLevel(stacks.get(7), ModEnchantments.PUBLIC_TARGET));
        assertEquals(2, bookLevel(stacks.get(8), ModEnchantments.PUBLIC_TARGET));
        assertEquals(3, bookLevel(stacks.get(9), ModEnchantments.DURABLE));
        assertEquals(3, bookLevel(stacks.get(10), ModEnchantments.RUSH));
        assertEquals(3, bookLevel(stacks.get(11), ModEnchantments.IRON_BITE));

        List<class_1842> potions = List.of(ModPotions.GREAT_STRENGTH_POTION, ModPotions.GREAT_STRENGTH_POTION_LONG, ModPotions.GREAT_STRENGTH_POTION_STRONG);
        // Potion p fills indexes 12 + 3p to 14 + 3p in the item order field_8574, field_8436,
        // field_8150; for example, p = 1 (LONG) fills 15, 16 and 17.
        for (int p = 0; p < 3; p++) {
            assertSame(class_1802.field_8574, stacks.get(12 + 3 * p).method_7909());
            assertSame(class_1802.field_8436, stacks.get(13 + 3 * p).method_7909());
            assertSame(class_1802.field_8150, stacks.get(14 + 3 * p).method_7909());
            for (int v = 0; v < 3; v++) assertSame(potions.get(p), potion(stacks.get(12 + 3 * p + v)));
        }
        // The zombie-hatred potion comes last, at index 21, and only in the field_8436 form.
        assertSame(class_1802.field_8436, stacks.get(21).method_7909());
        assertSame(ModPotions.ZOMBIE_HATRED_POTION, potion(stacks.get(21)));
    }

    @Test
    void keyMissingFromTheLookupDropsItsBookSilently() {
        // Delegates every registry to the real lookup but answers empty for the RUSH key, which it
        // matches by reference through a raw cast.
        class_7225.class_7874 withoutRush = new class_7225.class_7874() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public <T> class_7225.class_7226<T> method_46762(net.minecraft.class_5321<? extends net.minecraft.class_2378<? extends T>> key) {
                class_7225.class_7226<T> real = class_5455.get().method_46762(key);
                return k -> k == (net.minecraft.class_5321) ModEnchantments.RUSH ? Optional.empty() : real.method_46746(k);
            }
        };
        List<class_1799> stacks = entries(withoutRush);
        // With the RUSH book gone, the list shrinks to 21 and IRON_BITE moves up from index 11 to
        // 10.
        assertEquals(21, stacks.size());
        assertEquals(3, bookLevel(stacks.get(10), ModEnchantments.IRON_BITE));
    }
}
