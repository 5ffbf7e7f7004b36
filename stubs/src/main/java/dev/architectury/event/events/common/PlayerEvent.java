// Stand-in for Architectury API's PlayerEvent: a player joining and leaving the server.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.class_3222;

public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = Event.of(PlayerJoin.class);
    Event<PlayerQuit> PLAYER_QUIT = Event.of(PlayerQuit.class);

    interface PlayerJoin {
        void join(class_3222 player);
    }

    interface PlayerQuit {
        void quit(class_3222 player);
    }
}
