/*
 * Registers a HUD render callback that draws MAX_TOTEMS totem slots each frame, right to left,
 * filling the first ones up to the player's stored count. Nothing is drawn without a player or
 * window, or when either player check is true.
 */
package com.elnelor.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class TotemHealthHud {
    private static final class_2960 TOTEM_FULL = class_2960.method_60655("elnelor", "textures/gui/totem.png");
    private static final class_2960 TOTEM_EMPTY = class_2960.method_60655("elnelor", "textures/gui/totem_empty.png");

    public static void register() {
        HudRenderCallback.EVENT.register(TotemHealthHud::render);
    }

    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.method_22683() == null) return;

        // 不显示在创造或观察者模式
        if (client.field_1724.method_7337() || client.field_1724.method_7325()) return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int maxTotems = TotemHealthManager.getMaxTotems();
        // Reading the count each frame also lazily loads the saved data and can trigger its
        // 30-second auto-save.
        int currentTotems = TotemHealthManager.getFilledTotems(client.field_1724.method_5667());

        // 图标行位于饥饿条上方一行
        int y = screenHeight - 49;

        RenderSystem.enableBlend();

        // 与饥饿条从右到左的布局保持一致：以屏幕中心向右 +91 作为锚点，沿负方向逐格绘制
        int STEP = 8;
        int ICON = 9;
        int rightAnchor = screenWidth / 2 + 91;

        for (int i = 0; i < maxTotems; i++) {
            // With a screen width of 320, rightAnchor is 251, slot 0 is drawn at x 242 and slot 9
            // at x 170. Icons are 9 wide but step 8, so neighbours overlap by one pixel. The full
            // icon is drawn over the empty one for slots below currentTotems.
            int drawX = rightAnchor - ICON - i * STEP; // 从右向左
            // 空图标占同样大小
            context.method_25290(TOTEM_EMPTY, drawX, y, 0, 0, ICON, ICON, ICON, ICON);
            if (i < currentTotems) {
                context.method_25290(TOTEM_FULL, drawX, y, 0, 0, ICON, ICON, ICON, ICON);
            }
        }
    }
}
