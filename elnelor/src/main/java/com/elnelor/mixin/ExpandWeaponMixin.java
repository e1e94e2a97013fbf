/*
 * Cancels item use at its head when the held stack's item is an instance of class_1829, class_1743
 * or class_1835. For those items it returns class_1271.method_22428 with the same stack, so the
 * original use logic never runs for them.
 */
package com.elnelor.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public abstract class ExpandWeaponMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void onUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        class_1799 stack = user.method_5998(hand);
        // instanceof means subclasses of these three item classes are caught too.
        if (stack.method_7909() instanceof class_1829 || stack.method_7909() instanceof class_1743 || stack.method_7909() instanceof class_1835) {
            // Because the injection is cancellable, setting a return value skips the rest of the
            // original use method.
            cir.setReturnValue(class_1271.method_22428(stack));
        }
    }
}
