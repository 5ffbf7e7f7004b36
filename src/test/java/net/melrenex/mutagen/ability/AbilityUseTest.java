package net.melrenex.mutagen.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.networking.NetworkManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.client.ClientAbilities;
import net.melrenex.mutagen.network.MutagenNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbilityUseTest {
    @TempDir
    static Path gameDir;

    static Host start(String world, String abilities) throws IOException {
        Path save = gameDir.resolve("saves").resolve(world);
        Files.createDirectories(save.resolve("datapacks/test/data/test/strain"));
        Files.writeString(save.resolve("datapacks/test/data/test/strain/wolf.json"),
                "{\"entity\": \"minecraft:wolf\", \"abilities\": [" + abilities + "]}");
        Files.createDirectories(save.resolve("data"));
        Files.writeString(save.resolve("data/mutagen_players.dat"),
                "{\"players\": {\"" + Host.PLAYER_ID + "\": [{\"strain\": \"test:wolf\", \"progress\": 100.0}]}}");
        return Host.start(gameDir, world);
    }

    static class_2561 lastActionBar(Host host) {
        var shown = host.client.field_1705.overlayMessages();
        return shown.get(shown.size() - 1);
    }

    @Test
    void aUsePaysItsCostStartsItsCooldownAndIsRefusedWhileItRuns() throws IOException {
        Host host = start("use", "{\"type\": \"shockwave\", \"name\": \"ability.test.howl\", \"from_stage\": \"emerging\", \"cooldown\": 60, \"cost\": {\"hunger\": 3}}");
        class_1308 zombie = host.spawn(class_1299.field_6051, 2.5, 64, 0.5);
        host.tick(1);

        NetworkManager.sendToServer(new MutagenNetwork.UseAbilityPayload(0));
        host.tick(1);
        assertEquals(16F, zombie.method_6032());
        assertEquals(2F, host.player().method_7344().method_7589());
        assertEquals(3, ClientAbilities.cooldownSeconds(0));

        NetworkManager.sendToServer(new MutagenNetwork.UseAbilityPayload(0));
        host.tick(1);
        assertEquals("This ability is still recovering", lastActionBar(host).getString());
        assertEquals(class_124.field_1061, lastActionBar(host).method_10866().colour());
        assertEquals(16F, zombie.method_6032());

        host.leave();
        host.join();
        host.tick(1);
        assertTrue(ClientAbilities.cooldownSeconds(0) > 0);
        host.stop();
    }
}
