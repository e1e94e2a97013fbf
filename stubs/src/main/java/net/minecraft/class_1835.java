// Stand-in for Minecraft 1.21.1 (the host): TridentItem (held in use like a spear, thrown on release).
package net.minecraft;

public class class_1835 extends class_1792 implements class_9463 {
    public class_1835(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 72000;
    }

    /** Released after 10 ticks or more: thrown at 2.5 along the look; out of creative the stack leaves the inventory with it. */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player) || world.field_9236 || method_7881(stack, user) - remainingUseTicks < 10) return;
        class_1685 trident = new class_1685(world, player, stack);
        trident.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 2.5f, 1.0f);
        world.method_8649(trident);
        if (!player.method_7337()) player.method_31548().method_7378(stack);
    }
}
