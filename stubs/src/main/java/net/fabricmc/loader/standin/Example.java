// The example: launches the mod in the stand-in host on a small world of its own, plays a few seconds
// and prints what the client shows.
package net.fabricmc.loader.standin;

import java.nio.file.Path;

import net.minecraft.class_2246;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        Host host = Host.start(Path.of(args.length > 0 ? args[0] : "run"), "example");
        System.out.println("Entrypoints called: " + Launcher.calledEntrypoints());
        // A pool to walk into.
        host.fill(2, 62, -2, 6, 63, 2, class_2246.field_10382);
        host.look(-90, 0);
        host.walk(1, 0, 0);
        for (int second = 1; second <= 5; second++) {
            host.tick(20);
            var player = host.clientPlayer();
            System.out.printf("%ds: at %s, health %.0f, food %d, in water %b%n", second, player.method_19538(),
                    player.method_6032(), player.method_7344().method_7586(), player.method_5799());
        }
        host.stop();
    }
}
