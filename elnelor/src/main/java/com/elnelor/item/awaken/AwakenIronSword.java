package com.elnelor.item.awaken;

import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

/**
 * Sword with +6 attack damage and -1.6 attack speed on top of the material values. Each modifier
 * uses its own id in the elnelor namespace, which keeps the two entries apart.
 */
public class AwakenIronSword extends class_1829 {
    public AwakenIronSword() {
        super(class_1834.field_8923,
            new class_1792.class_1793()
            .method_57348(
                class_9285.method_57480()
                    .method_57487(
                        class_5134.field_23721,
                            new class_1322(class_2960.method_60655("elnelor","awaken_sword_damage"), 6.0, class_1322.class_1323.field_6328),
                                class_9274.field_49217
                    )
                    .method_57487(
                        class_5134.field_23723,
                            new class_1322(class_2960.method_60655("elnelor","awaken_sword_speed"), -1.6, class_1322.class_1323.field_6328),
                                class_9274.field_49217
                    )
                    .method_57486()
            )
        );
    }
}
