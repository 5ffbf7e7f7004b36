/*
 * Serves a fixed file list from a local HTTP server and takes a hosted client through join, leave,
 * rejoin and restart to check the chat notices. A new world gets the welcome after 60 ticks and a
 * returning world gets the support line. Once checks are on and UpdateChecker has a result, a
 * clickable update notice appears 100 ticks after joining, and only once while that host runs. The
 * seen-worlds file records each world once, in the order first visited.
 */
package net.melrenex.mutagen.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.MutagenConfig;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateNoticeTest {
    static final String WELCOME = "Welcome to Mutagen! If you enjoy it, you can support its development on Ko-fi.";
    static final String SUPPORT = "Enjoying Mutagen? Support its development on Ko-fi.";

    @Test
    void updateOncePerSessionWelcomeForNewWorldsSupportOnReturn(@TempDir Path gameDir) throws Exception {
        // Only file 7 is a Fabric build for 1.21.1. Files 8 and 9 have a higher version but the
        // wrong loader or Minecraft version, so the test expects them to be passed over.
        byte[] files = """
                {"files": [
                  {"id": 7, "type": "beta", "name": "mutagen-1.21.1-0.3.0-beta.2-fabric.jar", "versions": ["1.21.1", "Fabric"]},
                  {"id": 8, "type": "release", "name": "mutagen-1.21.1-0.9.0-neoforge.jar", "versions": ["1.21.1", "NeoForge"]},
                  {"id": 9, "type": "release", "name": "mutagen-1.20.1-0.9.0-fabric.jar", "versions": ["1.20.1", "Fabric"]}]}
                """.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port. The handler answers every path with
        // the same JSON and its exact byte length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, files.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(files);
            }
        });
        server.start();
        System.setProperty("mutagen.updateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/mutagen.json"), "{\"checkForUpdates\": false}");

        // Checks off: the first world gets the welcome after three seconds, and no update shows.
        Host host = Host.start(gameDir, "first");
        // The list is fetched once and read again after later ticks, rejoins and even the restart,
        // so every assertion below relies on it collecting the new messages.
        List<class_2561> chat = host.client.field_1705.method_1743().messages();
        // 59 ticks is one short of the three-second delay at 20 ticks per second, so the chat must
        // still be empty.
        host.tick(59);
        assertEquals(List.of(), chat);
        host.tick(200);
        assertEquals(List.of(WELCOME), texts(chat));

        // Checks turned on: the newer beta for this Minecraft and loader shows five seconds after joining.
        MutagenConfig.get().checkForUpdates = true;
        UpdateChecker.start();
        // Polls every 10 ms for at most 1000 rounds, about ten seconds, so the rejoin below
        // happens once the check has a result or the wait runs out.
        for (int i = 0; i < 1000 && UpdateChecker.result() == null; i++) Thread.sleep(10);
        host.leave();
        host.tick(1); // in the menu
        host.join();
        // After 99 ticks the support line is in but the update is not; the hundredth tick (five
        // seconds) adds it at index 2.
        host.tick(99);
        assertEquals(List.of(WELCOME, SUPPORT), texts(chat));
        host.tick(1);
        assertEquals("Mutagen beta 0.3.0-beta.2 is available (you have 0.2.1). Click to download.", chat.get(2).getString());
        class_2583 style = chat.get(2).method_10866();
        assertEquals(class_124.field_1054, style.colour());
        // The link ends with the id of the chosen file, and the hover text repeats the same link.
        assertTrue(style.click().method_10844().endsWith("/files/7"));
        assertEquals(style.click().method_10844(), style.hover().text().getString());

        // Once per session; another world is new again.
        host.leave();
        host.tick(1); // in the menu
        host.join();
        // This second rejoin adds only the support line in 200 ticks and no second update notice,
        // as the list checked below confirms.
        host.tick(200);
        host.stop();
        host.tick(1);
        // The new host reuses the same game directory, so the seen-worlds file carries over, and
        // its welcome lands in the same chat list after 60 ticks.
        host = Host.start(gameDir, "second");
        host.tick(60);
        assertEquals(List.of(WELCOME, SUPPORT, chat.get(2).getString(), SUPPORT, WELCOME), texts(chat));
        // The world named first was joined three times but is listed once; entries carry the
        // world: prefix and keep the order of first visits.
        assertEquals(List.of("world:first", "world:second"), Files.readAllLines(gameDir.resolve("config/mutagen-seen-worlds.txt")));
        server.stop(0);
    }

    static List<String> texts(List<class_2561> chat) {
        return chat.stream().map(class_2561::getString).toList();
    }
}
