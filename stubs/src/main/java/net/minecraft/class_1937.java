// Stand-in for Minecraft's Level (class_1937): a flat world of blocks set by position (solid ground
// below y 64, air above, unless set otherwise), its entities, weather, time and light.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "overworld"));
    /** NETHER */
    public static final class_5321<class_1937> field_25180 = new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "the_nether"));
    public static final int GROUND = 64;
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    private final class_5321<class_1937> dimension;
    private final Map<class_2338, class_2248> blocks;
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    protected long gameTime;
    protected long dayTime = 1000;
    protected boolean raining;
    private final List<Sound> sounds = new ArrayList<>();

    /** @param blocks the blocks by position; a client level shares its server level's, as if sent to it */
    protected class_1937(class_5321<class_1937> dimension, Map<class_2338, class_2248> blocks) {
        this.dimension = dimension;
        this.blocks = blocks;
    }

    /** dimension */
    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    /** isClientSide */
    public abstract boolean method_8608();

    /** getGameTime */
    public long method_8510() {
        return gameTime;
    }

    /** getDayTime */
    public long method_8532() {
        return dayTime;
    }

    /** isRaining */
    public boolean method_8419() {
        return raining;
    }

    /** damageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    public class_2248 block(class_2338 pos) {
        class_2248 set = blocks.get(pos);
        if (set != null) return set;
        return pos.y() < GROUND && pos.y() >= MIN_Y ? class_2246.field_10340 : class_2246.field_10124;
    }

    Map<class_2338, class_2248> blocks() {
        return blocks;
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        blocks.put(pos, block);
    }

    /** canSeeSky: no solid block above. */
    public boolean method_8311(class_2338 pos) {
        int top = Math.max(GROUND, blocks.keySet().stream().mapToInt(class_2338::y).max().orElse(GROUND));
        for (int y = pos.y() + 1; y <= top; y++) {
            if (block(new class_2338(pos.x(), y, pos.z())).solid()) return false;
        }
        return true;
    }

    /** isRainingAt: rain falls where the sky is open, and never in the nether. */
    public boolean method_8520(class_2338 pos) {
        // No biome is checked here; Minecraft gives false where the biome has no rain, such as
        // deserts or snowy places.
        return raining && dimension != field_25180 && method_8311(pos);
    }

    /** getMaxLocalRawBrightness: daylight under open sky (15 by day, 4 at night), else dark. */
    public int method_22339(class_2338 pos) {
        if (dimension == field_25180 || !method_8311(pos)) return 0;
        // Minecraft instead blends sky light, which dims gradually at dusk, with block light from
        // torches and lava.
        long time = dayTime % 24000;
        return time < 13000 || time > 23000 ? 15 : 4;
    }

    /** isInWorldBounds */
    public boolean method_24794(class_2338 pos) {
        // Only height is bounded here; Minecraft also bounds x and z at thirty million.
        return pos.y() >= MIN_Y && pos.y() < MAX_Y;
    }

    /** getEntitiesOfClass: the living entities of the class inside the box that pass the filter. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** All entities in the level. */
    public List<class_1297> entities() {
        return entities;
    }

    /** noCollision: no solid block in the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        // Every solid block is a full cube here and entities never block; Minecraft uses block
        // shapes such as slabs, the world border and solid entities like boats.
        return !anyBlock(box, class_2248::solid);
    }

    /** containsAnyLiquid */
    public boolean method_22345(class_238 box) {
        // Only water counts here; Minecraft's check finds lava and any other fluid too.
        return anyBlock(box, class_2248::water);
    }

    private boolean anyBlock(class_238 box, Predicate<class_2248> test) {
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    if (test.test(block(new class_2338(x, y, z)))) return true;
                }
            }
        }
        return false;
    }

    /** How deep the box stands in water, 0 when dry. */
    public double waterHeight(class_238 box) {
        double height = 0;
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    if (block(new class_2338(x, y, z)).water()) height = Math.max(height, Math.min(y + 1, box.field_1325) - box.field_1322);
                }
            }
        }
        return height;
    }

    /** The part of a move along one axis (0 x, 1 y, 2 z) that solid blocks let the box make. */
    public double clampMove(class_238 box, int axis, double offset) {
        if (offset == 0) return 0;
        double[] min = {box.field_1323, box.field_1322, box.field_1321};
        double[] max = {box.field_1320, box.field_1325, box.field_1324};
        double allowed = offset;
        class_238 swept = box.method_18804(new class_243(axis == 0 ? offset : 0, axis == 1 ? offset : 0, axis == 2 ? offset : 0));
        for (int x = (int) Math.floor(swept.field_1323); x < Math.ceil(swept.field_1320); x++) {
            for (int y = (int) Math.floor(swept.field_1322); y < Math.ceil(swept.field_1325); y++) {
                for (int z = (int) Math.floor(swept.field_1321); z < Math.ceil(swept.field_1324); z++) {
                    if (!block(new class_2338(x, y, z)).solid()) continue;
                    int[] cell = {x, y, z};
                    boolean overlaps = true;
                    for (int other = 0; other < 3; other++) {
                        if (other != axis && (max[other] <= cell[other] || min[other] >= cell[other] + 1)) overlaps = false;
                    }
                    if (!overlaps) continue;
                    if (offset > 0 && cell[axis] >= max[axis] - 1.0E-7) allowed = Math.min(allowed, cell[axis] - max[axis]);
                    if (offset < 0 && cell[axis] + 1 <= min[axis] + 1.0E-7) allowed = Math.max(allowed, cell[axis] + 1 - min[axis]);
                }
            }
        }
        return allowed;
    }

    /** clip: the first solid block face on the ray, stepping block by block; a miss ends at the ray's end. */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.from();
        class_243 to = context.to();
        class_243 delta = to.method_1020(from);
        int x = (int) Math.floor(from.field_1352);
        int y = (int) Math.floor(from.field_1351);
        int z = (int) Math.floor(from.field_1350);
        int stepX = (int) Math.signum(delta.field_1352);
        int stepY = (int) Math.signum(delta.field_1351);
        int stepZ = (int) Math.signum(delta.field_1350);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1 / delta.field_1352);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1 / delta.field_1351);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1 / delta.field_1350);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - from.field_1352 : from.field_1352 - x);
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - from.field_1351 : from.field_1351 - y);
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - from.field_1350 : from.field_1350 - z);
        class_2350 face = null;
        double t = 0;
        while (t <= 1) {
            // The starting block is never tested, and the block and fluid modes of the context are
            // ignored; Minecraft's clip tests the start block and follows those modes and block
            // shapes.
            if (face != null && block(new class_2338(x, y, z)).solid()) {
                return new class_3965(from.method_1019(delta.method_1021(t)), face, new class_2338(x, y, z), false);
            }
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                t = tMaxX;
                tMaxX += tDeltaX;
                x += stepX;
                face = stepX > 0 ? class_2350.field_11039 : class_2350.field_11034;
            } else if (tMaxY < tMaxZ) {
                t = tMaxY;
                tMaxY += tDeltaY;
                y += stepY;
                face = stepY > 0 ? class_2350.field_11033 : class_2350.field_11036;
            } else {
                t = tMaxZ;
                tMaxZ += tDeltaZ;
                z += stepZ;
                face = stepZ > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        return new class_3965(to, class_2350.field_11036, class_2338.method_49638(to), true);
    }

    /** A sound played in the level. */
    public record Sound(class_3414 sound, class_243 at) {}

    /** The last 64 sounds played here: the stand-in has no sound device, so they are only kept. */
    public List<Sound> sounds() {
        return sounds;
    }

    /** playSound at the middle of the block */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {
        method_43128(except, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }

    /** playSound */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch) {
        if (sounds.size() == 64) sounds.remove(0);
        sounds.add(new Sound(sound, new class_243(x, y, z)));
    }

    /** addFreshEntity */
    public boolean method_8649(class_1297 entity) {
        // Always accepted here; Minecraft refuses an entity whose UUID is already in the level.
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** Ticks every entity once and drops the removed ones. */
    public void tickEntities() {
        gameTime++;
        dayTime++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }
}
