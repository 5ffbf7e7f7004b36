/*
 * Checks traits acting on a live player: flight granted and taken away, an aquatic body's air,
 * damage and fog, water dependence, and movement from guardian and aquatic genes. Each world uses
 * strain test:body, a guardian with the given traits. The player's single gene is either that
 * strain or another one. Two ticks after start let the player settle before any assert.
 */
package net.melrenex.mutagen.mutation;

import static net.melrenex.mutagen.TestGame.lastActionBar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.TestGame;
import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1656;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_3222;
import net.minecraft.class_6854;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TraitsInPlayTest {
    @TempDir
    static Path gameDir;

    /** A world whose data pack holds strain test:body with these traits; the player's one gene, standing on the ground. */
    static Host start(String world, String traits, String strain, float progress) throws IOException {
        TestGame.save(gameDir, world, "body", "{\"entity\": \"minecraft:guardian\", \"traits\": [" + traits + "]}",
                TestGame.gene(strain, progress));
        Host host = Host.start(gameDir, world);
        host.tick(2);
        return host;
    }

    static void assertFog(float start, float end, class_6854 shape, Host host) {
        // A frame is drawn first, so RenderSystem holds the fog set for the current view.
        host.frame();
        assertEquals(start, RenderSystem.getShaderFogStart());
        assertEquals(end, RenderSystem.getShaderFogEnd());
        assertEquals(shape, RenderSystem.getShaderFogShape());
    }

    @Test
    void wingsFlyWhileFedAndDryAtACostAndTiredOrWetFliersAreGrounded() throws IOException {
        // Progress 50 reaches the adapted stage, so flight is granted from the start.
        Host host = start("flight", "{\"type\": \"flight\", \"from_stage\": \"adapted\", \"speed\": 0.08}", "test:body", 50);
        class_3222 player = host.player();
        class_1656 abilities = player.method_31549();
        assertTrue(abilities.field_7478);
        assertEquals(0.08F, abilities.method_7252());
        abilities.field_7479 = true;
        host.tick(10);
        // The default exhaustion of 0.4 per second, over 10 ticks or half a second, gives 0.2.
        assertEquals(0.2F, player.method_7344().method_35219(), 1e-5F);

        player.method_7344().method_7580(5);
        host.tick(1);
        // method_7580(5) falls under the default min_food of 6, so the player is grounded and
        // speed returns to 0.05.
        assertFalse(abilities.field_7478 || abilities.field_7479);
        assertEquals(0.05F, abilities.method_7252());
        assertEquals("You are too hungry to fly", lastActionBar(host).getString());
        assertEquals(class_124.field_1065, lastActionBar(host).method_10866().colour());

        player.method_7344().method_7580(20);
        host.tick(1);
        abilities.field_7479 = true;
        // Fed again and flying, the player is put in water; rain defaults to false, so wet wings
        // ground it.
        host.fill(0, class_1937.GROUND, 0, 0, class_1937.GROUND + 1, 0, class_2246.field_10382);
        host.tick(1);
        assertFalse(abilities.field_7478 || abilities.field_7479);
        assertEquals("Your wings are too wet to fly", lastActionBar(host).getString());
        // This strain has no aquatic body, so water fog is 0 to 16, not the 10 to 96 the aquatic
        // test expects.
        assertFog(0, 16, class_6854.field_36350, host);

        host.gameMode(class_1934.field_9220);
        abilities.field_7479 = true;
        host.tick(1);
        // In creative mode both flags hold despite wet wings.
        assertTrue(abilities.field_7478 && abilities.field_7479);
        host.stop();
    }

    @Test
    void anAquaticBodyBreathesAndSeesFarInWaterAndAWaterDependentOneDriesOutOnLand() throws IOException {
        Host host = start("aquatic", "{\"type\": \"aquatic_body\", \"from_stage\": \"emerging\"}, "
                + "{\"type\": \"water_dependence\", \"from_stage\": \"adapted\"}", "test:body", 50);
        class_3222 player = host.player();
        // 298 is two below the 300 seen in water, one for each start tick on land.
        assertEquals(298, player.method_5669());
        assertFog(6, 32, class_6854.field_36350, host);
        host.tick(318);
        assertEquals(0, player.method_5669());
        // method_5669 reaches 0 after 300 ticks in all; the next 20 ticks bring method_6032 to 18,
        // and 20 more to 16.
        assertEquals(18F, player.method_6032());
        host.tick(20);
        assertEquals(16F, player.method_6032());

        host.fill(0, class_1937.GROUND, 0, 0, class_1937.GROUND + 1, 0, class_2246.field_10382);
        host.tick(20);
        assertEquals(300, player.method_5669());
        assertTrue(player.method_6059(class_1294.field_5925));
        // Water restores method_5669 to 300 and widens the fog from 6 to 32 on land to 10 to 96.
        assertFog(10, 96, class_6854.field_36350, host);
        host.stop();
    }

    @Test
    void aGuardianGeneHopsWhenMovingOnLandAndAnAquaticBodySwimsByItsProgress() throws IOException {
        // The traits list is empty, so the hop comes from the mutagen:guardian gene at 75 alone.
        Host host = start("hop", "", "mutagen:guardian", 75);
        class_3222 player = host.player();
        assertTrue(player.method_24828());
        host.walk(1, 0, 0);
        host.tick(1);
        assertEquals(class_1937.GROUND + 0.22 + 0.2 * 4 / 29, player.method_23318(), 1e-5);
        host.stop();

        host = start("swim", "{\"type\": \"aquatic_body\", \"from_stage\": \"emerging\"}", "test:body", 70.5F);
        // A 5 by 5 column of water, three blocks high, around the player keeps it swimming.
        host.fill(-2, class_1937.GROUND, -2, 2, class_1937.GROUND + 2, 2, class_2246.field_10382);
        host.walk(1, 0, 0);
        host.tick(1);
        assertEquals(0.0475 * 0.85, host.player().method_18798().field_1350, 1e-6);
        host.stop();
    }
}
