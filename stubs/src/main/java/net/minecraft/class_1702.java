// Stand-in for Minecraft 1.21.1 (the host): HungerManager.
package net.minecraft;

/**
 * Nothing drains food here, unlike Minecraft, where exhaustion does.
 */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.max(0, Math.min(foodLevel + food, 20));
        saturationLevel = Math.max(0.0f, Math.min(saturationLevel + food * saturationModifier * 2.0f, foodLevel));
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }
}
