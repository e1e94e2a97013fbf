// Stand-in for Minecraft 1.21.1 (the host): FishingBobberEntityRenderer: draws the line from the owner's hand to the bobber.
package net.minecraft;

public class class_906 extends class_897<class_1536> {
    private static final class_2960 TEXTURE = class_2960.method_60654("textures/entity/fishing_hook.png");

    public class_906(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(class_1536 entity) {
        return TEXTURE;
    }

    @Override
    public void method_3936(class_1536 bobber, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_3974(bobber, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_3974(class_1536 bobber, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_1657 player = bobber.method_6947();
        if (player == null) return;
        // The line starts at the owner's mid-height here and runs straight; Minecraft's follows
        // the hand, sags and also draws the bobber.
        class_243 handPos = player.method_30950(tickDelta).method_1031(0.0, player.method_17682() * 0.5, 0.0);
        class_243 bobberPos = bobber.method_30950(tickDelta);
        vertexConsumers.line(handPos, bobberPos);
    }
}
