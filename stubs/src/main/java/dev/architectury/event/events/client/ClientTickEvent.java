// Stand-in for Architectury API's ClientTickEvent: the client's ticks.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.class_310;

public interface ClientTickEvent<T> {
    Event<Client> CLIENT_PRE = Event.of(Client.class);
    Event<Client> CLIENT_POST = Event.of(Client.class);

    void tick(T instance);

    interface Client extends ClientTickEvent<class_310> {
    }
}
