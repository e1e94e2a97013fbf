/*
 * Overrides the bobber's removeIfInvalid check so a line cast by a player holding
 * ModItems.TROLLING_SWORD is kept. When the override applies, it also records which hand held the
 * sword in trollingSwordHand.
 */
package com.elnelor.mixin;

import com.elnelor.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1536.class)
public class FishingBobberEntityMixin {
    /**
     * Set to field_5808 when the main hand holds the sword and to field_5810 when only the off
     * hand does. It starts null and is never reset, so it keeps the last recorded hand.
     */
    private class_1268 trollingSwordHand = null;

    /**
     * Returning false here keeps the bobber alive when either hand holds ModItems.TROLLING_SWORD,
     * neither holds a field_8378, and the player is alive and within 32 blocks; in every other case
     * the original removeIfInvalid check runs.
     */
    @Inject(method = "removeIfInvalid", at = @At("HEAD"), cancellable = true)
    private void allowTrollingSwordFishing(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        // For a null player nothing is changed and the original check decides.
        if (player != null) {
            class_1799 mainHand = player.method_6047();
            class_1799 offHand = player.method_6079();
            if (mainHand.method_31574(ModItems.TROLLING_SWORD) || offHand.method_31574(ModItems.TROLLING_SWORD)) {
                // A field_8378 in either hand disables the override, even when the other hand
                // holds the sword.
                boolean hasFishingRod = mainHand.method_31574(class_1802.field_8378) || offHand.method_31574(class_1802.field_8378);
                // The limit is inclusive: a bobber exactly 32.0 blocks away is still kept, while
                // one at 32.01 falls through to the original check.
                if (!hasFishingRod && player.method_5805()
                        && ((class_1536) (Object) this).method_19538().method_1022(player.method_19538()) <= 32.0) {
                    // The main hand is tested first, so a player holding the sword in both hands
                    // records field_5808.
                    if (mainHand.method_31574(ModItems.TROLLING_SWORD)) {
                        trollingSwordHand = class_1268.field_5808;
                    } else if (offHand.method_31574(ModItems.TROLLING_SWORD)) {
                        trollingSwordHand = class_1268.field_5810;
                    }
                    // Returning false with cancellation skips the original check and tells the
                    // caller the bobber stays.
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
