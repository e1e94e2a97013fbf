/*
 * Defines and registers one creative item group, keyed elnelor:raven, with a TROLLING_SWORD icon
 * stack and the fixed text "Raven's Mod". Its entries callback adds four mod items, then enchanted
 * books, then potion stacks. Each enchantment and potion is resolved through the registry lookup
 * of the display context, and any that is not found is skipped. register must run after the items,
 * enchantments and potions it names exist, so Ravens_mod calls it last.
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
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

/**
 * Both fields are built when the class first loads, but the entries lambda is only stored at that
 * point. It runs later, when the group's contents are collected, so it reads the ModItems fields
 * at that later time.
 */
public class ModCreativeTab {
    // Create a key for the tab
    public static final class_5321<class_1761> RAVEN_GROUP = class_5321.method_29179(
        class_7924.field_44688, 
        class_2960.method_60655("elnelor", "raven")
    );
    
    // Create the item group
    public static final class_1761 RAVEN_ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.TROLLING_SWORD))
            .method_47321(class_2561.method_43470("Raven's Mod"))
            .method_47317((displayContext, entries) -> {
                // The ModItems must be registered before this runs.
                entries.method_45421(ModItems.AWAKEN_BOW);
                entries.method_45421(ModItems.AWAKEN_IRON_SWORD);
                entries.method_45421(ModItems.AWAKEN_TRIDENT);
                entries.method_45421(ModItems.TROLLING_SWORD);
                
                // Add enchanted books for specific enchantments
                addEnchantedBooks(entries, displayContext);
                
                // Add custom potions
                addCustomPotions(entries, displayContext);
                
            })
            .method_47324();
    
    /**
     * Reads the enchantment registry from the display context and asks for five books:
     * PUBLIC_TARGET at levels 1 and 2, then DURABLE, RUSH and IRON_BITE at level 3 each.
     */
    private static void addEnchantedBooks(class_1761.class_7704 entries, class_1761.class_8128 displayContext) {
        // Get the enchantment registry
        class_7225<class_1887> enchantmentWrapper = displayContext.comp_1253().method_46762(
            class_7924.field_41265
        );
        
        // Public Target level 1
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.PUBLIC_TARGET, 1);
        
        // Public Target level 2  
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.PUBLIC_TARGET, 2);
        
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.DURABLE, 3);
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.RUSH, 3);
        addEnchantedBookForEnchantment(entries, enchantmentWrapper, ModEnchantments.IRON_BITE, 3);
    }
    
    /**
     * Resolves the key to a registry entry and, only if it is present, pairs it with level to
     * build one enchanted book. An unknown key adds nothing and reports nothing. The level is used
     * as given, with no bound checked here.
     */
    private static void addEnchantedBookForEnchantment(class_1761.class_7704 entries, 
                                                      class_7225<class_1887> enchantmentWrapper, 
                                                      class_5321<class_1887> enchantmentKey, 
                                                      int level) {
        // Get the enchantment entry from the registry
        Optional<class_6880.class_6883<class_1887>> enchantmentRef = 
            enchantmentWrapper.method_46746(enchantmentKey);
        
        if(enchantmentRef.isPresent()){
            // Create the enchantment level entry
            class_1889 levelEntry = new class_1889(
                    enchantmentRef.get(),
                    level
            );
            // Create the enchanted book
            class_1799 enchantedBook = class_1772.method_7808(levelEntry);

            entries.method_45420(enchantedBook);
        }
    }

    /**
     * Adds up to nine stacks: three item forms for each of GREAT_STRENGTH_POTION,
     * GREAT_STRENGTH_POTION_LONG and GREAT_STRENGTH_POTION_STRONG, in that order.
     */
    private static void addCustomPotions(class_1761.class_7704 entries, class_1761.class_8128 displayContext) {
        var potionWrapper = displayContext.comp_1253().method_46762(class_7924.field_41215);

        addPotionVariants(entries, potionWrapper, ModPotions.GREAT_STRENGTH_POTION);
        addPotionVariants(entries, potionWrapper, ModPotions.GREAT_STRENGTH_POTION_LONG);
        addPotionVariants(entries, potionWrapper, ModPotions.GREAT_STRENGTH_POTION_STRONG);

    }

    /**
     * Finds the potion's key in the global registry class_7923.field_41179, then resolves that key
     * in the context's wrapper to get the registry entry the contents need. When that lookup is
     * empty, no stack is added for this potion.
     */
    private static void addPotionVariants(class_1761.class_7704 entries, class_7225<class_1842> potionWrapper, class_1842 potionInstance) {
        Optional<class_6880.class_6883<class_1842>> potionRef =
                potionWrapper.method_46746(class_7923.field_41179.method_29113(potionInstance).orElse(null));

        if (potionRef.isPresent()) {
            // --- Basic Potion (No extra effects) ---
            class_1799 normalPotion = new class_1799(class_1802.field_8574);
            // Each stack gets its own new contents object holding only the potion entry, with the
            // other two fields empty, so the three stacks differ only in their item.
            normalPotion.method_57379(class_9334.field_49651,
                    new class_1844(
                            Optional.of(potionRef.get()),
                            Optional.empty(),
                            List.of()
                    ));
            entries.method_45420(normalPotion);

            // --- Splash Potion ---
            class_1799 splashPotion = new class_1799(class_1802.field_8436);
            splashPotion.method_57379(class_9334.field_49651,
                    new class_1844(
                            Optional.of(potionRef.get()),
                            Optional.empty(),
                            List.of()
                    ));
            entries.method_45420(splashPotion);

            // --- Lingering Potion ---
            class_1799 lingeringPotion = new class_1799(class_1802.field_8150);
            lingeringPotion.method_57379(class_9334.field_49651,
                    new class_1844(
                            Optional.of(potionRef.get()),
                            Optional.empty(),
                            List.of()
                    ));
            entries.method_45420(lingeringPotion);

        }
    }

    /**
     * Called once from Ravens_mod.onInitialize, after the registrations that the entries lambda
     * reads.
     */
    public static void register() {
        // Register the item group with the registry
        class_2378.method_39197(class_7923.field_44687, RAVEN_GROUP, RAVEN_ITEM_GROUP);
    }
}
