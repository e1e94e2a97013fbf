// Stand-in for Minecraft 1.21.1 (the host): ServerPlayerInteractionManager: what a player does, with Fabric's callbacks first.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** UseItemCallback first (the first non-PASS result wins; before the spectator and cooldown checks), then the item's own use. */
    public class_1269 interactItem(class_1268 hand) {
        class_1937 world = player.method_37908();
        class_1799 stack = player.method_5998(hand);
        class_1271<class_1799> event = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (event.method_5467() != class_1269.field_5811) {
            if (event.method_5467() == class_1269.field_5812) player.method_6122(hand, event.getValue());
            return event.method_5467();
        }
        if (player.method_7325() || player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        class_1799 out = result.getValue();
        if (out != stack) player.method_6122(hand, out);
        if (out.method_7960()) player.method_6122(hand, class_1799.field_8037);
        return result.method_5467();
    }

    /** Releases the item in use. */
    public void releaseUseItem() {
        player.method_6075();
    }

    /** UseBlockCallback first, then the held item's use on the block. */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_1937 world = player.method_37908();
        class_1269 event = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (event != class_1269.field_5811) return event;
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(world, player, hand, stack, hit));
    }

    public class_1269 interactEntity(class_1297 entity, class_1268 hand) {
        return player.method_7287(entity, hand);
    }

    /** AttackEntityCallback first, then the attack itself. */
    public class_1269 attackEntity(class_1297 target) {
        class_1269 event = AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null);
        if (event != class_1269.field_5811) return event;
        player.method_7324(target);
        return class_1269.field_5812;
    }
}
