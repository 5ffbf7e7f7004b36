/*
 * Writes a living entity's current and previous swim amounts; giving both one value leaves nothing
 * to blend between frames.
 */
package net.melrenex.mutagen.mixin.client;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Swim animation amount of a living entity. */
@Mixin(class_1309.class)
public interface CreatureSwimAccessor {

    @Accessor("swimAmount")
    void mutagen$setSwim(float swim);

    @Accessor("swimAmountO")
    void mutagen$setSwimOld(float swimOld);
}
