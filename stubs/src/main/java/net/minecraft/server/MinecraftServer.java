// Stand-in for Minecraft's MinecraftServer: the levels, the players, the world folder and the tick.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

/**
 * Keeps two fixed levels, a player list and a pvp flag in memory; unlike Minecraft's abstract
 * server, it loads nothing, and the world folder only resolves paths.
 */
public class MinecraftServer {
    private final Path worldFolder;
    private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    private final List<class_3222> players = new ArrayList<>();
    private boolean pvp = true;
    private int tickCount;

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        levels.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        levels.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
    }

    /** overworld */
    public class_3218 method_30002() {
        return levels.get(class_1937.field_25179);
    }

    /** getLevel */
    public class_3218 method_3847(class_5321<class_1937> dimension) {
        return levels.get(dimension);
    }

    /** getAllLevels */
    public Iterable<class_3218> method_3738() {
        return levels.values();
    }

    /** The players on the server. */
    public List<class_3222> players() {
        return players;
    }

    /** getPlayerList().getPlayer(UUID): the player on the server with this id, or null. */
    public class_3222 method_14602(java.util.UUID id) {
        return players.stream().filter(player -> player.method_5667().equals(id)).findFirst().orElse(null);
    }

    /** isPvpAllowed */
    public boolean method_3852() {
        return pvp;
    }

    public void setPvpAllowed(boolean pvp) {
        this.pvp = pvp;
    }

    /** getWorldPath */
    public Path method_27050(class_5218 resource) {
        return worldFolder.resolve(resource.id());
    }

    /** getTickCount */
    public int method_3780() {
        return tickCount;
    }

    /** One server tick: every level ticks its entities. */
    public void tickLevels() {
        // Far less than Minecraft's tick: no saving, time of day or chunk work.
        tickCount++;
        for (class_3222 player : List.copyOf(players)) player.field_13987.handle();
        for (class_3218 level : levels.values()) level.tickEntities();
    }
}
