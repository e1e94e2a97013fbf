// Stand-in for Minecraft 1.21.1 (the host): Brain: remembered values with their expiry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Object> memories = new HashMap<>();
    private final Map<class_4140<?>, Long> expiries = new HashMap<>();

    /**
     * The stored expiry never counts down here; Minecraft's Brain drops a memory once it expires.
     */
    public <U> void method_24525(class_4140<U> type, U value, long expiry) {
        memories.put(type, value);
        expiries.put(type, expiry);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getOptionalMemory(class_4140<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public long getExpiry(class_4140<?> type) {
        return expiries.getOrDefault(type, 0L);
    }
}
