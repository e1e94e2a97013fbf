// Stand-in for Minecraft 1.21.1 (the host): SimpleRegistry: maps ids to values and hands out entries and keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2370<T> implements class_7922<T>, class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_5321<T>, class_6880.class_6883<T>> byKey = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * Adding works at any time in this stub, since it has no frozen state, unlike Minecraft's
     * SimpleRegistry, which throws once the registry is frozen.
     */
    public synchronized void add(class_5321<T> entryKey, T value) {
        if (byKey.containsKey(entryKey) || byValue.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration of " + entryKey);
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(entryKey, value);
        byKey.put(entryKey, entry);
        byValue.put(value, entry);
    }

    @Override
    public class_5321<? extends class_2378<T>> getKey() {
        return key;
    }

    @Override
    public T get(class_2960 id) {
        for (class_6880.class_6883<T> entry : byKey.values()) {
            if (entry.method_40237().method_29177().equals(id)) return entry.comp_349();
        }
        return null;
    }

    public List<T> values() {
        List<T> out = new ArrayList<>();
        byKey.values().forEach(e -> out.add(e.comp_349()));
        return out;
    }

    public int getRawId(T value) {
        return new ArrayList<>(byKey.values()).indexOf(byValue.get(value));
    }

    @Override
    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(byValue.get(value)).map(class_6880.class_6883::method_40237);
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
        return Optional.ofNullable(entryKey == null ? null : byKey.get(entryKey));
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) {
        return method_40264(entryKey);
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        if (entry == null) throw new IllegalStateException("Not registered: " + value);
        return entry;
    }
}
