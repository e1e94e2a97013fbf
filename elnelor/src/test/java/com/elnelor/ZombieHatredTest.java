/*
 * Checks the zombie hatred potions. Drinking each one gives ModEffect.ZOMBIE_HATRED_ENTRY with its
 * own duration and amplifier. From the effect's first tick, each class_1642 in range targets the
 * drinker, and the target is set again on every tick the effect runs.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elnelor.effect.ModEffect;
import com.elnelor.potion.ModPotions;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1842;
import net.minecraft.class_8949;

import org.junit.jupiter.api.Test;

class ZombieHatredTest extends GameTestBase {
    @Test
    void potionsGiveTheEffectAndEveryZombieWithin32TargetsTheDrinker() {
        // near sits 31 out on both x and z, far sits 33 up on y, and the class_8949 from
        // class_1299.BREEZE stands 5 out; none of them has a target before the effect ticks.
        class_1642 near = spawn(class_1299.ZOMBIE, 31, 0, -31);
        class_1642 far = spawn(class_1299.ZOMBIE, 0, 33, 0);
        class_8949 breeze = spawn(class_1299.BREEZE, 5, 0, 0);
        class_1842[] potions = {ModPotions.ZOMBIE_HATRED_POTION_LONG, ModPotions.ZOMBIE_HATRED_POTION_STRONG, ModPotions.ZOMBIE_HATRED_POTION};
        // The long potion gives 9600 ticks at amplifier 0, the strong one 1800 ticks at amplifier
        // 1, and the base one 1800 ticks at amplifier 0.
        int[][] expected = {{9600, 0}, {1800, 1}, {1800, 0}};
        for (int i = 0; i < 3; i++) {
            // method_6012 runs before each drink, so each expected pair is checked right after
            // that potion's drink.
            player.method_6012();
            drink(potions[i]);
            class_1293 effect = player.method_6112(ModEffect.ZOMBIE_HATRED_ENTRY);
            assertEquals(expected[i][0], effect.getDuration());
            assertEquals(expected[i][1], effect.method_5578());
        }
        assertNull(near.getTarget(), "the effect has not ticked yet");
        tick(1);
        assertSame(player, near.getTarget());
        assertNull(far.getTarget());
        assertNull(breeze.getTarget());

        near.method_5980(breeze); // re-aimed on the next tick the effect runs
        tick(1);
        assertSame(player, near.getTarget());
        // After method_6012 the target stays on the breeze through the next tick, so the re-aim
        // only happens while the effect runs.
        player.method_6012();
        near.method_5980(breeze);
        tick(1);
        assertSame(breeze, near.getTarget());
    }
}
