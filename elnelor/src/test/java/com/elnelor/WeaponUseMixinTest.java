/*
 * Checks the use of class_1802.IRON_SWORD and class_1802.IRON_AXE: it returns CONSUME, leaves the
 * same stack in hand and starts no item use. The hand being used decides the result, and items
 * that have a use of their own keep it.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class WeaponUseMixinTest extends GameTestBase {
    private static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;

    @Test
    void swordAndAxeUseConsumesWithTheirStackInsteadOfPassing() {
        // Each weapon is tried in turn in the main hand, and the stack in hand must stay the
        // identical object.
        for (class_1792 item : new class_1792[] {class_1802.IRON_SWORD, class_1802.IRON_AXE}) {
            class_1799 stack = hold(item);
            assertEquals(class_1269.CONSUME, player.interactionManager.interactItem(MAIN));
            assertSame(stack, player.method_6047());
            assertFalse(player.method_6115());
        }
    }

    @Test
    void theUsedHandDecidesAndItemsWithTheirOwnUseAreNotTouched() {
        hold(class_1802.IRON_SWORD);
        // Using the off hand while only the main hand has the sword gives field_5811; with the axe
        // in the off hand, the same call gives CONSUME.
        assertEquals(class_1269.field_5811, player.interactionManager.interactItem(OFF));
        player.method_6122(OFF, new class_1799(class_1802.IRON_AXE));
        assertEquals(class_1269.CONSUME, player.interactionManager.interactItem(OFF));

        // class_1802.field_8477 gets no CONSUME and still gives field_5811.
        hold(class_1802.field_8477);
        assertEquals(class_1269.field_5811, player.interactionManager.interactItem(MAIN));
        // the trident's own use starts the use; the Trolling Sword's own use casts its hook
        hold(class_1802.field_8547);
        // The trident's own use starts an item use, which is released before the sword is held.
        assertEquals(class_1269.CONSUME, player.interactionManager.interactItem(MAIN));
        assertTrue(player.method_6115());
        player.interactionManager.releaseUseItem();
        hold(ModItems.TROLLING_SWORD);
        player.interactionManager.interactItem(MAIN);
        assertNotNull(player.field_7513);
    }
}
