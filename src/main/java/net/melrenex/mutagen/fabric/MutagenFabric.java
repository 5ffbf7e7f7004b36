/*
 * Common Fabric entry point that passes all mod startup on to the shared Mutagen.init.
 */
package net.melrenex.mutagen.fabric;

import net.fabricmc.api.ModInitializer;
import net.melrenex.mutagen.Mutagen;

public final class MutagenFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Mutagen.init();
    }
}
