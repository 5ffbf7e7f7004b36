package net.melrenex.mutagen.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.melrenex.mutagen.network.MutagenNetwork;
import net.melrenex.mutagen.update.SupportNotifier;
import net.melrenex.mutagen.update.UpdateChecker;
import net.melrenex.mutagen.update.UpdateNotifier;

/** The client start, called by each platform's client entrypoint after the common one. */
@Environment(EnvType.CLIENT)
public final class MutagenClient {
    private MutagenClient() {
    }

    public static void init() {
        MutagenNetwork.initClient();
        UpdateChecker.start();
        UpdateNotifier.init();
        SupportNotifier.init();
    }

    public static void registerScreens() {
        // The machine menus are left out of the build, so there is no screen to register.
    }
}
