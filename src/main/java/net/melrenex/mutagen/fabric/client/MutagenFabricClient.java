/*
 * Client-only Fabric entry point that, at client startup, runs the shared client setup and then
 * registers screens, in that order.
 */
package net.melrenex.mutagen.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.melrenex.mutagen.client.MutagenClient;

public final class MutagenFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MutagenClient.init();
        MutagenClient.registerScreens();
    }
}
