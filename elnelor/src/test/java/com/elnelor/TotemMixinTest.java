/*
 * Checks what a lethal hit does when class_1802.field_8288 is in a hand. hit damages the player
 * through method_5643 with the source from method_48923().method_48831(), and the charge count is
 * then read back from TotemHealthManager. The last test checks that using the item in the main
 * hand starts a class_1839.field_8953 use with a 72000-tick limit, which bread does not start.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.client.hud.TotemHealthManager;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;

import org.junit.jupiter.api.Test;

class TotemMixinTest extends GameTestBase {
    private void hit(float amount) {
        player.method_5643(player.method_48923().method_48831(), amount);
    }

    @Test
    void fatalHitWithATotemInEitherHandAddsFourChargesCappedAtTen() {
        UUID id = player.method_5667();
        // A fresh player with no charges holds the item only in the off hand.
        player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
        // A hit of 100 is fatal, yet the player is left at 1 health, the off-hand stack is used
        // up, and the 0 charges become 4.
        hit(100);
        assertEquals(4, TotemHealthManager.getFilledTotems(id));
        assertEquals(1, player.method_6032());
        assertTrue(player.method_6079().method_7960());
        // 8 plus 4 would be 12, so the count stops at 10; the hit of 1 is fatal because the first
        // rescue left the player at 1 health.
        TotemHealthManager.setFilledTotems(id, 8);
        hold(class_1802.field_8288);
        hit(1);
        assertEquals(10, TotemHealthManager.getFilledTotems(id));
        assertFalse(player.isDead());
    }

    @Test
    void onlyAFatalHitCountsAndTwoTotemsAddFourOnce() {
        UUID id = player.method_5667();
        hold(class_1802.field_8288);
        player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
        // A hit of 19 leaves the player at 1 health, so no charges are added; the next hit of 1 is
        // fatal, and even with the item in both hands it adds only 4.
        hit(19);
        assertEquals(0, TotemHealthManager.getFilledTotems(id));
        hit(1);
        assertEquals(4, TotemHealthManager.getFilledTotems(id));
    }

    @Test
    void totemUseStartsAndIsHeldAsABowForUpTo72000Ticks() {
        class_1799 bread = hold(class_1802.field_8229);
        // Bread returns field_5811, starts no use, and has a use time of 0.
        assertEquals(class_1269.field_5811, player.interactionManager.interactItem(class_1268.field_5808));
        assertFalse(player.method_6115());
        assertEquals(0, bread.method_7935(player));
        class_1799 totem = hold(class_1802.field_8288);
        // Unlike bread, this use makes the same stack the active one, so the 72000-tick limit and
        // the 10 counted ticks belong to that stack.
        assertEquals(class_1269.CONSUME, player.interactionManager.interactItem(class_1268.field_5808));
        assertSame(totem, player.method_6030());
        assertEquals(class_1839.field_8953, totem.method_7909().method_7853(totem));
        assertEquals(72000, player.method_6014());
        tick(10);
        assertEquals(10, player.method_6048());
    }
}
