// Stand-in for Minecraft's LevelResource (class_5218): a named place in the world folder.
package net.minecraft;

public record class_5218(String id) {
    /** ROOT */
    public static final class_5218 field_24188 = new class_5218(".");
    /** DATAPACK_DIR */
    public static final class_5218 field_24186 = new class_5218("datapacks");
}
