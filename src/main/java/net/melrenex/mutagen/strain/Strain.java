/*
 * Describes one creature strain decoded from a data-pack file: the entity type its carrier
 * becomes, traits that unlock by stage, abilities, and an optional vision shader. A codec is built
 * for each file, so that the id taken from the file's path goes into the record instead of being
 * read from the JSON.
 */
package net.melrenex.mutagen.strain;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.melrenex.mutagen.ability.Abilities;
import net.melrenex.mutagen.ability.Ability;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** A creature strain, as its data-pack file defines it: the creature, its traits, abilities and vision. */
public record Strain(class_2960 id, class_1299<?> entityType, List<Trait> traits, List<Ability> abilities, Optional<Vision> vision) {
    /** The codec of the file at this id; the id itself comes from the file's path. */
    public static Codec<Strain> codec(class_2960 id) {
        return RecordCodecBuilder.create(i -> i.group(
                class_7923.field_41177.method_39673().fieldOf("entity").forGetter(Strain::entityType),
                Traits.CODEC.listOf().optionalFieldOf("traits", List.of()).forGetter(Strain::traits),
                Abilities.CODEC.listOf().optionalFieldOf("abilities", List.of()).forGetter(Strain::abilities),
                Vision.CODEC.optionalFieldOf("vision").forGetter(Strain::vision)
        ).apply(i, (entityType, traits, abilities, vision) -> new Strain(id, entityType, traits, abilities, vision)));
    }

    /** The traits whose stage has been reached. */
    public List<Trait> activeTraits(Stage stage) {
        // A trait is kept when the given stage is at or past its fromStage. At ADAPTED, traits
        // from EMERGING and ADAPTED pass, and one from DOMINANT does not.
        return traits.stream().filter(trait -> stage.atLeast(trait.fromStage())).toList();
    }

    /** The post-processing shader the carrier sees through. */
    public record Vision(class_2960 shader) {
        static final Codec<Vision> CODEC = RecordCodecBuilder.create(i -> i.group(
                class_2960.field_25139.fieldOf("shader").forGetter(Vision::shader)
        ).apply(i, Vision::new));

        /** How strongly it shows at this progress. */
        public float strength(float progress) {
            return Infection.overall(progress);
        }
    }
}
