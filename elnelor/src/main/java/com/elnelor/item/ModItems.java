/*
 * Creates the mod's items as static constants and registers them. Each field initializer builds an
 * item and passes it to registerItem, which adds it to the item registry and returns the same
 * instance. Initializers run in declaration order when the class first loads. register() exists to
 * force that load, and its log line marks the moment. The spawn egg reads a ModEntities entity
 * type, which loads that class before the egg is built.
 */
package com.elnelor.item;

import com.elnelor.Ravens_mod;
import com.elnelor.entity.ModEntities;
import com.elnelor.item.awaken.AwakenBow;
import com.elnelor.item.awaken.AwakenIronSword;
import com.elnelor.item.awaken.AwakenTrident;

import net.minecraft.class_1792;
import net.minecraft.class_1812;
import net.minecraft.class_1822;
import net.minecraft.class_1826;
import net.minecraft.class_1828;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
        /**
         * The bow gets a durability of 384.
         */
        public static final class_1792 AWAKEN_BOW = registerItem("awaken_bow", new AwakenBow(new class_1792.class_1793().method_7895(384)));

        public static final class_1792 AWAKEN_IRON_SWORD = registerItem("awaken_iron_sword", new AwakenIronSword());

        public static final class_1792 AWAKEN_TRIDENT = registerItem("awaken_trident", new AwakenTrident(new class_1792.class_1793()));

        public static final class_1792 TROLLING_SWORD = registerItem("trolling_sword", new TrollingSword());


        /**
         * Each potion variant is capped at one per stack.
         */
        public static final class_1792 GREAT_STRENGTH_POTION = registerItem("great_strength_potion",
                new class_1812(new class_1792.class_1793().method_7889(1)));

        public static final class_1792 GREAT_STRENGTH_SPLASH_POTION = registerItem("great_strength_splash_potion",
                new class_1828(new class_1792.class_1793().method_7889(1)));

        public static final class_1792 GREAT_STRENGTH_LINGERING_POTION = registerItem("great_strength_lingering_potion",
                new class_1822(new class_1792.class_1793().method_7889(1)));

        public static final class_1792 ZOMBIE_HATRED_POTION = registerItem("zombie_hatred_potion",
                new class_1812(new class_1792.class_1793().method_7889(1)));

        public static final class_1792 ZOMBIE_HATRED_SPLASH_POTION = registerItem("zombie_hatred_splash_potion",
                new class_1828(new class_1792.class_1793().method_7889(1)));

        public static final class_1792 ZOMBIE_HATRED_LINGERING_POTION = registerItem("zombie_hatred_lingering_potion",
                new class_1822(new class_1792.class_1793().method_7889(1)));

        // 僵尸刷怪蛋
        public static final class_1792 HORDE_CORE_ZOMBIE_SPAWN_EGG = registerItem("zombie_spawn_egg",
                new class_1826(
                        ModEntities.HORDE_CORE_ZOMBIE,
                        0x00AFAF,
                        0x799C65,
                        new class_1792.class_1793()
                ));

        /**
         * Durability 8, and ZombieBrain spends one point per application.
         */
        public static final class_1792 ZOMBIE_BRAIN = registerItem("zombie_brain", new ZombieBrain(new class_1792.class_1793().method_7895(8)));

        public static final class_1792 COPPER_EGG = registerItem("copper_egg", new CopperEgg());

        private static class_1792 registerItem(String name, class_1792 item) {
                // Every item id is created in the "elnelor" namespace from the given name.
                return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("elnelor", name), item);
        }

        /**
         * Calling this static method runs the class initializer, so every registerItem call above
         * finishes before the log line.
         */
        public static void register() {
                Ravens_mod.LOGGER.info("Registering Mod Items!");
        }
}
