/*
 * Tests the fire chicken. It burns without losing health and sets its attacker on fire. It puts a
 * fire block at the attacker's feet only when that block is air over a solid block, and only
 * weapons gain the field_9124 enchantment from hitting it. It explodes with particles when its
 * block turns to water. A separate test checks that breeding two fire chickens yields a child of
 * the same class.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.*;

import com.elnelor.entity.FireChicken;
import com.elnelor.entity.ModEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1428;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;

import org.junit.jupiter.api.Test;

class FireChickenTest extends GameTestBase {
    private static int fireAspect(class_1799 stack) {
        // Returns the stack's level of the field_9124 enchantment, which the tests expect to be 0
        // before any hit.
        return stack.method_58657().method_57536(enchantment(class_1893.field_9124));
    }

    private void stone(int x, int y, int z) {
        world.method_8501(new class_2338(x, y, z), class_2246.STONE.method_9564());
    }

    @Test
    void fireChickenBurnsStrikesBackAndExplodesInWater() {
        FireChicken chicken = spawn(ModEntities.FIRE_CHICKEN, 3.5, 64, 0.5);
        tick(40);
        // After 40 ticks the chicken is burning, yet its health stays at 8.
        assertTrue(chicken.getFireTicks() > 0 && chicken.method_5753());
        assertEquals(8.0f, chicken.method_6032());

        stone(0, 63, 0);
        player.method_24203(0.5, 64, 0.5); // standing on the stone: feet block (0,64,0) is air over it
        class_1799 sword = hold(class_1802.IRON_SWORD);
        player.interactionManager.attackEntity(chicken);
        // A hit sets the attacker on fire for 100 ticks and places the field_10036 block in the
        // feet block above the stone.
        assertEquals(100, player.getFireTicks());
        assertSame(class_2246.field_10036, world.method_8320(new class_2338(0, 64, 0)).method_26204());
        assertEquals(1, fireAspect(sword));
        // Each pass restores the chicken's health to 8 so it survives the next hit. The loop stops
        // as soon as the level leaves 1, and the bound of 80 keeps a level that never rises from
        // looping forever before the assertion fails.
        for (int i = 0; i < 80 && fireAspect(sword) == 1; i++) {
            chicken.method_6033(8.0f);
            player.interactionManager.attackEntity(chicken);
        }
        assertEquals(2, fireAspect(sword));

        // Water is set at the chicken's own block position, and one tick later the chicken is
        // removed. That tick also spawns 30 of each of three particle types and one explosion of
        // power 1.5 credited to the chicken.
        world.method_8501(chicken.method_24515(), class_2246.WATER.method_9564());
        tick(1);
        assertTrue(chicken.method_31481());
        assertEquals(30, world.getParticleCount(class_2398.field_11240));
        assertEquals(30, world.getParticleCount(class_2398.field_11251));
        assertEquals(30, world.getParticleCount(class_2398.field_11237));
        assertEquals(1, world.explosions.size());
        assertEquals(1.5f, world.explosions.get(0).getPower());
        assertSame(chicken, world.explosions.get(0).getEntity());
    }

    @Test
    void offspringAreFireChickens() {
        FireChicken a = spawn(ModEntities.FIRE_CHICKEN, 0.5, 64, 0.5);
        a.breed(world, spawn(ModEntities.FIRE_CHICKEN, 1.5, 64, 0.5));
        // The child is taken as the last entity in the world's list, which relies on breed adding
        // it after both parents.
        class_1297 child = world.getEntities().get(world.getEntities().size() - 1);
        assertSame(FireChicken.class, child.getClass());
        assertTrue(((class_1428) child).method_6109());
    }

    @Test
    void fireBlockOnlyAtAFeetBlockOfAirOverSolidAndOnlyWeaponsGainFireAspect() {
        FireChicken chicken = spawn(ModEntities.FIRE_CHICKEN, 3.5, 64, 0.5);
        stone(0, 63, 0);
        player.method_24203(0.5, 65, 0.5); // mid-jump over the stone: air under the feet block
        class_1799 diamond = hold(class_1802.field_8477);
        player.interactionManager.attackEntity(chicken);
        assertEquals(100, player.getFireTicks());
        // With the feet at y 65, the block under the feet is air, so neither block gets fire,
        // though the player still burns.
        assertTrue(world.method_22347(new class_2338(0, 64, 0)));
        assertTrue(world.method_22347(new class_2338(0, 65, 0)));
        // The field_8477 item is not counted as a weapon and stays at level 0.
        assertEquals(0, fireAspect(diamond));

        player.method_24203(0.5, 70, 0.5); // high above: air under air
        class_1799 axe = hold(class_1802.IRON_AXE);
        player.interactionManager.attackEntity(chicken);
        assertTrue(world.method_22347(new class_2338(0, 69, 0)));
        // No fire appears under the player high in the air, but the axe still gains level 1.
        assertEquals(1, fireAspect(axe));
    }
}
