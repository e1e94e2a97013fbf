/*
 * Tests the charged strike. A sneaking main-hand use with a filled totem spends one and adds the
 * player's method_5667 value to the static CHARGED_PLAYERS set. The next hit with a sword or axe
 * deals 30 extra, then jumps eight times between nearby targets for 30 each, calls lightning on
 * creepers, and removes the player from the set. A client test counts the ring and arc particles
 * drawn while the player is armed. Every target is built by tough, which puts it on the x axis
 * with 1000 health, so all the damage sums can be read off exactly.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.client.hud.TotemHealthManager;
import com.elnelor.event.remade.undying_totem.RemadeTotemCharge;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The charges are static: each test starts and ends with none. */
class ChargedStrikeTest extends GameTestBase {
    @BeforeEach
    @AfterEach
    void disarm() {
        // The set outlives each test's server, so it is cleared both before and after each test;
        // otherwise one test's armed state could leak into the next.
        RemadeTotemCharge.CHARGED_PLAYERS.clear();
    }

    private boolean armed() {
        return RemadeTotemCharge.CHARGED_PLAYERS.contains(player.method_5667());
    }

    /**
     * Sets the field_23716 attribute base and the health to 1000, so a 30-point strike plus eight
     * jumps never kills the target. Placing the entity at (x, 0, 0) makes the distance between two
     * targets just the difference of their x values.
     */
    private <T extends class_1309> T tough(class_1299<T> type, class_1937 in, double x) {
        T e = type.method_5883(in);
        e.method_24203(x, 0, 0);
        e.method_5996(class_5134.field_23716).method_6192(1000);
        e.method_6033(1000);
        in.method_8649(e);
        return e;
    }

    /**
     * Sets the player's filled-totem count, puts the weapon in the main hand and sneaks, then uses
     * the main hand and returns the interaction result.
     */
    private class_1269 arm(class_1792 weapon, int charges) {
        TotemHealthManager.setFilledTotems(player.method_5667(), charges);
        hold(weapon);
        player.setSneaking(true);
        return player.interactionManager.interactItem(class_1268.field_5808);
    }

    private long lightnings() {
        return entities(class_1538.class).size();
    }

    @Test
    void sneakUseSpendsAChargeToArmAndTheNextSwordHitStrikesThirtyThenEightJumps() {
        // With 2 charges, arming succeeds and spends exactly one, leaving 1.
        assertEquals(class_1269.field_5812, arm(class_1802.IRON_SWORD, 2));
        assertEquals(1, TotemHealthManager.getFilledTotems(player.method_5667()));
        assertTrue(armed());
        // a and b stand 3 apart, while far (40) and other (80) lie well away from them.
        class_1642 a = tough(class_1299.ZOMBIE, world, 2), b = tough(class_1299.ZOMBIE, world, 5);
        class_1642 far = tough(class_1299.ZOMBIE, world, 40);
        class_1642 other = tough(class_1299.ZOMBIE, world, 80);
        class_3222 someoneElse = server.connectPlayer(world);
        someoneElse.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_SWORD));
        // Another player's sword hit leaves the target above 970 and this player still armed, so
        // the charge belongs to the player who armed it.
        someoneElse.interactionManager.attackEntity(other);
        assertTrue(other.method_6032() > 1000 - 30); // the charge is this player's alone
        assertTrue(armed());
        player.interactionManager.attackEntity(a);
        // charged is the whole damage of the armed hit: the sword's own damage plus the 30-point
        // strike and any jumps that land on a.
        float charged = 1000 - a.method_6032();
        assertFalse(armed());
        // Jumps 1 to 8 alternate b, a, b, a, so b takes 4 × 30 = 120 and ends at 880.
        assertEquals(1000 - 4 * 30, b.method_6032()); // jumps 1..8 alternate b, a
        assertNotEquals(0, b.method_18798().field_1352);
        assertEquals(1000, far.method_6032());
        player.interactionManager.attackEntity(a);
        // The second hit is unarmed, so its damage is the health a had after the first hit minus
        // its health now. The armed hit minus this plain hit isolates the bonus: 30 + 4 × 30 =
        // 150.
        assertEquals(30 + 4 * 30, charged - (1000 - charged - a.method_6032()), 1e-3);
        // b is unchanged, so the unarmed hit started no jumps.
        assertEquals(1000 - 4 * 30, b.method_6032());
    }

    @Test
    void creepersGetLightningAndOnlySneakMainHandUseWithAChargeArms() {
        var creeper = tough(class_1299.CREEPER, world, 2);
        class_1642 zombie = tough(class_1299.ZOMBIE, world, 4);
        player.setSneaking(false);
        hold(class_1802.IRON_SWORD);
        TotemHealthManager.setFilledTotems(player.method_5667(), 1);
        player.interactionManager.interactItem(class_1268.field_5808);
        player.setSneaking(true);
        player.method_6122(class_1268.field_5810, new class_1799(class_1802.IRON_SWORD));
        player.interactionManager.interactItem(class_1268.field_5810);
        assertFalse(armed());
        arm(class_1802.IRON_SWORD, 0);
        assertFalse(armed());
        // a trident arms, but its hit strikes nothing and the charge waits; a second use costs nothing
        arm(class_1802.field_8547, 2);
        player.interactionManager.interactItem(class_1268.field_5808);
        // Two uses with a trident leave 1 of 2 charges, so the second use while armed spends
        // nothing.
        assertEquals(1, TotemHealthManager.getFilledTotems(player.method_5667()));
        player.interactionManager.attackEntity(zombie);
        assertTrue(armed());
        float left = zombie.method_6032();
        // The trident hit deals under 30 and keeps the charge for the next weapon hit.
        assertTrue(left > 1000 - 30);
        hold(class_1802.IRON_AXE);
        player.interactionManager.attackEntity(creeper);
        // The creeper at 2 and the zombie at 4 alternate through the eight jumps. One lightning
        // for the first hit plus four for the creeper's jumps gives 5, and the zombie takes 4 ×
        // 30.
        assertEquals(1 + 4, lightnings()); // creeper, then jumps zombie, creeper, ...
        assertEquals(left - 4 * 30, zombie.method_6032());
        assertFalse(armed());
    }

    @Test
    void clientDrawsARingEachTickWhileArmedAndFiveArcsOnAnAttack() {
        class_310 client = class_310.method_1551();
        class_746 me = Main.joinClient(client, player);
        try {
            class_638 cw = client.field_1687;
            client.tick();
            assertEquals(0, cw.getParticleCount(class_2398.DUST));
            arm(class_1802.IRON_SWORD, 1);
            client.tick();
            assertEquals(16, cw.getParticleCount(class_2398.DUST));
            me.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_SWORD));
            class_1642 target = tough(class_1299.ZOMBIE, cw, 2);
            tough(class_1299.ZOMBIE, cw, 4);
            client.interactionManager.attackEntity(me, target);
            assertEquals(16 + 5 * 21, cw.getParticleCount(class_2398.DUST));
            assertTrue(armed());
        } finally {
            // Disconnecting in finally keeps a failed assertion from leaving the client joined for
            // later tests.
            client.disconnect();
        }
    }
}
