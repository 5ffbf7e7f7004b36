// Stand-in for Minecraft's Brain (class_4095): the memories a mob's kind registers, some of them
// expiring; no sensors or behaviours.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_4095<E extends class_1309> {
    /** A remembered value and the ticks it has left (Long.MAX_VALUE: kept until replaced). */
    private record Memory(Object value, long ttl) {}

    private final Map<class_4140<?>, Optional<Memory>> memories = new HashMap<>();

    public class_4095(Collection<class_4140<?>> registered) {
        registered.forEach(type -> memories.put(type, Optional.empty()));
    }

    /** checkMemory */
    public boolean method_18876(class_4140<?> type, class_4141 status) {
        Optional<Memory> memory = memories.get(type);
        return memory != null && (status == class_4141.field_18458
                || status == (memory.isPresent() ? class_4141.field_18456 : class_4141.field_18457));
    }

    /** setMemory: only a registered memory is kept. */
    public <U> void method_18878(class_4140<U> type, U value) {
        method_24525(type, value, Long.MAX_VALUE);
    }

    /** setMemoryWithExpiry */
    public <U> void method_24525(class_4140<U> type, U value, long ttl) {
        // An empty collection is kept as a value here, whereas Minecraft's Brain erases the memory
        // instead.
        if (memories.containsKey(type)) memories.put(type, Optional.ofNullable(value).map(v -> new Memory(v, ttl)));
    }

    /** getMemory */
    @SuppressWarnings("unchecked") // a memory holds values of its own type
    public <U> Optional<U> method_18904(class_4140<U> type) {
        Optional<Memory> memory = memories.get(type);
        if (memory == null) throw new IllegalStateException("Unregistered memory fetched: " + type);
        return memory.map(m -> (U) m.value());
    }

    /** forgetOutdatedMemories: one tick passes for the memories that expire. */
    void forgetOutdatedMemories() {
        memories.replaceAll((type, memory) -> memory.filter(m -> m.ttl() > 1)
                .map(m -> m.ttl() == Long.MAX_VALUE ? m : new Memory(m.value(), m.ttl() - 1)));
    }
}
