/*
 * Tests the great-strength effect. Each potion gives its own duration and amplifier, and the
 * splash and lingering items are thrown rather than drunk. With the effect, a main-hand
 * right-click on a block's top face at POS lifts the block into the hand if its hardness fits the
 * amplifier's rank. If the block is too hard, the host places the held block on top, and a slam
 * damages living entities around the placed block. strength and click are the two helpers the
 * tests combine: strength sets the amplifier, and click places and clicks a block.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.effect.ModEffect;
import com.elnelor.item.ModItems;
import com.elnelor.potion.ModPotions;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

class GreatStrengthTest extends GameTestBase {
    /**
     * POS lies away from the player at the origin, so the slam tests can tell the player's health
     * apart from the targets'.
     */
    private static final class_2338 POS = new class_2338(10, 0, 0);

    private void strength(int amplifier) {
        player.method_6012();
        // Gives the effect for 1800 ticks at the given amplifier.
        player.method_6092(new class_1293(ModEffect.GREAT_STRENGTH_ENTRY, 1800, amplifier));
    }

    /** Puts the block at POS and right-clicks its top face with the given hand. */
    private class_1269 click(class_2248 block, class_1268 hand) {
        world.method_8501(POS, block.method_9564());
        return player.interactionManager.interactBlock(hand, new class_3965(POS.method_46558(), class_2350.UP, POS, false));
    }

    @Test
    void eachPotionGivesTheEffectWithItsDurationAndAmplifier() {
        class_1842[] potions = {ModPotions.GREAT_STRENGTH_POTION, ModPotions.GREAT_STRENGTH_POTION_LONG, ModPotions.GREAT_STRENGTH_POTION_STRONG};
        // Each row is {duration, amplifier} for the potion at the same index: normal 1800/0, long
        // 9600/0, strong 1800/1.
        int[][] expected = {{1800, 0}, {9600, 0}, {1800, 1}};
        for (int i = 0; i < 3; i++) {
            player.method_6012();
            drink(potions[i]);
            class_1293 effect = player.method_6112(ModEffect.GREAT_STRENGTH_ENTRY);
            assertEquals(expected[i][0], effect.getDuration());
            assertEquals(expected[i][1], effect.method_5578());
        }
        tick(100); // the effect ticks quietly and stays
        // The last potion drunk was the strong one at 1800, so 100 ticks later its duration is
        // 1700, one less per tick.
        assertEquals(1700, player.method_6112(ModEffect.GREAT_STRENGTH_ENTRY).getDuration());
    }

    @Test
    void theSplashAndLingeringPotionItemsAreThrownNotDrunk() {
        world.method_8501(new class_2338(0, 63, 0), class_2246.STONE.method_9564());
        player.method_24203(0.5, 64, 0.5);
        player.setRotation(0, 90);
        for (class_1792 item : new class_1792[] {ModItems.GREAT_STRENGTH_SPLASH_POTION, ModItems.GREAT_STRENGTH_LINGERING_POTION}) {
            player.method_6012();
            holdPotion(item, ModPotions.GREAT_STRENGTH_POTION);
            player.interactionManager.interactItem(class_1268.field_5808);
            assertFalse(player.method_6115());
            // The use starts no drinking and empties the hand; five ticks later the thrown normal
            // potion has given the effect at amplifier 0.
            assertTrue(player.method_6047().method_7960());
            tick(5); // it breaks on the stone at the thrower's feet
            assertEquals(0, player.method_6112(ModEffect.GREAT_STRENGTH_ENTRY).method_5578());
        }
    }

    @Test
    void pickUpTakesTheBlockIntoTheHandAndStacksIt() {
        strength(1);
        assertEquals(class_1269.field_5812, click(class_2246.STONE, class_1268.field_5808));
        assertSame(class_1802.STONE, player.method_6047().method_7909());
        assertEquals(1, player.method_6047().method_7947());
        assertTrue(world.method_22347(POS));
        assertEquals(List.of(2001), world.worldEvents);
        // A single lift empties POS, records exactly one world event (2001) and spawns 200
        // field_11217 particles.
        assertEquals(200, world.getParticleCount(class_2398.field_11217));

        // Clicking with stone already in the hand lifts the block again and stacks it to 2 instead
        // of placing one.
        assertEquals(class_1269.field_5812, click(class_2246.STONE, class_1268.field_5808));
        assertEquals(2, player.method_6047().method_7947());
        assertTrue(world.method_22347(POS));
    }

    @Test
    void hardnessRanksByAmplifierDecideThePickUp() {
        class_2248[] blocks = {class_2246.DIRT, class_2246.STONE, class_2246.OBSIDIAN, class_2246.BEDROCK, class_2246.WATER};
        int[] liftable = {1, 2, 3}; // amp 0: rank 1, amp 1: 4.5, amp 2: 50; bedrock (-1) and itemless water never
        for (int amp = 0; amp <= 2; amp++) {
            strength(amp);
            for (int b = 0; b < blocks.length; b++) {
                // Each try starts with an empty main hand, so a block lifted earlier is not in the
                // hand for the next click.
                player.method_6122(class_1268.field_5808, class_1799.field_8037);
                boolean taken = click(blocks[b], class_1268.field_5808) == class_1269.field_5812;
                // For example, at amp 1 liftable is 2: dirt (index 0) and stone (1) are taken, and
                // obsidian (2) onward are not.
                assertEquals(b < liftable[amp], taken, "amp " + amp + ", block " + b);
                // A block counts as taken exactly when POS becomes air.
                assertEquals(taken, world.method_22347(POS));
            }
        }
        // the off hand and a player without the effect take nothing
        assertEquals(class_1269.field_5811, click(class_2246.DIRT, class_1268.field_5810));
        player.method_6012();
        assertEquals(class_1269.field_5811, click(class_2246.DIRT, class_1268.field_5808));
        assertSame(class_2246.DIRT, world.method_8320(POS).method_26204());
    }

    @Test
    void slamHurtsLivingEntitiesAroundThePlacementAndTheHostPlacesTheBlock() {
        strength(0);
        class_1799 stones = hold(class_1802.STONE);
        stones.setCount(5);
        class_1642 near = spawn(class_1299.ZOMBIE, 10.5, 0, 2.5); // 2.5 from the centre (10.5, 1.5, 0.5)
        class_1642 far = spawn(class_1299.ZOMBIE, 10.5, 0, 3.8); // 3.6 away, inside the box, outside radius 3
        click(class_2246.OBSIDIAN, class_1268.field_5808); // too hard to lift at amp 0
        // At amp 0 the damage is (2 + 0) × (0.5 + 1.5 / 2) = 2 × 1.25 = 2.5, where 1.5 is the
        // hardness of the placed stone, so near ends at 17.5.
        assertEquals(20 - 2 * (0.5 + 1.5 / 2), near.method_6032(), 1e-5);
        assertEquals(20, far.method_6032());
        // The slam leaves the player unharmed.
        assertEquals(20, player.method_6032());
        assertEquals(200, world.getParticleCount(class_2398.field_11217));
        // The slam adds 160 field_11205 particles on top of the 200 field_11217.
        assertEquals(160, world.getParticleCount(class_2398.field_11205));
        assertSame(class_2246.STONE, world.method_8320(POS.method_10086(1)).method_26204());
        assertEquals(4, stones.method_7947(), "the block is placed once, by the host");

        strength(1); // radius 4 and (2 + 1) x (0.5 + hardness / 2)
        click(class_2246.OBSIDIAN, class_1268.field_5808); // the spot above is taken now: no slam
        assertEquals(20, far.method_6032());
        // Clearing the stone above POS lets the next click place and slam again.
        world.method_8650(POS.method_10086(1), false);
        click(class_2246.OBSIDIAN, class_1268.field_5808);
        // At radius 4, far at 3.6 is now hit for (2 + 1) × 1.25 = 3.75.
        assertEquals(20 - 3 * 1.25, far.method_6032(), 1e-5);
    }
}
