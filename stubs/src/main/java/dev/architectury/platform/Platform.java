// Stand-in for Architectury API's Platform: the game folders, as the stand-in launcher set them.
package dev.architectury.platform;

import java.nio.file.Path;

import net.fabricmc.loader.standin.Launcher;

public final class Platform {
    private Platform() {
    }

    public static Path getGameFolder() {
        return Launcher.gameDir();
    }

    public static Path getConfigFolder() {
        return Launcher.gameDir().resolve("config");
    }
}
