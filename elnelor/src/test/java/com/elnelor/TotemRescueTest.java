/*
 * Checks the charge-based rescue from a lethal hit. hit stores a charge count and then returns the
 * result of method_5643, so false means the damage was cancelled. The first test traces everything
 * a rescue produces, and the second covers the cases where damage still goes through.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.client.hud.TotemHealthManager;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;

class TotemRescueTest extends GameTestBase {
    private boolean hit(class_3222 p, int charges, float amount) {
        TotemHealthManager.setFilledTotems(p.method_5667(), charges);
        return p.method_5643(p.method_48923().method_48831(), amount);
    }

    private int charges(class_3222 p) {
        return TotemHealthManager.getFilledTotems(p.method_5667());
    }

    @Test
    void fatalHitWithTwoChargesIsCancelledHealsHalfAndDashes() {
        // An effect of class_1294.field_5910 and a downward speed are set first, so the rescue can
        // be seen to clear the effect and replace the speed.
        player.method_6092(new class_1293(class_1294.field_5910, 200));
        player.method_18800(0, -1, 0);
        // With 3 charges, a hit of 20 is cancelled and 2 charges are taken, leaving 1; health ends
        // at 10.
        assertFalse(hit(player, 3, 20));
        assertEquals(1, charges(player));
        assertEquals(10, player.method_6032());
        assertFalse(player.isDead());
        assertFalse(player.method_6059(class_1294.field_5910));
        class_1293 resistance = player.method_6112(class_1294.field_5907);
        assertEquals(255, resistance.method_5578());
        assertEquals(10, resistance.getDuration());
        assertEquals("(0.0, 0.3, 3.0)", player.method_18798().toString()); // look (0, 0, 1) x 3, y at least 0.3
        assertTrue(world.sounds.contains(class_3417.field_14931));
        // The class_2398.DUST count is two bursts of 50 and 300 added together.
        assertEquals(50 + 300, world.getParticleCount(class_2398.DUST));
        assertEquals(30, world.getParticleCount(class_2398.field_11207));
        assertEquals(30, world.getParticleCount(class_2398.field_11215));
        assertEquals(20, world.getParticleCount(class_2398.field_17909));
    }

    @Test
    void damageGoesThroughUnlessFatalWithTwoChargesAndNoTotemInHand() {
        // A hit of 19 against 20 health is not fatal, so the damage lands and both charges stay.
        assertTrue(hit(player, 2, 19));
        assertEquals(1, player.method_6032());
        assertEquals(2, charges(player));
        class_3222 one = server.connectPlayer(world);
        // One charge is fewer than the two a rescue takes, so a hit of 25 kills the player and
        // that charge is left unspent.
        assertTrue(hit(one, 1, 25));
        assertTrue(one.isDead());
        assertEquals(1, charges(one));
        class_3222 holder = server.connectPlayer(world);
        // With the item in the off hand, the hit is survived without spending charges: the stored
        // 2 stay and the 4 are added on top, giving 6.
        holder.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
        assertTrue(hit(holder, 2, 25));
        assertEquals(1, holder.method_6032()); // the vanilla totem, which adds 4
        assertEquals(6, charges(holder));
    }
}
