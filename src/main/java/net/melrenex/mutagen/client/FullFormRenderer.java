/*
 * Replaces a player's normal model with a creature once the primary gene reaches COMPLETE.
 * render() looks up the gene's strain and keeps one cached creature entity per player. It copies
 * the player's position, several state fields and age onto that creature and draws it with the
 * entity renderer. A false result tells the caller to draw the player as usual.
 */
package net.melrenex.mutagen.client;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.melrenex.mutagen.client.body.CreatureMotion;
import net.melrenex.mutagen.data.MutagenData;
import net.melrenex.mutagen.data.MutagenPlayer;
import net.melrenex.mutagen.strain.Stage;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.Strains;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

/** Draws a player whose primary gene is complete as the strain's creature, in the player's place. */
@Environment(EnvType.CLIENT)
public final class FullFormRenderer {
    /** One creature per player; weak keys let it go with its player. */
    private static final Map<class_1657, class_1309> DUMMIES = new WeakHashMap<>();

    private FullFormRenderer() {
    }

    /** Renders the player's full form; false when the player is to be drawn as a player. */
    public static boolean render(class_742 player, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        MutagenData.Gene gene = MutagenPlayer.of(player).primary();
        Strain strain = gene == null || gene.stage() != Stage.COMPLETE ? null : Strains.get(gene.strainId());
        if (strain == null) return false;
        class_1309 dummy = DUMMIES.get(player);
        // A new creature is made on first use, and again whenever the strain's entity type differs
        // from the cached one, for example after the primary gene switched to another strain.
        if (dummy == null || dummy.method_5864() != strain.entityType()) {
            // If creating the entity gives null, or anything that is not a class_1309, nothing is
            // cached and the player is drawn normally.
            if (!(strain.entityType().method_5883(player.method_37908()) instanceof class_1309 created)) return false;
            DUMMIES.put(player, dummy = created);
        }
        CreatureMotion.apply(player, dummy);
        dummy.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        dummy.field_6014 = player.field_6014;
        dummy.field_6036 = player.field_6036;
        dummy.field_5969 = player.field_5969;
        // The age drives the creature's own animations.
        dummy.field_6012 = player.field_6012;
        // The pose stack already stands at the player.
        class_310.method_1551().method_1561().method_3954(dummy, 0, 0, 0, yaw, partialTick, poseStack, buffers, light);
        return true;
    }
}
