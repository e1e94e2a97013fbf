// Stand-in for Minecraft 1.21.1 (the host): ItemEnchantmentsComponent.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
    public static final class_9304 DEFAULT = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    public class_9304(Map<class_6880<class_1887>, Integer> levels) {
        // Levels are not checked here; Minecraft's component rejects levels outside 0 to 255.
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> copy = new LinkedHashMap<>(levels);
        copy.put(enchantment, level);
        return new class_9304(copy);
    }

    public boolean isEmpty() {
        return levels.isEmpty();
    }
}
