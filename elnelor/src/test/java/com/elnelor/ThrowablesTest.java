/*
 * Tests main-hand throws of field_8803, field_8634, field_8543 and field_49821. It checks the
 * projectile types, their speeds and owner, the stack cost, the use stat, the cooldowns and the
 * size of field_9108 volleys, including in creative mode. use counts the class_1676 entities
 * first, throws, asserts the interaction result and returns the tail of the list. That tail is
 * correct only if entities keeps existing entities ahead of new ones.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnelor.event.ProjectileHandler;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1676;
import net.minecraft.class_1680;
import net.minecraft.class_1684;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_8956;

import org.junit.jupiter.api.Test;

class ThrowablesTest extends GameTestBase {
    private List<class_1676> shots() {
        return entities(class_1676.class);
    }

    /** Throws from the main hand and returns the projectiles this throw added. */
    private List<class_1676> use(class_1799 stack, class_1269 expected) {
        int before = shots().size();
        player.method_6122(class_1268.field_5808, stack);
        assertEquals(expected, player.interactionManager.interactItem(class_1268.field_5808));
        List<class_1676> all = shots();
        // The sublist from the earlier size to the end holds just the projectiles this throw
        // added.
        return all.subList(before, all.size());
    }

    private static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    @Test
    void throwsEggsSnowballsPearlsAndWindChargesAndMultishotVolleys() {
        // Eggs with field_9103 level 2 fly at 1.5 + 0.2 x 2 = 1.9.
        class_1799 eggs = enchant(stack(class_1802.field_8803, 16), class_1893.field_9103, 2);
        class_1676 egg = use(eggs, class_1269.CONSUME).get(0);
        assertInstanceOf(ProjectileHandler.CustomEggEntity.class, egg);
        // The player is recorded as the projectile's owner.
        assertSame(player, egg.method_24921());
        assertEquals(1.9, egg.method_18798().method_1033(), 0.1);
        // One throw costs one item, 16 to 15, and counts one use.
        assertEquals(15, eggs.method_7947());
        assertEquals(1, player.getStat(class_3468.field_15372.method_14956(class_1802.field_8803)));
        assertTrue(world.sounds.contains(class_3417.field_14873));

        class_1676 pearl = use(stack(class_1802.field_8634, 16), class_1269.CONSUME).get(0);
        assertInstanceOf(class_1684.class, pearl);
        // The pearl is a class_1684 subclass nested inside ProjectileHandler, not the game's own
        // class.
        assertSame(ProjectileHandler.class, pearl.getClass().getEnclosingClass());
        // An unenchanted throw flies at the base speed of 1.5.
        assertEquals(1.5, pearl.method_18798().method_1033(), 0.1);
        assertInstanceOf(class_1680.class, use(stack(class_1802.field_8543, 1), class_1269.CONSUME).get(0));
        assertInstanceOf(class_8956.class, use(stack(class_1802.field_49821, 64), class_1269.CONSUME).get(0));
        // pearls and wind charges then wait out their cooldowns, 20 and 10 ticks
        assertEquals(0, use(stack(class_1802.field_8634, 16), class_1269.field_5811).size());
        assertEquals(0, use(stack(class_1802.field_49821, 64), class_1269.field_5811).size());
        // After 10 ticks field_49821 can be thrown again but field_8634 cannot; after 10 more it
        // can.
        tick(10);
        assertEquals(1, use(stack(class_1802.field_49821, 64), class_1269.CONSUME).size());
        assertEquals(0, use(stack(class_1802.field_8634, 16), class_1269.field_5811).size());
        tick(10);
        assertEquals(1, use(stack(class_1802.field_8634, 16), class_1269.CONSUME).size());

        // Multishot 2: the main one straight along the look at 1.5 + 0.2 x Power, then 3 extras; costs 4
        class_1799 snowballs = enchant(enchant(stack(class_1802.field_8543, 10), class_1893.field_9108, 2), class_1893.field_9103, 1);
        List<class_1676> volley = use(snowballs, class_1269.CONSUME);
        assertEquals(4, volley.size());
        class_243 main = volley.get(0).method_18798();
        // The main projectile goes straight along +z at (0, 0, 1.7).
        assertEquals(0.0, main.field_1352, 1e-6);
        assertEquals(0.0, main.field_1351, 1e-6);
        assertEquals(1.7, main.field_1350, 1e-6);
        // Every member of the volley, the main one included, moves at about 1.7.
        for (class_1676 extra : volley) assertEquals(1.7, extra.method_18798().method_1033(), 0.1);
        // Ten minus four leaves 6. The stat reads 2, one from the single earlier throw and one for
        // this volley, so a volley counts as one use.
        assertEquals(6, snowballs.method_7947());
        assertEquals(2, player.getStat(class_3468.field_15372.method_14956(class_1802.field_8543)));
    }

    @Test
    void creativeThrowsFreeShortStacksStillFireEveryProjectileAndOtherItemsPass() {
        player.setCreative(true);
        class_1799 eggs = stack(class_1802.field_8803, 5);
        // A creative throw fires but leaves the count at 5.
        assertEquals(1, use(eggs, class_1269.CONSUME).size());
        assertEquals(5, eggs.method_7947());
        class_1799 multi = enchant(stack(class_1802.field_8803, 5), class_1893.field_9108, 3);
        // field_9108 level 3 fires 5 projectiles, and level 2 fired 4, so a volley is level + 2,
        // again at no cost.
        assertEquals(5, use(multi, class_1269.CONSUME).size());
        assertEquals(5, multi.method_7947());

        player.setCreative(false);
        // A survival stack of two with level 1 still fires all 3 projectiles, empties the stack
        // and counts one use.
        class_1799 two = enchant(stack(class_1802.field_8634, 2), class_1893.field_9108, 1);
        assertEquals(3, use(two, class_1269.CONSUME).size());
        assertTrue(two.method_7960());
        assertEquals(1, player.getStat(class_3468.field_15372.method_14956(class_1802.field_8634)));
        assertTrue(player.method_6047().method_7960());

        // An item that isn't throwable passes, fires nothing and keeps its count of 3.
        class_1799 diamonds = stack(class_1802.field_8477, 3);
        assertEquals(0, use(diamonds, class_1269.field_5811).size());
        assertEquals(3, diamonds.method_7947());
    }
}
