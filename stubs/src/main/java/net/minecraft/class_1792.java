// Stand-in for Minecraft 1.21.1 (the host): Item, with the plain bodies the game's Item has for what the mod calls or overrides.
package net.minecraft;

public class class_1792 implements class_7695, class_1935 {
    final int maxCount;
    final int maxDamage;
    final class_9285 attributeModifiers;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.attributeModifiers = settings.attributeModifiers;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Always passes here; the game's item starts eating when the stack has a food component.
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Returns the stack unchanged, where the game eats food stacks.
        return stack;
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    public class_1839 method_7853(class_1799 stack) {
        // Gives NONE even for food, where the game gives EAT.
        return class_1839.NONE;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public boolean method_7838(class_1799 stack) {
        return false;
    }

    public boolean method_7870(class_1799 stack) {
        return maxCount == 1 && maxDamage > 0;
    }

    public int method_7837() {
        return 0;
    }

    public boolean method_7886(class_1799 stack) {
        return !stack.method_58657().isEmpty();
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_29113(this).map(k -> k.method_29177().toString()).orElse(super.toString());
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_9285 attributeModifiers;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1793 method_57348(class_9285 modifiers) {
            this.attributeModifiers = modifiers;
            return this;
        }
    }
}
