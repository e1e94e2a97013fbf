/*
 * Runs the mod's common initialization in a fixed order: the four content registries first, then
 * the register hooks of the enchantment, effect, awakened-sword and totem classes, then the totem
 * HUD, and the creative tab last, before logging one line.
 */
package com.elnelor;

import com.elnelor.client.hud.TotemHealthHud;
import com.elnelor.effect.ModEffect;
import com.elnelor.enchantment.IronBiteUseListener;
import com.elnelor.enchantment.ModEnchantments;
import com.elnelor.enchantment.PublicTargetUse;
import com.elnelor.event.GreatStrengthEffectListener;
import com.elnelor.event.awaken_item.AwakenIronSwordBlade;
import com.elnelor.event.awaken_item.AwakenIronSwordSweeping;
import com.elnelor.event.remade.undying_totem.RemadeTotemAssemble;
import com.elnelor.event.remade.undying_totem.RemadeTotemCharge;
import com.elnelor.event.remade.undying_totem.RemadeTotemSurf;
import com.elnelor.item.ModItems;
import com.elnelor.potion.ModPotions;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ravens_mod implements ModInitializer {
    /**
     * The literal "elnelor" also appears in ModCreativeTab and TotemHealthHud. Changing this id
     * means changing those too.
     */
    public static final String MOD_ID = "elnelor";
    /**
     * One shared logger, named by MOD_ID, used here for the start-up message.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModItems.register();
        ModEffect.register();
        ModEnchantments.register();
        ModPotions.register();

        PublicTargetUse.register();
        IronBiteUseListener.register();
        GreatStrengthEffectListener.register();

        AwakenIronSwordSweeping.register();
        AwakenIronSwordBlade.register();

        RemadeTotemAssemble.register();
        RemadeTotemCharge.register();
        RemadeTotemSurf.register();

        TotemHealthHud.register();

        // Registered last so that every item, enchantment and potion its entries name is already
        // registered.
        ModCreativeTab.register();
        LOGGER.info("Raven's Mod initialized!");
    }
}
