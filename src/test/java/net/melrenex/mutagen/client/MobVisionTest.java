/*
 * Checks the post-process shader a strain's vision adds, read back through the renderer's current
 * chain. The shader fades in over ticks up to a strength set by the primary gene's progress, and
 * fades out while an aquatic player is in water. A key switches it off and on, and a shader that
 * fails is logged once and dropped. start stores the host so the shared @AfterEach can stop every
 * test's game.
 */
package net.melrenex.mutagen.client;

import static net.melrenex.mutagen.TestGame.lastActionBar;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.TestGame;
import net.melrenex.mutagen.mixin.client.PostChainAccessor;
import net.minecraft.class_2246;
import net.minecraft.class_280;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobVisionTest {
    @TempDir
    static Path gameDir;
    Host host;

    /** A world whose player carries an aquatic strain with this vision shader, at this progress, and a second gene at 100. */
    Host start(String world, String shader, float progress) throws IOException {
        TestGame.save(gameDir, world, "squid", "{\"entity\": \"minecraft:guardian\","
                + " \"traits\": [{\"type\": \"aquatic_body\", \"from_stage\": \"emerging\"}], \"vision\": {\"shader\": \"" + shader + "\"}}",
                TestGame.gene("test:squid", progress), TestGame.gene("mutagen:guardian", 100));
        return host = Host.start(gameDir, world);
    }

    /** The uniform's values in the renderer's current chain, pass by pass. */
    float[] uniform(int pass, String name) {
        class_280 effect = ((PostChainAccessor) host.client.field_1773.method_3183()).mutagen$getPasses().get(pass).method_1295();
        // A chain must be loaded: once method_3183 returns null, the accessor call throws.
        return effect.method_1271(name).method_35664().array();
    }

    @AfterEach
    void stop() {
        host.stop();
        host.tick(1); // the client ticks on without a player
    }

    @Test
    void theShaderFadesInToThePrimaryGenesStrengthAndOutWhileAnAquaticPlayerIsWet() throws IOException {
        start("fade", "test:shaders/post/tint.json", 60.5F); // strength 0.5
        host.tick(5); // shown 0.25, eased 0.15625
        // Saturation reads 1 minus the eased value: 1 − 0.15625 = 0.84375. Each eased value here
        // equals 3s² − 2s³ of the shown value s.
        assertArrayEquals(new float[]{0.84375F}, uniform(0, "Saturation"), 1e-5F);
        // The shown value climbs 0.05 a tick, reaching 0.5 after 10 ticks and holding at the
        // strength.
        host.tick(25); // shown 0.5, eased 0.5
        assertArrayEquals(new float[]{0.75F, 0.25F, 0F}, uniform(0, "RedMatrix"), 1e-5F);
        assertArrayEquals(new float[]{0.5F}, uniform(0, "Saturation"), 1e-5F);
        assertArrayEquals(new float[]{102.4F}, uniform(1, "Resolution"), 1e-3F);

        host.setBlock(0, 64, 0, class_2246.field_10382);
        // In water the shown value falls at the same 0.05 a tick: it is back to 0.25 after 5
        // ticks, and at 0 after 10 the chain is removed.
        host.tick(5);
        assertArrayEquals(new float[]{0.84375F}, uniform(0, "Saturation"), 1e-5F);
        host.tick(5);
        assertNull(host.client.field_1773.method_3183());
    }

    @Test
    void theToggleKeyTurnsVisionOffAndOnAndSavesTheChoice() throws IOException {
        start("toggle", "test:shaders/post/tint.json", 100F);
        host.tick(20);
        // At 100 the strength is 1, reached after 20 ticks, so saturation is 0.
        assertArrayEquals(new float[]{0F}, uniform(0, "Saturation"));

        host.pressKey("key.mutagen.mob_vision");
        host.tick(1);
        assertEquals("Mob vision off", lastActionBar(host).getString());
        assertTrue(Files.readString(gameDir.resolve("config/mutagen.json")).contains("\"mobVision\": false"));
        host.tick(20);
        assertNull(host.client.field_1773.method_3183());

        host.pressKey("key.mutagen.mob_vision");
        host.tick(1);
        assertEquals("Mob vision on", lastActionBar(host).getString());
        assertTrue(Files.readString(gameDir.resolve("config/mutagen.json")).contains("\"mobVision\": true"));
        // Switched back on, the fade restarts from 0: one tick gives 0.05, eased to 0.00725, so
        // saturation is 0.99275.
        assertArrayEquals(new float[]{0.99275F}, uniform(0, "Saturation"), 1e-5F);
    }

    @Test
    void aShaderThatFailsToLoadIsNotTriedAgain() throws IOException {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer so the failure message can be counted, and restored
        // in finally even if start throws.
        System.setErr(new PrintStream(log, true));
        try {
            start("broken", "test:shaders/post/broken.json", 100F);
            host.tick(40);
        } finally {
            System.setErr(err);
        }
        assertNull(host.client.field_1773.method_3183());
        // Splitting with limit -1 keeps trailing empty strings, so the part count less one is how
        // often the message appeared; 1 means 40 ticks brought no second attempt.
        assertEquals(1, log.toString().split("Failed to load shader: test:shaders/post/broken.json", -1).length - 1);
    }
}
