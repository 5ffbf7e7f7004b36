/*
 * Checks that the update code stays silent. With the support message off and the update server
 * unreachable, a hosted world adds no chat and writes no seen-worlds file. UpdateChecker.choose
 * returns null unless some candidate's version is higher than the current one.
 */
package net.melrenex.mutagen.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.update.UpdateChecker.Candidate;
import net.melrenex.mutagen.update.UpdateChecker.Type;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuietTest {
    @Test
    void supportMessageOffAndUpdateServerDownShowNothing(@TempDir Path gameDir) throws Exception {
        // Binding port 0 gets a free port, and closing the socket at the end of this block leaves
        // nothing listening there, so the update URL refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("mutagen.updateUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/mutagen.json"), "{\"showSupportMessage\": false}");
        Host host = Host.start(gameDir, "quiet");
        Thread.sleep(1000);
        // 200 ticks outlast both delays that UpdateNoticeTest waits on: 60 ticks for the welcome
        // and 100 for an update notice.
        host.tick(200);
        assertEquals(List.of(), host.client.field_1705.method_1743().messages());
        assertFalse(Files.exists(gameDir.resolve("config/mutagen-seen-worlds.txt")));
    }

    @Test
    void onlyANewerFileIsAnUpdate() {
        Candidate release = new Candidate("0.2.1", Type.RELEASE, "r");
        assertNull(UpdateChecker.choose(List.of(release, new Candidate("0.2.0", Type.RELEASE, "o")), "0.2.1", "1.21.1"));
        // From a pre-release, the release of the same number is newer; the highest number wins.
        assertEquals(new UpdateChecker.Update("0.2.1-beta.1", "0.2.1", Type.RELEASE, "r"),
                UpdateChecker.choose(List.of(release), "0.2.1-beta.1", "1.21.1"));
        // From 0.2.1 both candidates are newer, and 0.3.0-alpha.1 outranks 0.2.2-beta.1, so an
        // alpha is chosen over a beta.
        assertEquals(Type.ALPHA, UpdateChecker.choose(List.of(new Candidate("0.2.2-beta.1", Type.BETA, "b"),
                new Candidate("0.3.0-alpha.1", Type.ALPHA, "a"), release), "0.2.1", "1.21.1").type());
    }
}
