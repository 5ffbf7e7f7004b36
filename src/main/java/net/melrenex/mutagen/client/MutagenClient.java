package net.melrenex.mutagen.client;

import dev.architectury.event.events.client.ClientTickEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.melrenex.mutagen.network.MutagenNetwork;

/** The client start, called by each platform's client entrypoint after the common one. */
@Environment(EnvType.CLIENT)
public final class MutagenClient {
    private MutagenClient() {
    }

    public static void init() {
        MutagenNetwork.initClient();
        ClientTickEvent.CLIENT_POST.register(MobVision::tick);
    }

    public static void registerScreens() {
        // The machine menus are left out of the build, so there is no screen to register.
    }
}
