/*
 * Builds one creative inventory tab for the mod and binds it to a registry key. Icon, title and
 * contents are set on a Fabric builder when the class loads. The contents lambda runs only when
 * the game asks for entries, and it passes a display context whose registry lookup the helpers use
 * to turn enchantment keys and potion objects into entries. Stacks appear in the tab in the order
 * the helpers are called, and register() pairs the key with the built group.
 */
package com.elnelor;

import com.elnelor.enchantment.ModEnchantments;
import com.elnelor.item.ModItems;
import com.elnelor.potion.ModPotions;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

public class ModCreativeTab {

    /**
     * Registry key "elnelor:raven". register() binds the built group to this key, so the key and
     * the group must stay paired.
     */
    public static final class_5321<class_1761> RAVEN_GROUP =
            class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("elnelor", "raven"));

    /**
     * Built once at class load; the icon is given as a supplier, so the sword stack is only
     * created when the icon is requested.
     */
    public static final class_1761 RAVEN_ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.TROLLING_SWORD))
            .method_47321(class_2561.method_43470("Raven's Mod"))
            .method_47317((displayContext, entries) -> {

                // Plain items go first in the listed order, then the spawn egg, then the books,
                // then the potions.
                entries.method_45421(ModItems.AWAKEN_BOW);
                entries.method_45421(ModItems.AWAKEN_IRON_SWORD);
                entries.method_45421(ModItems.AWAKEN_TRIDENT);
                entries.method_45421(ModItems.TROLLING_SWORD);
                entries.method_45421(ModItems.ZOMBIE_BRAIN);
                entries.method_45421(ModItems.COPPER_EGG);

                entries.method_45421(ModItems.HORDE_CORE_ZOMBIE_SPAWN_EGG);

                // Books and potions depend on the context's registry lookup, so they are built
                // here rather than at class load, and any key the lookup cannot resolve is skipped
                // without an error.
                addEnchantedBooks(entries, displayContext);

                addCustomPotions(entries, displayContext);
            }).method_47324();

    /**
     * Adds up to five books: PUBLIC_TARGET at levels 1 and 2 as two separate stacks, then one book
     * each for DURABLE, RUSH and IRON_BITE at level 3. A key missing from the lookup drops only
     * its own book.
     */
    private static void addEnchantedBooks(class_1761.class_7704 entries, class_1761.class_8128 displayContext) {
        class_7225<class_1887> enchantmentWrapper = displayContext.comp_1253().method_46762(class_7924.field_41265);

        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.PUBLIC_TARGET, 1);
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.PUBLIC_TARGET, 2);
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.DURABLE, 3);
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.RUSH, 3);
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.IRON_BITE, 3);
    }

    private static void addEnchantedBookForEnchantment(class_1761.class_7704 entries, class_7225<class_1887> enchantmentWrapper,
                                                       class_5321<class_1887> enchantmentKey, int level) {
        // An absent key gives an empty Optional, so nothing is added; the level is used as passed
        // and is not checked against the enchantment's range here.
        enchantmentWrapper.method_46746(enchantmentKey).ifPresent(enchantmentEntry -> {
            class_1889 levelEntry = new class_1889(enchantmentEntry, level);
            class_1799 enchantedBook = class_1772.method_7808(levelEntry);
            entries.method_45420(enchantedBook);
        });
    }

    private static void addCustomPotions(class_1761.class_7704 entries, class_1761.class_8128 displayContext) {
        class_7225<class_1842> potionWrapper = displayContext.comp_1253().method_46762(class_7924.field_41215);

        // Three potions in three forms each, plus one splash-only potion, give ten stacks when all
        // four resolve.
        addPotionVariants(entries, potionWrapper, ModPotions.GREAT_STRENGTH_POTION);
        addPotionVariants(entries, potionWrapper, ModPotions.GREAT_STRENGTH_POTION_LONG);
        addPotionVariants(entries, potionWrapper, ModPotions.GREAT_STRENGTH_POTION_STRONG);
        addSplashZombieHatredPotion(entries, potionWrapper);
    }

    private static void addSplashZombieHatredPotion(class_1761.class_7704 entries, class_7225<class_1842> potionWrapper) {
        // The potion is first mapped to its key in the static potion registry, then resolved in
        // the context's lookup to the entry that the contents component holds. Unlike the other
        // potions, this one is added only as a splash stack.
        potionWrapper.method_46746(class_7923.field_41179.method_29113(ModPotions.ZOMBIE_HATRED_POTION).orElse(null)).ifPresent(potionEntry -> {
            class_1799 splashPotion = new class_1799(class_1802.field_8436);
            splashPotion.method_57379(class_9334.field_49651,
                    new class_1844(Optional.of(potionEntry), Optional.empty(), List.of()));
            entries.method_45420(splashPotion);
        });
    }

    /**
     * Adds one potion as normal, splash and lingering stacks, in that order; each stack gets its
     * own contents component holding only the potion entry, with no custom colour and no extra
     * effects.
     */
    private static void addPotionVariants(class_1761.class_7704 entries, class_7225<class_1842> potionWrapper, class_1842 potion) {
        potionWrapper.method_46746(class_7923.field_41179.method_29113(potion).orElse(null)).ifPresent(potionEntry -> {
            class_1799 normalPotion = new class_1799(class_1802.field_8574);
            normalPotion.method_57379(class_9334.field_49651,
                    new class_1844(Optional.of(potionEntry), Optional.empty(), List.of()));
            entries.method_45420(normalPotion);

            class_1799 splashPotion = new class_1799(class_1802.field_8436);
            splashPotion.method_57379(class_9334.field_49651,
                    new class_1844(Optional.of(potionEntry), Optional.empty(), List.of()));
            entries.method_45420(splashPotion);

            class_1799 lingeringPotion = new class_1799(class_1802.field_8150);
            lingeringPotion.method_57379(class_9334.field_49651,
                    new class_1844(Optional.of(potionEntry), Optional.empty(), List.of()));
            entries.method_45420(lingeringPotion);
        });
    }

    /**
     * Pairs RAVEN_GROUP with RAVEN_ITEM_GROUP in the item group registry; the mod initializer
     * calls it once.
     */
    public static void register() {
        class_2378.method_39197(class_7923.field_44687, RAVEN_GROUP, RAVEN_ITEM_GROUP);
    }
}
