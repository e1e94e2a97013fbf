/*
 * Injects a handler at the start of class_922's scale method, receiving its entity, matrices and
 * float arguments; the handler body is empty, so nothing changes before scale runs.
 */
package com.elnelor.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public class HordeCoreZombieHeadScaleMixin {

    @Inject(method = "scale", at = @At("HEAD"))
    private void scaleHordeCoreZombie(class_1309 entity, class_4587 matrices, float amount, CallbackInfo ci) {
    }
}
