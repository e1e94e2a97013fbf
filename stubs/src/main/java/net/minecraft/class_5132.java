// Stand-in for Minecraft 1.21.1 (the host): DefaultAttributeContainer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /**
     * Only a base value is kept per attribute, where Minecraft's container holds attribute
     * instances.
     */
    private final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    public Map<class_6880<class_1320>, Double> getBaseValues() {
        return baseValues;
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public class_5133 add(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.comp_349().getDefaultValue());
        }

        public class_5132 build() {
            return new class_5132(baseValues);
        }
    }
}
