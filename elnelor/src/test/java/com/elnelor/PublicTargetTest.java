/*
 * Tests the PUBLIC_TARGET bow enchantment. When an arrow from a player holding such a bow hits a
 * mob, living mobs within range turn on that victim. A breeze gets the victim through brain
 * memories rather than getTarget. At level 2 lightning also comes down on the victim until it is
 * removed. shoot fires a real arrow and asserts it landed, so later target checks rest on a
 * confirmed hit.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elnelor.enchantment.ModEnchantments;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4140;
import net.minecraft.class_8949;

import org.junit.jupiter.api.Test;

class PublicTargetTest extends GameTestBase {
    private class_1799 bow(int level) {
        class_1799 bow = new class_1799(class_1802.BOW);
        return level > 0 ? enchant(bow, ModEnchantments.PUBLIC_TARGET, level) : bow;
    }

    /** The player's arrow flies along +z into the victim standing 4 blocks ahead. */
    private void shoot(class_1309 victim) {
        // The victim stands at (0, 0, 4), four blocks ahead of the player along +z.
        victim.method_24203(0, 0, 4);
        class_1667 arrow = new class_1667(world, player);
        arrow.method_7485(0, 0, 1, 3, 0);
        world.method_8649(arrow);
        float health = victim.method_6032();
        // Two ticks are enough for the arrow to cover the four blocks.
        tick(2);
        // A drop of exactly 6 health proves the hit registered; without it the target checks below
        // would prove nothing.
        assertEquals(health - 6, victim.method_6032(), "the arrow hit and its damage went through");
    }

    private long lightning() {
        return entities(class_1538.class).size();
    }

    @Test
    void arrowFromPublicTargetBowTurnsMobsOnTheVictimAndLevelTwoCallsLightning() {
        player.method_6122(class_1268.field_5808, bow(2));
        // Measured from the victim at x 0, near is 19 blocks away and far is 21, so the reach ends
        // somewhere between them.
        class_1642 near = spawn(class_1299.ZOMBIE, 19, 0, 4);
        class_1642 far = spawn(class_1299.ZOMBIE, 21, 0, 4);
        class_1642 dead = spawn(class_1299.ZOMBIE, 5, 0, 4);
        // A zombie at zero health is not turned on the victim.
        dead.method_6033(0);
        // The breeze is 19 blocks above the victim and is checked through its memories below.
        class_8949 breeze = spawn(class_1299.BREEZE, 0, 19, 4);
        class_1642 victim = spawn(class_1299.ZOMBIE, 0, 0, 4);
        shoot(victim);

        assertSame(victim, near.getTarget());
        assertNull(far.getTarget());
        assertNull(dead.getTarget());
        // The victim itself is not given a target.
        assertNull(victim.getTarget());
        assertNull(breeze.getTarget());
        assertSame(victim, breeze.method_18868().getOptionalMemory(class_4140.field_22355).orElseThrow());
        assertEquals(victim.method_5667(), breeze.method_18868().getOptionalMemory(class_4140.field_22333).orElseThrow());
        // Both memories expire after 600.
        assertEquals(600L, breeze.method_18868().getExpiry(class_4140.field_22355));
        assertEquals(600L, breeze.method_18868().getExpiry(class_4140.field_22333));

        // Ticks up to 3000 times until the first lightning entity exists.
        for (int i = 0; i < 3000 && lightning() == 0; i++) tick(1);
        class_1538 bolt = (class_1538) world.getEntities().stream().filter(e -> e instanceof class_1538).findFirst().orElseThrow();
        // The bolt lands at exactly the victim's position, a distance of 0.0.
        assertEquals(0.0, bolt.method_19538().method_1022(victim.method_19538()));
        // a removed victim drops out of the marked set: no more lightning
        victim.method_31472();
        // The count is taken after removal and must stay the same through 1000 more ticks.
        long strikes = lightning();
        tick(1000);
        assertEquals(strikes, lightning());
    }

    @Test
    void mainHandComesFirstAndLevelOneCallsNoLightning() {
        class_1642 other = spawn(class_1299.ZOMBIE, 5, 0, 4);
        player.method_6122(class_1268.field_5808, bow(0));
        // The main hand holds a plain bow and the off hand a level 1 bow; other stays untargeted
        // because the main hand is read first.
        player.method_6122(class_1268.field_5810, bow(1));
        class_1642 first = spawn(class_1299.ZOMBIE, 0, 0, 4);
        shoot(first);
        assertNull(other.getTarget(), "the plain main-hand bow is the one read");
        // The first victim is removed so it plays no part in the second shot.
        first.method_31472();

        // With the main hand emptied, the level 1 off-hand bow now counts and other turns on the
        // new victim.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        class_1642 victim = spawn(class_1299.ZOMBIE, 0, 0, 4);
        shoot(victim);
        assertSame(victim, other.getTarget(), "an empty main hand lets the off hand count");
        tick(1000);
        // Level 1 never calls lightning, even over 1000 ticks.
        assertEquals(0, lightning());
    }
}
