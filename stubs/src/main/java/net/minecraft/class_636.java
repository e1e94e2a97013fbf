// Stand-in for Minecraft 1.21.1 (the host): ClientPlayerInteractionManager: the client's attack fires AttackEntityCallback in the client world.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_636 {
    public class_1269 attackEntity(class_1657 player, class_1297 target) {
        return AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null);
    }
}
