/*
 * A trident item that throws on release. method_7836 only starts the hold, and method_7840 creates
 * a class_1685 from the held stack once at least 10 ticks have passed, with launch speed rising
 * the longer it is held.
 */
package com.elnelor.item.awaken;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1685;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

public class AwakenTrident extends class_1835 {

    public AwakenTrident(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }


    public int getMaxUseTime(class_1799 stack) {
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        user.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (user instanceof class_1657) {
            class_1657 playerEntity = (class_1657) user;
            int useTicks = getMaxUseTime(stack) - remainingUseTicks;
            // Releasing before 10 ticks produces no entity, sound or stat.
            if (useTicks < 10) return;

            class_1685 tridentEntity = new class_1685(world, playerEntity, stack);
            // Speed is 2.5 + ticks/20·0.5 and has no cap: 20 ticks give 3.0 and 100 ticks give
            // 5.0. Spread is a fixed 1.0.
            tridentEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.5F + (float) useTicks / 20.0F * 0.5F, 1.0F);

            // When field_7477 is set, the entity gets field_7594 and the stack stays in the
            // inventory. Otherwise it gets field_7593 and method_7378 removes the stack from the
            // inventory.
            if (playerEntity.method_31549().field_7477) {
                tridentEntity.field_7572 = class_1665.class_1666.field_7594;
            } else {
                tridentEntity.field_7572 = class_1665.class_1666.field_7593;
                playerEntity.method_31548().method_7378(stack);
            }

            world.method_43129(null, tridentEntity, class_3417.field_15001.comp_349(), class_3419.field_15248, 1.0F, 1.0F);
            world.method_8649(tridentEntity);

            playerEntity.method_7259(class_3468.field_15372.method_14956(this));
        }
    }
}
