// Stand-in for Architectury API's LifecycleEvent: the server starting and stopping.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
    Event<ServerState> SERVER_STARTING = Event.of(ServerState.class);
    Event<ServerState> SERVER_STARTED = Event.of(ServerState.class);
    Event<ServerState> SERVER_STOPPING = Event.of(ServerState.class);
    Event<ServerState> SERVER_STOPPED = Event.of(ServerState.class);

    interface ServerState {
        void stateChanged(MinecraftServer server);
    }
}
