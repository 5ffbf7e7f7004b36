/*
 * Holds a player's ordered genes as an immutable record and converts them both ways: save/load for
 * the world's saved tag list, and write/read for network buffers. Each gene is stored as its
 * strain id followed by its float progress. Both readers rebuild the same order, so the primary
 * gene stays first.
 */
package net.melrenex.mutagen.data;

import java.util.ArrayList;
import java.util.List;

import net.melrenex.mutagen.strain.Stage;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/** A player's genes, in order; the first is the primary one. */
public record MutagenData(List<Gene> genes) {
    public static final MutagenData EMPTY = new MutagenData(List.of());

    public @Nullable Gene primary() {
        // An empty list has no primary gene, so callers get null and must check for it.
        return genes.isEmpty() ? null : genes.get(0);
    }

    /** One gene: its strain and how far its infection has gone (0..100). */
    public record Gene(class_2960 strainId, float progress) {
        public Stage stage() {
            // Worked out from progress on every call, so a gene at 45 is ADAPTED.
            return Stage.of(progress);
        }
    }

    class_2499 save() {
        class_2499 list = new class_2499();
        for (Gene gene : genes) {
            class_2487 tag = new class_2487();
            tag.method_10582("strain", gene.strainId().toString());
            tag.method_10548("progress", gene.progress());
            list.add(tag);
        }
        return list;
    }

    static MutagenData load(class_2499 list) {
        List<Gene> genes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            genes.add(new Gene(class_2960.method_60654(tag.method_10558("strain")), tag.method_10583("progress")));
        }
        // List.copyOf makes the loaded list unmodifiable, like EMPTY.
        return new MutagenData(List.copyOf(genes));
    }

    public void write(class_2540 buffer) {
        // The count goes first so that read() knows how many strain-and-progress pairs follow.
        buffer.method_10804(genes.size());
        for (Gene gene : genes) {
            buffer.method_10812(gene.strainId());
            buffer.writeFloat(gene.progress());
        }
    }

    public static MutagenData read(class_2540 buffer) {
        List<Gene> genes = new ArrayList<>();
        for (int i = buffer.method_10816(); i > 0; i--) genes.add(new Gene(buffer.method_10810(), buffer.readFloat()));
        return new MutagenData(List.copyOf(genes));
    }
}
