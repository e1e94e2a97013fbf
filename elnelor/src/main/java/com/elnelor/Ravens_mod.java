/*
 * Common entry point that, when the game loads the mod, registers its content, event listeners,
 * HUD, creative tab and one operator command. Items, entities, effects, enchantments and potions
 * are registered first, ahead of the listeners and the tab that refer to them. The command is
 * hooked onto Fabric's command registration event rather than added directly to a dispatcher.
 */
package com.elnelor;

import com.mojang.brigadier.CommandDispatcher;
import com.elnelor.client.hud.TotemHealthHud;
import com.elnelor.effect.ModEffect;
import com.elnelor.enchantment.IronBiteUseListener;
import com.elnelor.enchantment.ModEnchantments;
import com.elnelor.enchantment.PublicTargetUse;
import com.elnelor.entity.HordeCoreZombie;
import com.elnelor.entity.ModEntities;
import com.elnelor.event.GreatStrengthEffectListener;
import com.elnelor.event.HordeCoreZombieFeed;
import com.elnelor.event.HordeCoreZombieSpawnHandler;
import com.elnelor.event.ProjectileHandler;
import com.elnelor.event.TridentShockwaveHandler;
import com.elnelor.event.awaken_item.AwakenIronSwordBlade;
import com.elnelor.event.awaken_item.AwakenIronSwordSweeping;
import com.elnelor.event.remade.undying_totem.RemadeTotemAssemble;
import com.elnelor.event.remade.undying_totem.RemadeTotemCharge;
import com.elnelor.event.remade.undying_totem.RemadeTotemSurf;
import com.elnelor.item.ModItems;
import com.elnelor.potion.ModPotions;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7157;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ravens_mod implements ModInitializer {
	/**
	 * Equals the "elnelor" namespace that ModCreativeTab writes out as a literal for its key, so
	 * changing this constant does not change that key.
	 */
	public static final String MOD_ID = "elnelor";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModItems.register();

		ModEntities.registerEntities();

		ModEffect.init();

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

        HordeCoreZombieSpawnHandler.register();

        HordeCoreZombieFeed.register();

        ProjectileHandler.register();
        TridentShockwaveHandler.register();

		TotemHealthHud.register();

		ModCreativeTab.register();

		// Fabric invokes the callback with a dispatcher each time commands are registered, not
		// once at this point.
		CommandRegistrationCallback.EVENT.register(this::registerCommands);

		LOGGER.info("Raven's Mod initialized!");
	}

    /**
     * Adds /spawn_horde_zombie for sources with permission level 2 or above. It returns 1 when the
     * zombie is created and added to the world, and 0 with an error message when the entity type
     * yields null.
     */
    private void registerCommands(CommandDispatcher<class_2168> dispatcher,
                                 class_7157 registryAccess,
                                 class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("spawn_horde_zombie")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_2168 source = context.getSource();
                class_3218 world = source.method_9225();
                class_243 pos = source.method_9222();
                HordeCoreZombie hordeCoreZombie = ModEntities.HORDE_CORE_ZOMBIE.method_5883(world);
                if (hordeCoreZombie != null) {
                    // Places the zombie at the source's exact position, which may be fractional,
                    // with yaw and pitch set to zero rather than copied from the source's facing.
                    hordeCoreZombie.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0.0f, 0.0f);
                    world.method_8649(hordeCoreZombie);
                    // The true flag also broadcasts this success message to other operators.
                    source.method_9226(() -> class_2561.method_43470("已生成 Horde Core Zombie!"), true);
                    return 1;
                }
                source.method_9213(class_2561.method_43470("无法生成 Horde Core Zombie!"));
                return 0;
            })
        );
    }

}
