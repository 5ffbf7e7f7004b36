// Stand-in for Architectury API's Platform: the game folders, as the stand-in launcher set them, the
// loaded mods, and the host: Minecraft 1.21.1 on Fabric.
package dev.architectury.platform;

import com.google.gson.JsonObject;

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

    /** The loaded mod of this id; throws when there is none. */
    public static Mod getMod(String id) {
        JsonObject mod = Launcher.mod(id);
        if (mod == null) throw new IllegalArgumentException("No mod with id " + id);
        return () -> mod.get("version").getAsString();
    }

    public static String getMinecraftVersion() {
        // Fixed here, whereas Architectury reports the version of the running game.
        return "1.21.1";
    }

    public static boolean isFabric() {
        // Always true here, whatever loader runs.
        return true;
    }
}
