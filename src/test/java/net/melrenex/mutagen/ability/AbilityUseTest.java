/*
 * Drives abilities through the server as the client does: it sends UseAbilityPayload with an
 * ability's index, ticks once, then checks the world, the player's costs, the client's cooldown or
 * the action-bar refusal. Each test writes its own world under the shared game folder, with strain
 * test:wolf holding the abilities in list order. The index passed to use therefore matches that
 * order.
 */
package net.melrenex.mutagen.ability;

import static net.melrenex.mutagen.TestGame.lastActionBar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.networking.NetworkManager;

import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.TestGame;
import net.melrenex.mutagen.client.ClientAbilities;
import net.melrenex.mutagen.network.MutagenNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1493;
import net.minecraft.class_1667;
import net.minecraft.class_1677;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbilityUseTest {
    @TempDir
    static Path gameDir;

    static Host start(String world, double progress, String abilities) throws IOException {
        save(gameDir, world, progress, abilities);
        return Host.start(gameDir, world);
    }

    /** Writes a world whose player carries test:wolf, a strain with these abilities, at this progress. */
    static Path save(Path gameDir, String world, double progress, String abilities) throws IOException {
        // The ability list is spliced in as raw JSON, so abilities must be comma-joined objects
        // such as kind or AbilityKeysAndHudTest.burst build.
        return TestGame.save(gameDir, world, "wolf", "{\"entity\": \"minecraft:wolf\", \"abilities\": [" + abilities + "]}",
                TestGame.gene("test:wolf", progress));
    }

    static String kind(String type, String extra) {
        // extra is appended right after from_stage, so it must be empty or start with a comma.
        // Every ability starts at emerging unless the caller replaces that word, as the refusal
        // test does.
        return "{\"type\": \"" + type + "\", \"name\": \"ability.test." + type + "\", \"from_stage\": \"emerging\"" + extra + "}";
    }

    static void use(Host host, int index) {
        NetworkManager.sendToServer(new MutagenNetwork.UseAbilityPayload(index));
        // A single tick is enough for the server to act and for the client to show the cooldown or
        // message asserted next.
        host.tick(1);
    }

    static String refusal(Host host, int index) {
        use(host, index);
        return lastActionBar(host).getString();
    }

    static long count(Host host, Class<?> type) {
        return host.player().method_37908().entities().stream().filter(type::isInstance).count();
    }

    @Test
    void aUsePaysItsCostStartsItsCooldownAndIsRefusedWhileItRuns() throws IOException {
        Host host = start("use", 100, "{\"type\": \"shockwave\", \"name\": \"ability.test.howl\", \"from_stage\": \"emerging\", \"cooldown\": 60, \"cost\": {\"hunger\": 3}}");
        class_1308 zombie = host.spawn(class_1299.field_6051, 2.5, 64, 0.5);
        host.tick(1);

        NetworkManager.sendToServer(new MutagenNetwork.UseAbilityPayload(0));
        host.tick(1);
        assertEquals(16F, zombie.method_6032());
        assertEquals(2F, host.player().method_7344().method_7589());
        // 60 ticks of cooldown show as 3 seconds.
        assertEquals(3, ClientAbilities.cooldownSeconds(0));

        NetworkManager.sendToServer(new MutagenNetwork.UseAbilityPayload(0));
        host.tick(1);
        assertEquals("This ability is still recovering", lastActionBar(host).getString());
        assertEquals(class_124.field_1061, lastActionBar(host).method_10866().colour());
        // The refused use has no effect: the zombie's method_6032 stays at 16.
        assertEquals(16F, zombie.method_6032());

        host.leave();
        host.join();
        host.tick(1);
        // After leaving and joining, the client still has a cooldown, so it is sent again on
        // joining rather than lost with the connection.
        assertTrue(ClientAbilities.cooldownSeconds(0) > 0);
        host.stop();
    }

    @Test
    void eachKindTakesEffectOnTheWorld() throws IOException {
        // Indices: 0 effect_burst, 1 volley, 2 fireball, 3 reveal, 4 hex without radius, 5 hex
        // with radius 8, 6 vortex, 7 rally, 8 lunge, 9 leap, 10 blink.
        Host host = start("kinds", 100, String.join(",", kind("effect_burst", ", \"effects\": [\"minecraft:speed\"]"),
                kind("volley", ""), kind("fireball", ", \"count\": 2"), kind("reveal", ""),
                kind("hex", ", \"damage\": 3, \"effects\": [\"minecraft:poison\"]"),
                kind("hex", ", \"radius\": 8, \"effects\": [\"minecraft:weakness\"]"), kind("vortex", ""),
                kind("rally", ", \"entities\": [\"minecraft:wolf\"]"), kind("lunge", ""), kind("leap", ""), kind("blink", "")));
        class_3222 player = host.player();
        use(host, 0);
        assertTrue(player.method_6059(class_1294.field_5904));
        use(host, 1);
        use(host, 2);
        // volley, given no count, adds 3 class_1667 entities; fireball's count of 2 adds 2
        // class_1677.
        assertEquals(3, count(host, class_1667.class));
        assertEquals(2, count(host, class_1677.class));
        // Everything but the player is removed, collected with toList first so removal doesn't
        // happen while the level's entities are streamed.
        player.method_37908().entities().stream().filter(e -> e != player).toList().forEach(class_1297::method_31472);

        class_1308 zombie = host.spawn(class_1299.field_6051, 0.5, 64, 5.5);
        class_1493 wolf = host.spawn(class_1299.field_6055, -3.5, 64, 0.5);
        use(host, 3);
        assertTrue(zombie.method_6059(class_1294.field_5912) && wolf.method_6059(class_1294.field_5912));
        assertEquals("2 creatures revealed", lastActionBar(host).getString());
        use(host, 4);
        assertEquals(17F, zombie.method_6032());
        // Without a radius the hex reaches only the zombie, not the nearby wolf; with radius 8,
        // below, it reaches both.
        assertTrue(zombie.method_6059(class_1294.field_5899) && !wolf.method_6059(class_1294.field_5899));
        use(host, 5);
        assertTrue(zombie.method_6059(class_1294.field_5911) && wolf.method_6059(class_1294.field_5911));
        use(host, 6);
        assertEquals(15F, zombie.method_6032());
        // The vortex deals 2 (17 to 15) and pulls the zombie in, below z 5.5.
        assertTrue(zombie.method_23321() < 5.5 && zombie.method_6059(class_1294.field_5909));
        // The player is hurt by the zombie first, so the rally has an attacker for the wolf to
        // target.
        player.method_5643(player.method_48923().method_48812(zombie), 1);
        use(host, 7);
        assertEquals(zombie, wolf.method_5968());
        assertEquals("1 answer your call", lastActionBar(host).getString());

        use(host, 8);
        assertEquals(15F, zombie.method_6032());
        host.tick(19);
        // The lunge's damage lands later: nothing on the tick of use, then 4 (15 to 11) within the
        // next 19 ticks.
        assertEquals(11F, zombie.method_6032());

        zombie.method_31472();
        double z = player.method_23321();
        use(host, 9);
        host.tick(5);
        assertTrue(player.method_23321() > z + 1);
        z = player.method_23321();
        use(host, 10);
        // With the zombie removed, leap carries the player more than one block along z within 5
        // ticks, and blink more than ten at once.
        assertTrue(player.method_23321() > z + 10);
        host.stop();
    }

    @Test
    void aUseIsRefusedForItsFirstReasonAndPaysDownToOneHealth() throws IOException {
        String free = ", \"effects\": []";
        // Progress 50 and no research file: indices 0 and 1 need the complete stage, 0 to 2 are
        // apex, and each later index tests one cost or requirement.
        Host host = start("refusals", 50, String.join(",", kind("leap", ", \"requires\": \"water\", \"apex\": true").replace("emerging", "complete"),
                kind("leap", ", \"apex\": true, \"cost\": {\"health\": 20}").replace("emerging", "complete"),
                kind("leap", ", \"apex\": true, \"cost\": {\"health\": 20}"),
                kind("effect_burst", free + ", \"cost\": {\"hunger\": 20}"), kind("effect_burst", free + ", \"cost\": {\"health\": 20}"),
                kind("effect_burst", free + ", \"cost\": {\"health\": 19.5}"), kind("shockwave", ", \"cost\": {\"hunger\": 1}"),
                kind("effect_burst", free + ", \"requires\": \"dry\""), kind("effect_burst", free + ", \"requires\": \"airborne\""),
                kind("effect_burst", free + ", \"requires\": \"ground\""), kind("effect_burst", free + ", \"requires\": \"nether\""),
                kind("effect_burst", free + ", \"requires\": \"dark\"")));
        class_3222 player = host.player();
        host.tick(1);
        host.gameMode(class_1934.field_9219);
        // Game mode is checked first: index 0 is refused for it even though its water and stage
        // reasons also hold.
        assertEquals("You can't use abilities right now", refusal(host, 0));
        host.gameMode(class_1934.field_9215);
        // The requirement is checked before the stage; once water is placed, index 0 gives the
        // stage refusal instead.
        assertEquals("This ability needs water", refusal(host, 0));
        assertEquals("Your mutation is not far enough along for this ability", refusal(host, 1));
        // Index 2's stage is reached at 50, so only missing research refuses it.
        assertEquals("Research this strain fully to master its apex ability", refusal(host, 2));
        use(host, 3);
        assertEquals(5, player.method_7344().method_7586());
        assertEquals("This ability is still recovering", refusal(host, 3));
        assertEquals("You are too weak to pay for this ability", refusal(host, 4));
        use(host, 5);
        // A health cost of 20 is refused, but 19.5 is taken and stops at 1.
        assertEquals(1F, player.method_6032());
        assertEquals("No target", refusal(host, 6));
        assertEquals(5, player.method_7344().method_7586());
        // A use refused for lack of a target pays nothing and starts no cooldown.
        assertEquals(0, ClientAbilities.cooldownSeconds(6));

        // Airborne, Nether and darkness fail in the world as started; dry needs rain, and ground
        // needs water, before they can fail.
        assertEquals("This ability needs you in the air", refusal(host, 8));
        assertEquals("This ability works only in the Nether", refusal(host, 10));
        assertEquals("This ability needs darkness", refusal(host, 11));
        host.weather(true);
        assertEquals("This ability needs you dry", refusal(host, 7));
        host.fill(-2, 60, -2, 2, 66, 2, class_2246.field_10382);
        host.tick(1);
        assertEquals("This ability needs you on the ground", refusal(host, 9));
        assertEquals("Your mutation is not far enough along for this ability", refusal(host, 0));
        host.stop();
    }
}
