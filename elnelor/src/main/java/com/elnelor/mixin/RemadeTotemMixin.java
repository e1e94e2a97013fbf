/*
 * Runs at the head of class_1309's tryUseTotem without cancelling, so the original totem logic
 * still runs afterwards. When the entity is a class_1657 holding field_8288 in either hand, it
 * adds 4 filled totems to TotemHealthManager for that player's method_5667 value.
 */
package com.elnelor.mixin;

import com.elnelor.client.hud.TotemHealthManager;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class RemadeTotemMixin {
	@Inject(method = "tryUseTotem", at = @At("HEAD"))
	private void onUseTotem(class_1282 source, CallbackInfoReturnable<class_1799> cir) {
		class_1309 entity = (class_1309) (Object) this;

		if (entity instanceof class_1657 player) {
			// The flag makes a totem in both hands count once, so the player still gets only one
			// addition of 4.
			boolean hasTotem = false;

			class_1799 main = player.method_6047();
			if (main.method_31574(class_1802.field_8288)) {hasTotem = true;}
			class_1799 off = player.method_6079();
			if (off.method_31574(class_1802.field_8288)) {hasTotem = true;}

			if (hasTotem) {
				// This runs on every tryUseTotem call where a totem is held, whether or not the
				// original method then consumes it.
				TotemHealthManager.addFilledTotems(player.method_5667(), 4);
			}
		}
	}
}
