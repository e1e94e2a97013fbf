/*
 * Tests the IRON_BITE helmet enchantment, which lets a player eat certain items held in the main
 * hand. wear puts an iron helmet, enchanted when level > 0, into an armor slot. bite holds two of
 * an item, uses it and returns whether exactly one was eaten. On a refusal it asserts that the
 * count stayed 2 and the food level stayed 10, so callers must set the food level to 10 first.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.enchantment.ModEnchantments;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3417;
import net.minecraft.class_3468;

import org.junit.jupiter.api.Test;

class IronBiteTest extends GameTestBase {
    private void wear(int slot, int level) {
        class_1799 helmet = new class_1799(class_1802.IRON_HELMET);
        // Level 0 leaves the helmet plain; the tests use that for a helmet without the
        // enchantment.
        if (level > 0) enchant(helmet, ModEnchantments.IRON_BITE, level);
        // Slot 3 is the one the tests need for the effect; noEnchantedHelmetInSlotThree shows slot
        // 2 does not count.
        player.method_31548().armor.set(slot, helmet);
    }

    /** Uses two of the item; true when one was eaten, after checking the refusal left all as it was. */
    private boolean bite(class_1792 item) {
        class_1799 held = hold(item);
        held.setCount(2);
        class_1269 result = player.interactionManager.interactItem(class_1268.field_5808);
        // A field_5811 result is taken as a refusal, and the asserts below confirm nothing was
        // used up or gained.
        if (result == class_1269.field_5811) {
            assertEquals(2, player.method_6047().method_7947());
            assertEquals(10, player.method_7344().getFoodLevel());
            return false;
        }
        // On success the stack of two must drop to one, which shows only one item is eaten per
        // use.
        assertEquals(class_1269.field_5812, result);
        assertEquals(1, player.method_6047().method_7947());
        return true;
    }

    @Test
    void helmetWithIronBiteEatsTheIngot() {
        class_1702 hunger = player.method_7344();
        hunger.setFoodLevel(10);
        wear(3, 1);
        assertTrue(bite(class_1802.field_27022));
        // The food level goes from 10 to 14, a gain of 4, with saturation 5.8.
        assertEquals(14, hunger.getFoodLevel());
        assertEquals(5.8f, hunger.getSaturationLevel(), 1e-5);
        assertEquals(1, player.getStat(class_3468.field_15372.method_14956(class_1802.field_8229)));
        assertTrue(world.sounds.contains(class_3417.field_19149));
    }

    @Test
    void tiersAddUpAndOtherLevelsEatNothing() {
        class_1792[] items = {class_1802.field_8713, class_1802.field_8620, class_1802.field_8477, class_1802.field_8229};
        // Indexed by level, so index 0 is unused. Level 2 allows items 0 and 1 and refuses 2 and
        // 3; level 3 allows all but the last; levels 4 and 5 allow nothing.
        int[] allowedAtLevel = {0, 1, 2, 3, 0, 0}; // how many of items[] each level may eat
        for (int level = 1; level <= 5; level++) {
            wear(3, level);
            for (int i = 0; i < items.length; i++) {
                // Reset before each bite because a successful bite raises the food level and
                // bite's refusal check expects 10.
                player.method_7344().setFoodLevel(10);
                assertEquals(i < allowedAtLevel[level], bite(items[i]), "level " + level + ", " + items[i]);
            }
        }
    }

    @Test
    void noEnchantedHelmetInSlotThreeOrEmptyHandPasses() {
        player.method_7344().setFoodLevel(10);
        assertFalse(bite(class_1802.field_27022)); // no helmet
        wear(3, 0);
        assertFalse(bite(class_1802.field_27022)); // helmet without the enchantment
        // The slot 3 helmet is already plain here; it is worn again before the enchanted piece
        // goes into slot 2.
        wear(3, 0);
        wear(2, 3);
        assertFalse(bite(class_1802.field_27022)); // enchanted piece in another armor slot
        wear(3, 3);
        // An empty main hand must pass with no food gain and no use stat recorded.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertEquals(class_1269.field_5811, player.interactionManager.interactItem(class_1268.field_5808));
        assertEquals(10, player.method_7344().getFoodLevel());
        assertEquals(0, player.getStat(class_3468.field_15372.method_14956(class_1802.field_8229)));
    }
}
