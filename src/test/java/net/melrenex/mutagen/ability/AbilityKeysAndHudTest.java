/*
 * Checks the client side of abilities: which key uses which ability and what the HUD draws. Worlds
 * come from AbilityUseTest.save with a research file added. Each key press is followed by two
 * ticks, so the server's answer reaches ClientAbilities before the asserts run.
 */
package net.melrenex.mutagen.ability;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.client.ClientAbilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbilityKeysAndHudTest {
    // Abilities [howl, leap (dominant), roar (apex), bite (costs all health), dive (needs water)].
    static final String ABILITIES = String.join(",", burst("howl", "emerging", "\"cooldown\": 100"),
            burst("leap", "dominant", "\"cooldown\": 100"), burst("roar", "emerging", "\"apex\": true"),
            burst("bite", "emerging", "\"cost\": {\"health\": 20}"), burst("dive", "emerging", "\"requires\": \"water\""));

    @TempDir
    static Path gameDir;

    static String burst(String name, String stage, String field) {
        return "{\"type\": \"effect_burst\", \"effects\": [], \"name\": \"ability.test." + name + "\", \"from_stage\": \"" + stage + "\", " + field + "}";
    }

    static Host start(String world, String abilities, int progress, int research) throws IOException {
        // Research for test:wolf decides the apex: 100 unlocks it, while 0 leaves it locked, as
        // the HUD test shows.
        Files.writeString(AbilityUseTest.save(gameDir, world, progress, abilities).resolve("data/mutagen_knowledge.dat"),
                "{\"players\": {\"" + Host.PLAYER_ID + "\": {\"test:wolf\": " + research + "}}}");
        return Host.start(gameDir, world);
    }

    static List<Integer> cooldowns() {
        return List.of(ClientAbilities.cooldownSeconds(0), ClientAbilities.cooldownSeconds(1));
    }

    static void press(Host host, String key) {
        host.pressKey("key.mutagen." + key);
        host.tick(2);
    }

    @Test
    void slotKeysUseTheirAbilitySkippingTheApexWhichHasItsOwnKey() throws IOException {
        // Only howl and roar are listed here, and roar is apex, so no slot key reaches it and
        // ability_2 has nothing to use.
        Host host = start("keys", burst("howl", "emerging", "\"cooldown\": 100") + "," + burst("roar", "emerging", "\"apex\": true"), 100, 100);
        press(host, "ability_2");
        assertEquals(List.of(0, 0), cooldowns());
        press(host, "apex_ability");
        // The apex key used roar at index 1; roar names no cooldown yet shows 10 seconds, which is
        // 200 ticks.
        assertEquals(List.of(0, 10), cooldowns());
        press(host, "ability_1");
        // howl's 100 ticks show as 5 seconds at 20 ticks a second.
        assertEquals(List.of(5, 10), cooldowns());
        host.stop();
    }

    @Test
    void theHudShowsEachAbilityLockedStateAndCooldownUntilTheClientConnectsAnew() throws IOException {
        // Progress 45 is short of dominant and research 0 keeps the apex locked, so of the five
        // abilities only howl can be used.
        Host host = start("hud", ABILITIES, 45, 0);
        press(host, "ability_1");
        host.tick(48);
        var frame = host.frame().hud();
        assertEquals(List.of("ability.test.howl: 3s", "ability.test.leap (locked)", "ability.test.roar (locked)",
                "ability.test.bite (locked)", "ability.test.dive (locked)"), frame.texts());
        assertArrayEquals(new int[]{4, 14, 35, 15}, frame.fills().get(0)); // 51 of 100 ticks left
        host.stop();

        // A fresh world means a fresh connection: the first world's cooldown is gone, so howl has
        // no time suffix and no fill is drawn.
        host = start("other", ABILITIES, 45, 0);
        frame = host.frame().hud();
        assertEquals("ability.test.howl", frame.texts().get(0));
        assertEquals(0, frame.fills().size());
        host.stop();
    }
}
