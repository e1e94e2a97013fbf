// Stand-in for Minecraft 1.21.1 (the host): Enchantments (keys of the vanilla enchantments the mod names).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1893 {
    static final Map<class_5321<class_1887>, Integer> VANILLA = new LinkedHashMap<>();
    public static final class_5321<class_1887> field_9103 = of("power", 5);
    public static final class_5321<class_1887> field_9108 = of("multishot", 1);
    public static final class_5321<class_1887> field_9115 = of("sweeping_edge", 3);
    public static final class_5321<class_1887> field_9116 = of("punch", 2);
    public static final class_5321<class_1887> field_9117 = of("channeling", 1);
    public static final class_5321<class_1887> field_9118 = of("sharpness", 5);
    public static final class_5321<class_1887> field_9121 = of("knockback", 2);
    public static final class_5321<class_1887> field_9124 = of("fire_aspect", 2);
    public static final class_5321<class_1887> field_9126 = of("flame", 1);
    public static final class_5321<class_1887> field_9130 = of("fortune", 3);

    private static class_5321<class_1887> of(String path, int maxLevel) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60654(path));
        VANILLA.put(key, maxLevel);
        return key;
    }
}
