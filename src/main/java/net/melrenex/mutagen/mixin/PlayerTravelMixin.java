/*
 * Hooks the start of the player's method_6091 together with its movement input.
 * CreatureLocomotion.beforeTravel always runs first. Then swim() decides whether its own movement
 * replaces the player's travel step for this call.
 */
package net.melrenex.mutagen.mixin;

import net.melrenex.mutagen.mutation.CreatureLocomotion;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Runs the creature locomotion before the player's travel step, and its swim in place of it. */
@Mixin(class_1657.class)
public abstract class PlayerTravelMixin {

    @Inject(method = "method_6091", at = @At("HEAD"), cancellable = true)
    private void mutagen$travel(class_243 input, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        CreatureLocomotion.beforeTravel(player, input);
        if (CreatureLocomotion.swim(player, input)) ci.cancel();
    }
}
