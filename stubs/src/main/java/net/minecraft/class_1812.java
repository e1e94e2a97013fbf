// Stand-in for Minecraft 1.21.1 (the host): PotionItem.
package net.minecraft;

public class class_1812 extends class_1792 {
    public class_1812(class_1792.class_1793 settings) {
        super(settings);
    }

    /** Drinking starts; it takes 32 ticks. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 32;
    }

    /** Drunk: the potion's effects, each a fresh instance, go on the drinker; one potion is used up. */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_1844 contents = stack.get(class_9334.field_49651);
        if (contents != null) contents.applyTo(user);
        stack.method_7934(1);
        return stack;
    }
}
