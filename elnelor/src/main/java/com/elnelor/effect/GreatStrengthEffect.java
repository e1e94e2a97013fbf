/*
 * Defines the great_strength effect; both per-tick hooks return true and do nothing else, so other
 * code uses the effect as a marker. register fills GREAT_STRENGTH_ENTRY from
 * ModEffect.GREAT_STRENGTH, so ModEffect must have registered the effect first.
 */
package com.elnelor.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class GreatStrengthEffect extends class_1291 {
    public static class_6880<class_1291> GREAT_STRENGTH_ENTRY;

    public GreatStrengthEffect() {
        super(class_4081.field_18271, 0x710004); // 效果颜色（RGB十六进制）
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true; // 控制效果是否参与每 tick 更新
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true; // 每 tick 不执行额外逻辑，仅保持效果存在
    }

    public static void register() {
        GREAT_STRENGTH_ENTRY = class_7923.field_41174.method_47983(ModEffect.GREAT_STRENGTH);
    }
}
