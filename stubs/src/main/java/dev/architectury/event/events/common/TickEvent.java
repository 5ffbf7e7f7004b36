// Stand-in for Architectury API's TickEvent: server and player ticks.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.class_1657;
import net.minecraft.server.MinecraftServer;

public interface TickEvent<T> {
    Event<Server> SERVER_PRE = Event.of(Server.class);
    Event<Server> SERVER_POST = Event.of(Server.class);
    Event<Player> PLAYER_PRE = Event.of(Player.class);
    Event<Player> PLAYER_POST = Event.of(Player.class);

    void tick(T instance);

    interface Server extends TickEvent<MinecraftServer> {
    }

    interface Player extends TickEvent<class_1657> {
    }
}
