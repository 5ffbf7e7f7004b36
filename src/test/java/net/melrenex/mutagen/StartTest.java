/*
 * Starts the game once and checks three things: the mod's two entrypoints run, a mixin accessor
 * works on a spawned creature, and the client stays in step with the server.
 */
package net.melrenex.mutagen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.standin.Host;
import net.fabricmc.loader.standin.Launcher;
import net.melrenex.mutagen.fabric.MutagenFabric;
import net.melrenex.mutagen.fabric.client.MutagenFabricClient;
import net.melrenex.mutagen.mixin.client.CreatureSwimAccessor;
import net.minecraft.class_1299;
import net.minecraft.class_1308;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void launchesTheModWithItsEntrypointsAndMixins(@TempDir Path gameDir) {
        Host host = Host.start(gameDir, "start");
        // Order matters: the common entrypoint is expected before the client one.
        assertEquals(List.of(MutagenFabric.class.getName(), MutagenFabricClient.class.getName()), Launcher.calledEntrypoints());

        class_1308 zombie = host.spawn(class_1299.field_6051, 3.5, 64, 3.5);
        ((CreatureSwimAccessor) zombie).mutagen$setSwim(0.75F);
        // The cast only succeeds if the accessor mixin is applied to class_1308, and
        // method_6024(1.0F) must read back the value written through mutagen$setSwim.
        assertEquals(0.75F, zombie.method_6024(1.0F));

        host.walk(1, 0, 0);
        host.tick(20);
        assertEquals(host.player().method_19538(), host.clientPlayer().method_19538());
        host.stop();
    }
}
