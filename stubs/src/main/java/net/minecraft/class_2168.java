// Stand-in for Minecraft 1.21.1 (the host): ServerCommandSource: keeps the feedback and errors it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final class_3218 world;
    private final class_243 position;
    private final int level;
    public final List<class_2561> feedback = new ArrayList<>();
    public final List<class_2561> errors = new ArrayList<>();

    public class_2168(class_3218 world, class_243 position, int level) {
        this.world = world;
        this.position = position;
        this.level = level;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 method_9222() {
        return position;
    }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // broadcastToOps is ignored and feedback is always kept, unlike Minecraft, which can also
        // send the message to operators.
        feedback.add(feedbackSupplier.get());
    }

    public void method_9213(class_2561 message) {
        errors.add(message);
    }
}
