/*
 * Checks that startup registered the mod's items, effect, potion, entity type and creative tab
 * under the mod's ids, and added the spawn_horde_zombie command. It also checks that the client
 * setup and the mixin config took effect. The enchantments are data-driven, so they are read from
 * the world's registry and checked by their max levels.
 */
package com.elnelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elnelor.effect.ModEffect;
import com.elnelor.entity.ModEntities;
import com.elnelor.item.ModItems;
import com.elnelor.potion.ModPotions;

import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1887;
import net.minecraft.class_5272;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class StartTest extends GameTestBase {
    @Test
    void startRegistersContentListenersAndCommand() {
        assertSame(ModItems.AWAKEN_BOW, class_7923.field_41178.get(id("awaken_bow")));
        assertSame(ModItems.COPPER_EGG, class_7923.field_41178.get(id("copper_egg")));
        // The spawn egg is registered under the id zombie_spawn_egg, not under a name matching its
        // field.
        assertSame(ModItems.HORDE_CORE_ZOMBIE_SPAWN_EGG, class_7923.field_41178.get(id("zombie_spawn_egg")));
        assertSame(ModEffect.GREAT_STRENGTH, class_7923.field_41174.get(id("great_strength")));
        assertSame(ModPotions.ZOMBIE_HATRED_POTION_STRONG, class_7923.field_41179.get(id("zombie_hatred_potion_strong")));
        assertSame(ModEntities.FIRE_CHICKEN, class_7923.field_41177.get(id("fire_chicken")));
        assertSame(ModCreativeTab.RAVEN_ITEM_GROUP, class_7923.field_44687.get(id("raven")));
        assertNotNull(server.getCommandManager().getDispatcher().getRoot().getChild("spawn_horde_zombie"));
        // the client entrypoint ran, and the mixin config was applied
        assertNotNull(class_5272.get(ModItems.AWAKEN_BOW, net.minecraft.class_2960.method_60654("pull")));
        // A fresh stack of field_8288 must report the use action field_8953.
        assertEquals(class_1839.field_8953, class_1802.field_8288.method_7853(new net.minecraft.class_1799(class_1802.field_8288)));
    }

    @Test
    void worldEnchantmentRegistryHoldsTheModsDataEnchantments() {
        // The registry comes from class_5455.get() under the key field_41265, not from the
        // class_7923 registries used above.
        var registry = class_5455.get().<class_1887>method_30530(class_7924.field_41265);
        // public_target tops out at 2 and the other three at 3. IronBiteTest still asks for levels
        // 4 and 5 of iron_bite and expects them to eat nothing.
        assertEquals(2, registry.get(id("public_target")).getMaxLevel());
        assertEquals(3, registry.get(id("durable")).getMaxLevel());
        assertEquals(3, registry.get(id("rush")).getMaxLevel());
        assertEquals(3, registry.get(id("iron_bite")).getMaxLevel());
    }
}
