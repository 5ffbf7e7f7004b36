/*
 * Exposes setters for three fields of class_8080 (position, speed and speedOld) through Mixin
 * accessors, so other code can write them directly.
 */
package net.melrenex.mutagen.mixin.client;

import net.minecraft.class_8080;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The walk animation's position and speeds, set from a creature's own walk. */
@Mixin(class_8080.class)
public interface WalkAnimationStateAccessor {

    @Accessor("position")
    void mutagen$setPosition(float position);

    @Accessor("speed")
    void mutagen$setSpeed(float speed);

    @Accessor("speedOld")
    void mutagen$setSpeedOld(float speedOld);
}
