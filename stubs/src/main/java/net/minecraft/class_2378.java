// Stand-in for Minecraft 1.21.1 (the host): Registry.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.getKey(), id), entry);
    }

    /**
     * Casts to this stub's SimpleRegistry, where Minecraft casts to MutableRegistry.
     */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2370<V>) registry).add(key, entry);
        return entry;
    }

    class_5321<? extends class_2378<T>> getKey();

    T get(class_2960 id);

    Optional<class_5321<T>> method_29113(T value);

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    class_6880<T> method_47983(T value);
}
