/*
 * Writes a guardian's tail and spike animation values, each as a current and previous pair, and
 * calls its private moving setter.
 */
package net.melrenex.mutagen.mixin.client;

import net.minecraft.class_1577;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Guardian tail and spike animation state. */
@Mixin(class_1577.class)
public interface GuardianMotionAccessor {

    /**
     * Current and previous values form a pair; setting only one leaves the other as it was from
     * the last tick.
     */
    @Accessor("clientSideTailAnimation")
    void mutagen$setTail(float tail);

    @Accessor("clientSideTailAnimationO")
    void mutagen$setTailOld(float tailOld);

    @Accessor("clientSideSpikesAnimation")
    void mutagen$setSpikes(float spikes);

    @Accessor("clientSideSpikesAnimationO")
    void mutagen$setSpikesOld(float spikesOld);

    @Invoker("setMoving")
    void mutagen$setMoving(boolean moving);
}
