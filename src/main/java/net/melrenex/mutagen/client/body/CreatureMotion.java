/*
 * Copies a morphed player's movement into their disguise dummy. Each call fetches or creates the
 * player's CreatureKinematics.State, advances it for the dummy's kind and records it against the
 * dummy, so renderers can read it through forDummy. Velocity, ground flag, health fraction, swing
 * and fluid data are mirrored for every kind. Yaw, pitch, walk animation and the standing pose are
 * overridden only for non-human kinds, and guardians also get tail and spike values. Both maps are
 * weak-keyed.
 */
package net.melrenex.mutagen.client.body;

import java.util.Map;
import java.util.WeakHashMap;

import net.melrenex.mutagen.mixin.client.CreatureFluidAccessor;
import net.melrenex.mutagen.mixin.client.CreatureSwimAccessor;
import net.melrenex.mutagen.mixin.client.GuardianMotionAccessor;
import net.melrenex.mutagen.mixin.client.WalkAnimationStateAccessor;
import net.minecraft.class_1309;
import net.minecraft.class_1577;
import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_7923;

/** Drives a morphed player's creature kinematics into the disguise dummy. */
public final class CreatureMotion {

    /**
     * One state per player, kept across dummies and started at the player's field_6283.
     */
    private static final Map<class_1657, CreatureKinematics.State> STATES =
            new WeakHashMap<>();
    /**
     * Stores the same State object the player owns, so forDummy sees later advances.
     */
    private static final Map<class_1309, CreatureKinematics.State> PROXIES =
            new WeakHashMap<>();

    private CreatureMotion() {
    }

    /** The movement state last applied to this dummy, or null if none. */
    public static CreatureKinematics.State forDummy(class_1309 dummy) {
        return PROXIES.get(dummy);
    }

    public static void apply(class_1657 player, class_1309 dummy) {
        // The id path string, compared below against names such as "wolf" and "guardian".
        String kind = class_7923.field_41177.method_10221(dummy.method_5864()).method_12832();
        // advance returns early when called again in the same tick for the same kind, so rendering
        // repeatedly within one tick moves nothing twice.
        CreatureKinematics.State state = STATES.computeIfAbsent(
                player, key -> new CreatureKinematics.State(player.field_6283));
        // The state advances for every form; only the creature-specific
        // pose below depends on the kind.
        state.advance(kind, player.field_6012,
                player.method_23317() - player.field_6014, player.method_23318() - player.field_6036,
                player.method_23321() - player.field_5969, player.method_5799(), player.method_24828(),
                player.method_36454(), player.method_36455());
        PROXIES.put(dummy, state);

        // Mirror the player's live motion, health and swing into the dummy.
        dummy.method_18799(player.method_18798());
        dummy.method_24830(player.method_24828());
        dummy.method_6125(player.method_6029());
        dummy.field_6017 = player.field_6017;
        // The health ratio is clamped to 0.001..1. Example: a player at 10 of 20 puts a dummy with
        // a maximum of 40 at 20; a player at 0 gives 0.001 of the maximum.
        dummy.method_6033(dummy.method_6063()
                * class_3532.method_15363(player.method_6032() / player.method_6063(), 0.001F, 1.0F));
        dummy.field_6252 = player.field_6252;
        dummy.field_6266 = player.field_6266;
        dummy.field_6279 = player.field_6279;
        dummy.field_6251 = player.field_6251;
        dummy.field_6229 = player.field_6229;

        CreatureSwimAccessor swim = (CreatureSwimAccessor) dummy;
        // Non-human kinds get no swim blend.
        swim.mutagen$setSwim(CreatureKinematics.nonHuman(kind) ? 0f : player.method_6024(1f));
        swim.mutagen$setSwimOld(CreatureKinematics.nonHuman(kind) ? 0f : player.method_6024(0f));

        CreatureFluidAccessor fluid = (CreatureFluidAccessor) dummy;
        CreatureFluidAccessor source = (CreatureFluidAccessor) player;
        fluid.mutagen$setTouchingWater(player.method_5799());
        fluid.mutagen$setEyeInWater(player.method_5869());
        // The maps are cleared before copying so the dummy holds exactly the player's fluid
        // values, not leftovers.
        fluid.mutagen$getFluidHeight().clear();
        fluid.mutagen$getFluidHeight().putAll(source.mutagen$getFluidHeight());
        fluid.mutagen$getFluidOnEyes().clear();
        fluid.mutagen$getFluidOnEyes().addAll(source.mutagen$getFluidOnEyes());

        if (CreatureKinematics.nonHuman(kind)) {
            dummy.method_18380(class_4050.field_18076);
            dummy.method_5660(false);
            dummy.method_5796(false);

            dummy.field_6283 = state.bodyYaw;
            dummy.field_6220 = state.bodyYawOld;
            // The head stays within 75 degrees of the body. For example, a head 100 degrees from
            // the body ends at 75.
            dummy.field_6241 = state.bodyYaw
                    + class_3532.method_15363(class_3532.method_15393(player.field_6241 - state.bodyYaw), -75f, 75f);
            dummy.field_6259 = state.bodyYawOld + class_3532.method_15363(
                    class_3532.method_15393(player.field_6259 - state.bodyYawOld), -75f, 75f);

            // Only these three kinds take the state's pitch; the others keep the dummy's own
            // pitch.
            if (kind.equals("guardian") || kind.equals("phantom") || kind.equals("bee")) {
                dummy.method_36457(state.pitch);
                dummy.field_6004 = state.pitchOld;
            }

            // The walk position and speed come from the state, not from the dummy's own animation.
            WalkAnimationStateAccessor walk = (WalkAnimationStateAccessor) dummy.field_42108;
            walk.mutagen$setPosition(state.walkPosition);
            walk.mutagen$setSpeed(state.walkSpeed);
            walk.mutagen$setSpeedOld(state.walkSpeedOld);
        }

        // Guardian tail, spikes and movement flag are fed from the state.
        if (dummy instanceof class_1577) {
            GuardianMotionAccessor animation = (GuardianMotionAccessor) dummy;
            animation.mutagen$setTail(state.tail);
            animation.mutagen$setTailOld(state.tailOld);
            animation.mutagen$setSpikes(state.spikes);
            animation.mutagen$setSpikesOld(state.spikesOld);
            animation.mutagen$setMoving(player.method_5799()
                    && player.method_18798().method_1027() > 0.0001);
        }
    }
}
