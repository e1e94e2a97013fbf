/*
 * Moves the start point of the fishing line drawn for a bobber whose owner holds
 * ModItems.TROLLING_SWORD. A HEAD injection into render computes the replacement point into
 * trollingSwordHandPos. A ModifyVariable on the first class_243 local stored in the same render
 * call then substitutes it. The HEAD step must run first in each call, because the stored value is
 * read later in that same render.
 */
package com.elnelor.mixin;

import com.elnelor.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1536;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_906;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_906.class)
public class FishingBobberEntityRendererMixin {
    private class_243 trollingSwordHandPos = null;

    @Inject(method = "render(Lnet/minecraft/entity/projectile/FishingBobberEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At("HEAD"))
    private void calculateTrollingSwordHandPos(class_1536 fishingBobberEntity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
        // Cleared on every render, so a position computed for one bobber never carries over to a
        // bobber whose owner no longer holds the sword.
        trollingSwordHandPos = null;
        // If the owner is not a class_742, the field stays null and the original line position is
        // kept.
        if (fishingBobberEntity.method_6947() instanceof class_742 player) {
            class_1799 mainHand = player.method_6047();
            class_1799 offHand = player.method_6079();
            if (mainHand.method_31574(ModItems.TROLLING_SWORD)) {
                trollingSwordHandPos = calculateHandPosition(player, class_1268.field_5808, tickDelta);
            } else if (offHand.method_31574(ModItems.TROLLING_SWORD)) {
                trollingSwordHandPos = calculateHandPosition(player, class_1268.field_5810, tickDelta);
            }
        }
    }


    /**
     * The offsets are added on the world axes and are not rotated by the player's facing. For a
     * position of (10, 64, 5), the main hand gives (10.2, 64.7, 5.55) and the off hand gives (9.8,
     * 64.7, 4.45).
     */
    private class_243 calculateHandPosition(class_742 player, class_1268 hand, float tickDelta) {
        class_243 playerPos = player.method_30950(tickDelta);
        double offsetX = (hand == class_1268.field_5808) ? 0.2 : -0.2;
        double offsetY = 0.7;  // Vertical offset above the player's position
        double offsetZ = (hand == class_1268.field_5808) ? 0.55 : -0.55;
        return new class_243(playerPos.field_1352 + offsetX, playerPos.field_1351 + offsetY, playerPos.field_1350 + offsetZ);
    }

    /**
     * ordinal = 0 targets the first class_243 local in render, and every store to that local
     * passes through this method.
     */
    @ModifyVariable(method = "render(Lnet/minecraft/entity/projectile/FishingBobberEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At("STORE"), ordinal = 0)
    private class_243 modifyHandPosition(class_243 original) {
        // A null field leaves the stored value unchanged.
        return (trollingSwordHandPos != null) ? trollingSwordHandPos : original;
    }
}
