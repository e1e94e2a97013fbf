// Stand-in for Minecraft 1.21.1 (the host): GoalSelector.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    private final List<class_1352> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        // The priority is dropped here, unlike Minecraft.
        goals.add(goal);
    }

    public List<class_1352> getGoals() {
        return goals;
    }
}
