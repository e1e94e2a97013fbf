/*
 * Checks that releasing the held awakened trident throws one trident owned by the player, with a
 * speed that grows with hold time, the throw sound and one counted use. It also checks creative
 * throws and holds under ten ticks. throwAfter runs the base class's useAndRelease and casts what
 * the release spawned, and assertThrown checks that single entity before returning it for further
 * checks.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.item.ModItems;

import java.util.List;

import net.minecraft.class_1665;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_3468;

import org.junit.jupiter.api.Test;

class AwakenTridentTest extends GameTestBase {
    /** Holds the trident in use for the given ticks, releases it and returns what it threw. */
    private List<class_1685> throwAfter(int ticks) {
        // Every entity the release added is cast, so an extra entity of another type fails the
        // test with a ClassCastException instead of being skipped.
        return useAndRelease(ticks).stream().map(e -> (class_1685) e).toList();
    }

    private int uses() {
        // Reads the player's counter for the trident under stat type field_15372; each test
        // connects a new player, so the count starts at zero.
        return player.getStat(class_3468.field_15372.method_14956(ModItems.AWAKEN_TRIDENT));
    }

    /** One trident of the player's, at the speed given (the host spreads each axis by at most 0.01). */
    private class_1685 assertThrown(List<class_1685> thrown, double speed) {
        assertEquals(1, thrown.size());
        class_1685 trident = thrown.get(0);
        assertSame(player, trident.method_24921());
        assertSame(ModItems.AWAKEN_TRIDENT, trident.method_54759().method_7909());
        // The tolerance is 3% of the expected speed: for 3.0 the measured value may lie between
        // 2.91 and 3.09.
        assertEquals(speed, trident.method_18798().method_1033(), speed * 0.03);
        assertTrue(world.sounds.contains(class_3417.ITEM_TRIDENT_THROW));
        assertEquals(1, uses());
        return trident;
    }

    @Test
    void releaseThrowsATridentFasterTheLongerItWasHeld() {
        hold(ModItems.AWAKEN_TRIDENT);
        // The expected speed is 2.5 plus the ticks held over 40, so 20 ticks gives 3.0.
        class_1685 trident = assertThrown(throwAfter(20), 2.5 + 20 / 40.0);
        assertEquals(class_1665.class_1666.field_7593, trident.field_7572);
        assertTrue(player.method_6047().method_7960()); // the stack left the inventory
    }

    @Test
    void creativeThrowKeepsTheStackAndOnlyCreativeMayPickItUp() {
        player.setCreative(true);
        class_1799 stack = hold(ModItems.AWAKEN_TRIDENT);
        // 40 ticks gives 2.5 + 1.0 = 3.5, and the creative throw leaves the same stack instance in
        // the main hand.
        class_1685 trident = assertThrown(throwAfter(40), 2.5 + 40 / 40.0);
        assertEquals(class_1665.class_1666.field_7594, trident.field_7572);
        assertSame(stack, player.method_6047());
    }

    @Test
    void releaseUnderTenTicksDoesNothing() {
        class_1799 stack = hold(ModItems.AWAKEN_TRIDENT);
        assertTrue(throwAfter(9).isEmpty());
        assertTrue(world.sounds.isEmpty());
        assertEquals(0, uses());
        assertSame(stack, player.method_6047());
        // The same stack, held again for 10 ticks, now throws at 2.5 + 10/40 = 2.75, so ten ticks
        // is the shortest hold that throws; the use count is 1 because the 9-tick release added
        // none.
        assertThrown(throwAfter(10), 2.75);
    }
}
