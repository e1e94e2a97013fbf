/*
 * Applies zombie hatred to a living entity the player uses this item on. On the server it adds the
 * effect for 1800 ticks at amplifier 0, spends one durability, swings the hand and reports
 * success. On the client it returns pass.
 */
package com.elnelor.item;

import com.elnelor.effect.ModEffect;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class ZombieBrain extends class_1792 {
    public ZombieBrain(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        class_1937 world = user.method_37908();

        if (!world.method_8608() && entity instanceof class_1309) {
            // 给目标应用僵尸仇恨效果
            entity.method_6092(new class_1293(
                    ModEffect.ZOMBIE_HATRED_ENTRY,
                    30 * 60,  // 持续时间：1800 tick（90秒）
                    0        // 效果等级：1级（0是1级，1是2级）
            ));


            // 消耗耐久
            stack.method_7970(1, user, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);

            // 手臂摆动动画
            user.method_6104(hand);

            // Each application costs one durability point, so with the durability of 8 from
            // ModItems the stack breaks after eight uses.
            return class_1269.method_29236(true);
        }

        // Reached on the client, which passes and leaves the outcome to the server.
        return class_1269.field_5811;
    }
}
