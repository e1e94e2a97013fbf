/*
 * Checks the 60-tick charge spend when the player keeps using class_1802.field_8288.
 * startUsingTotem stores a charge count under the key from method_5667, puts the item in the main
 * hand and starts using it, and tick advances the world. The first test samples one use at tick 59
 * and tick 60. The second runs three players in three worlds so that the zero-charge case and each
 * world's added effect can be compared on the same tick.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.client.hud.TotemHealthManager;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class TotemAssembleTest extends GameTestBase {
    /**
     * The count is stored before interactItem so the use already sees it, and the main-hand use
     * started here is the one the tests count 60 ticks from.
     */
    private static void startUsingTotem(class_3222 p, int charges) {
        TotemHealthManager.setFilledTotems(p.method_5667(), charges);
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8288));
        p.interactionManager.interactItem(class_1268.field_5808);
    }

    @Test
    void holdingATotemFreezesThenAtSixtyTicksSpendsAChargeForHealthAndAbsorption() {
        startUsingTotem(player, 2);
        player.method_6033(10);
        // A horizontal speed of 1 on x and z is set so that the later check can show it zeroed
        // while the -0.5 on y survives.
        player.method_18800(1, -0.5, 1);
        tick(59);
        assertTrue(player.method_6115());
        assertEquals(255, player.method_6112(class_1294.field_5909).method_5578());
        assertEquals("(0.0, -0.5, 0.0)", player.method_18798().toString());
        // The class_2398.field_11207 particles come in groups of 6: there are 19 groups by tick
        // 59, and the next count shows a 20th group on tick 60 itself.
        assertEquals(19 * 6, world.getParticleCount(class_2398.field_11207));
        tick(1);
        // At tick 60 the use has ended and exactly one of the 2 charges is gone.
        assertFalse(player.method_6115());
        assertEquals(1, TotemHealthManager.getFilledTotems(player.method_5667()));
        assertEquals(20 * 6, world.getParticleCount(class_2398.field_11207));
        // The 100 class_2398.field_11220 particles appear only when a charge is spent; the
        // zero-charge test expects 0 of them.
        assertEquals(100, world.getParticleCount(class_2398.field_11220));
        assertEquals(9999999, player.method_6112(class_1294.field_5898).getDuration());
        // The item also goes on cooldown, and in this world neither of the two per-world effects
        // is given.
        assertTrue(player.method_7357().method_7904(class_1802.field_8288));
        assertNull(player.method_6112(class_1294.field_5918));
        assertNull(player.method_6112(class_1294.field_5906));
        tick(1);
        assertEquals(18, player.method_6032()); // instant health amp 1: +8
    }

    @Test
    void noChargeMeansNoRewardAndTheNetherAndEndAddTheirEffect() {
        // The two extra players join worlds class_1937.field_25180 and field_25181 with 1 charge
        // each, while the base player has 0, so all three uses end on the same tick 60.
        class_3222 nether = server.connectPlayer(server.getWorld(class_1937.field_25180));
        class_3222 end = server.connectPlayer(server.getWorld(class_1937.field_25181));
        startUsingTotem(player, 0);
        startUsingTotem(nether, 1);
        startUsingTotem(end, 1);
        tick(60);
        assertFalse(player.method_6115());
        // With 0 charges the use still ends, but there is no reward: no class_1294.field_5898
        // effect and no field_11220 particles.
        assertFalse(player.method_6059(class_1294.field_5898));
        assertEquals(0, world.getParticleCount(class_2398.field_11220));
        // Each of the other two worlds adds only its own effect, for 2400 ticks, and never the
        // other world's effect.
        assertEquals(2400, nether.method_6112(class_1294.field_5918).getDuration());
        assertFalse(nether.method_6059(class_1294.field_5906));
        assertEquals(2400, end.method_6112(class_1294.field_5906).getDuration());
        assertFalse(end.method_6059(class_1294.field_5918));
    }
}
