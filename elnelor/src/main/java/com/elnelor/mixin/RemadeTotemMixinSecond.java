package com.elnelor.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public abstract class RemadeTotemMixinSecond {

	/**
	 * Gives the Totem of Undying a custom use action.
	 */
	@Inject(method = "getUseAction", at = @At("HEAD"), cancellable = true)
	private void elnelor$getUseAction(class_1799 stack, CallbackInfoReturnable<class_1839> cir) {
		// The item alone is matched, so every field_8288 stack gets field_8953 whatever its count
		// or components.
		if (stack.method_31574(class_1802.field_8288)) {
			cir.setReturnValue(class_1839.field_8953);
		}
	}

	/**
	 * Lets the Totem of Undying be held in use for up to 72000 ticks.
	 */
	@Inject(method = "getMaxUseTime", at = @At("HEAD"), cancellable = true)
	private void elnelor$getMaxUseTime(class_1799 stack, class_1309 user, CallbackInfoReturnable<Integer> cir) {
		// 72000 ticks is one hour at 20 ticks per second, so in practice the use lasts until the
		// button is released.
		if (stack.method_31574(class_1802.field_8288)) {
			cir.setReturnValue(72000);
		}
	}

	/**
	 * Starts using the Totem of Undying in the given hand when it is right-clicked.
	 */
	@Inject(method = "use", at = @At("HEAD"), cancellable = true)
	private void elnelor$use(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271> cir) {
		class_1799 stack = user.method_5998(hand);
		if (stack.method_31574(class_1802.field_8288)) {
			// The use has to begin here before returning; the action and time limit set above then
			// apply while it is held.
			user.method_6019(hand);
			cir.setReturnValue(class_1271.method_22428(stack));
		}
	}
}
