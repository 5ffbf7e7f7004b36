/*
 * Checks how a player whose gene reaches 100 is drawn as its creature. play ticks and renders one
 * frame per tick, as the game does, then returns the single drawn entity. Its model parts, yaw,
 * pitch and limb swing are compared with expected values. Each creature and progress gets its own
 * world, named by both, such as wolf99.5.
 */
package net.melrenex.mutagen.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.standin.Host;
import net.melrenex.mutagen.TestGame;
import net.melrenex.mutagen.client.body.CreatureKinematics;
import net.melrenex.mutagen.client.body.CreatureMotion;
import net.minecraft.class_1493;
import net.minecraft.class_1934;
import net.minecraft.class_4597;
import net.minecraft.class_630;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FullFormTest {
    @TempDir
    static Path gameDir;

    /** A world whose player carries a test strain of this creature at this progress. */
    static Host start(String creature, float progress) throws IOException {
        TestGame.save(gameDir, creature + progress, creature, "{\"entity\": \"minecraft:" + creature + "\"}",
                TestGame.gene("test:" + creature, progress));
        return Host.start(gameDir, creature + progress);
    }

    /** Plays these ticks, drawing a frame after each as the game does; the last frame's drawing. */
    static class_4597.Drawn play(Host host, int ticks) {
        // frame stays null when ticks is 0, so callers must pass at least 1.
        class_4597 frame = null;
        for (int i = 0; i < ticks; i++) {
            host.tick(1);
            frame = host.frame().entities();
        }
        // Exactly one drawn entity is expected: the player's form and nothing else.
        assertEquals(1, frame.drawn.size());
        return frame.drawn.get(0);
    }

    static class_630 part(class_4597.Drawn drawn, String... path) {
        class_630 part = drawn.model().root();
        // Each name selects a child of the previous part, walking down from the model root.
        for (String name : path) part = part.method_32086(name);
        return part;
    }

    /** Flies straight up for these ticks. */
    static class_4597.Drawn flyUp(Host host, int ticks) {
        host.gameMode(class_1934.field_9220);
        host.player().method_31549().field_7479 = true;
        host.walk(0, 0, 1);
        return play(host, ticks);
    }

    @Test
    void aCompletePlayerIsDrawnAsItsCreatureTurningWalkingAndPitchingWithIt() throws IOException {
        Host host = start("wolf", 99.5F);
        // At 99.5 the client player itself is drawn; only 100 swaps in the creature.
        assertSame(host.clientPlayer(), play(host, 1).entity());
        host.stop();

        host = start("wolf", 100F);
        class_4597.Drawn wolf = play(host, 1);
        assertInstanceOf(class_1493.class, wolf.entity());
        host.look(90, 0);
        host.walk(1, 0, 0);
        wolf = play(host, 4);
        // a wolf turns toward where it goes by 10 degrees a tick, the player already faces there
        assertEquals(40F, wolf.bodyYaw());
        assertTrue(wolf.limbSwingAmount() > 0);
        assertEquals(host.clientPlayer().method_19538(), wolf.entity().method_19538());
        host.stop();

        host = start("phantom", 100F);
        class_4597.Drawn phantom = play(host, 20);
        for (String side : new String[]{"left", "right"}) {
            float sign = side.equals("left") ? 1F : -1F;
            // Wing angles mirror by side: with sign 1 for left, the left base is -1.10 and its tip
            // 2.20, while the right base is 1.10 and its tip -2.20.
            assertEquals(-sign * 1.10F, part(phantom, "body", side + "_wing_base").field_3675);
            assertEquals(sign * 2.20F, part(phantom, "body", side + "_wing_base", side + "_wing_tip").field_3675);
        }
        // rising, a phantom pitches the other way from other fliers, a quarter of the way a tick
        assertEquals(45F * (1 - (float) Math.pow(0.75, 5)), flyUp(host, 6).headPitch(), 1e-3F);
        host.stop();
    }

    @Test
    void aBeeRestsOnTheGroundAndTakesItsOwnPoseInFlightAndAGuardianTailAndSpikesFollowItsMotion() throws IOException {
        Host host = start("bee", 100F);
        class_4597.Drawn bee = play(host, 20);
        // Resting on the ground, the wings sit at ±0.2618, about 15 degrees, with no wing or leg
        // swing.
        assertEquals(-0.2618F, part(bee, "right_wing").field_3675);
        assertEquals(0.2618F, part(bee, "left_wing").field_3675);
        assertEquals(0F, part(bee, "right_wing").field_3674);
        assertEquals(0F, part(bee, "front_legs").field_3654);
        assertEquals(19F, part(bee).field_3656);
        bee = flyUp(host, 20);
        assertEquals(0F, part(bee, "right_wing").field_3675);
        assertEquals(0.8F, part(bee, "middle_legs").field_3654);
        assertTrue(bee.headPitch() < -40);
        // The whole model's field_3654 follows the head pitch, converted from degrees to radians.
        assertEquals(Math.toRadians(bee.headPitch()), part(bee).field_3654, 1e-5);
        host.stop();

        host = start("guardian", 100F);
        class_4597.Drawn guardian = play(host, 3);
        CreatureKinematics.State state = CreatureMotion.forDummy(guardian.entity());
        // Tail and spikes are compared with the state CreatureMotion keeps for the drawn entity,
        // so they follow its motion rather than fixed values.
        assertEquals(Math.sin(state.tail) * 0.3F, part(guardian, "tail").field_3675, 1e-5);
        assertEquals(state.spikes, part(guardian, "spikes").field_37938);
        host.stop();
    }
}
