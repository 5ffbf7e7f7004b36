// Stand-in for Architectury API's ClientPlayerEvent: the client's player joining and leaving.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.class_746;

public interface ClientPlayerEvent {
    Event<ClientPlayerJoin> CLIENT_PLAYER_JOIN = Event.of(ClientPlayerJoin.class);
    Event<ClientPlayerQuit> CLIENT_PLAYER_QUIT = Event.of(ClientPlayerQuit.class);

    interface ClientPlayerJoin {
        void join(class_746 player);
    }

    interface ClientPlayerQuit {
        void quit(class_746 player);
    }
}
