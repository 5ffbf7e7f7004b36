/*
 * Checks that strains load into Strains from world data packs and mod data. It also checks that
 * genes and research saved with the world reach MutagenPlayer and MutagenKnowledge on the server,
 * and their client copies after a tick. Files are written into the temporary game folder before
 * Host.start opens the world.
 */
package net.melrenex.mutagen.strain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.ability.Abilities;
import net.melrenex.mutagen.ability.AbilityRequirement;
import net.melrenex.mutagen.data.MutagenData;
import net.melrenex.mutagen.data.MutagenPlayer;
import net.melrenex.mutagen.knowledge.ClientKnowledge;
import net.melrenex.mutagen.knowledge.MutagenKnowledge;
import net.minecraft.class_1299;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StrainsTest {
    @TempDir
    static Path gameDir;

    static void write(Path file, String text) throws IOException {
        // Missing parent folders are created, so any pack path can be written in one call.
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    @Test
    void strainsLoadFromDataPacksAndABrokenFileIsSkipped() throws IOException {
        Path pack = gameDir.resolve("saves/packs/datapacks/test/data/test/strain");
        write(pack.resolve("bee.json"), """
                {"entity": "minecraft:bee",
                 "traits": [{"type": "flight", "from_stage": "adapted", "speed": 0.08, "rain": true},
                            {"type": "aquatic_body", "from_stage": "dominant"}],
                 "abilities": [{"type": "leap", "name": "ability.test.leap", "from_stage": "emerging"},
                               {"type": "reveal", "name": "ability.test.reveal", "from_stage": "complete", "apex": true, "requires": "dark"}],
                 "vision": {"shader": "test:shaders/post/bee.json"}}
                """);
        // teleport is not an ability kind, so this file fails to decode. Only this file is
        // dropped: get returns null for test:broken, while test:bee and the built-in
        // mutagen:guardian load.
        write(pack.resolve("broken.json"), """
                {"entity": "minecraft:bee", "abilities": [{"type": "teleport", "name": "x", "from_stage": "emerging"}]}
                """);
        Host host = Host.start(gameDir, "packs");

        assertEquals(class_1299.field_6118, Strains.get(class_2960.method_60654("mutagen:guardian")).entityType());
        assertNull(Strains.get(class_2960.method_60654("test:broken")));
        Strain bee = Strains.get(class_2960.method_60654("test:bee"));
        // At EMERGING no trait is active: flight starts at adapted and the aquatic body at
        // dominant.
        assertEquals(List.of(), bee.activeTraits(Stage.EMERGING));
        // Fields the file leaves out take Flight's defaults, exhaustion 0.4 and min_food 6.
        assertEquals(new Traits.Flight(Stage.ADAPTED, 0.08F, 0.4F, 6, true), bee.activeTraits(Stage.ADAPTED).get(0));
        // Both traits are active at COMPLETE; they are sorted by name because list order isn't
        // asserted.
        assertEquals(List.of(Traits.AQUATIC_BODY, Traits.FLIGHT), bee.activeTraits(Stage.COMPLETE).stream().map(Trait::type).sorted((a, b) -> a.name().compareTo(b.name())).toList());
        assertEquals(Abilities.LEAP, bee.abilities().get(0).type());
        // leap names no cooldown in the file, so 200 is the default.
        assertEquals(200, bee.abilities().get(0).cooldown());
        assertEquals(AbilityRequirement.DARK, bee.abilities().get(1).requirement());
        assertTrue(bee.abilities().get(1).apex());
        // Progress 60.5 gives strength 0.5, the same case MobVisionTest relies on.
        assertEquals(0.5F, bee.vision().orElseThrow().strength(60.5F));
        host.stop();
    }

    @Test
    void genesAndResearchFromTheSavedWorldReachTheServerAndTheClient() throws IOException {
        UUID id = Host.PLAYER_ID;
        Path data = gameDir.resolve("saves/genes/data");
        write(data.resolve("mutagen_players.dat"), """
                {"players": {"%s": [{"strain": "mutagen:guardian", "progress": 75.0}, {"strain": "test:bee", "progress": 20.0}]}}
                """.formatted(id));
        write(data.resolve("mutagen_knowledge.dat"), """
                {"players": {"%s": {"mutagen:guardian": 100.0}}}
                """.formatted(id));
        Host host = Host.start(gameDir, "genes");
        List<MutagenData.Gene> genes = List.of(new MutagenData.Gene(class_2960.method_60654("mutagen:guardian"), 75F),
                new MutagenData.Gene(class_2960.method_60654("test:bee"), 20F));
        assertEquals(genes, MutagenPlayer.of(host.player()).genes());
        // The first gene is primary, and its progress of 75 puts it at DOMINANT.
        assertEquals(Stage.DOMINANT, MutagenPlayer.of(host.player()).primary().stage());
        assertEquals(100F, MutagenKnowledge.get(host.server).research(id, class_2960.method_60654("mutagen:guardian")));

        // One tick lets the server's genes and research reach the client.
        host.tick(1);
        assertEquals(genes, MutagenPlayer.of(host.clientPlayer()).genes());
        // Progress 20 maps to DORMANT on the client as well.
        assertEquals(Stage.DORMANT, MutagenPlayer.of(host.clientPlayer()).genes().get(1).stage());
        assertEquals(100F, ClientKnowledge.research(class_2960.method_60654("mutagen:guardian")));
        host.stop();
    }
}
