// Stand-in for Architectury API's Event: listeners of one kind, called in the order they registered.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A final class here, whereas Architectury's Event is an interface, which also offers
 * clearListeners.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    private Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            for (T listener : List.copyOf(listeners)) method.invoke(listener, args);
            return null;
        });
    }

    /** An event whose listeners all run in turn (EventFactory.createLoop). */
    public static <T> Event<T> of(Class<T> type) {
        return new Event<>(type);
    }

    /** Calls every listener. */
    public T invoker() {
        return invoker;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public void unregister(T listener) {
        listeners.remove(listener);
    }

    public boolean isRegistered(T listener) {
        return listeners.contains(listener);
    }
}
