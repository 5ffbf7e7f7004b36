/*
 * After the phantom model's own setupAnim, this overwrites the shadowed part's pose with
 * CreatureRestPose.phantom. Unlike the bee, which also passes limb swing and pitch, the pose here
 * is driven only by the interpolated airborne value. Phantoms with no motion state from
 * CreatureMotion.forDummy are left as vanilla posed them.
 */
package net.melrenex.mutagen.mixin.client;

import net.melrenex.mutagen.client.body.CreatureKinematics;
import net.melrenex.mutagen.client.body.CreatureMotion;
import net.melrenex.mutagen.client.body.CreatureRestPose;
import net.minecraft.class_1593;
import net.minecraft.class_3532;
import net.minecraft.class_588;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Applies the shared rest pose to the phantom model after its own animation setup. */
@Mixin(class_588.class)
public abstract class PhantomModelMixin {

    @Shadow
    @Final
    private class_630 field_27463;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/monster/Phantom;FFFFF)V", at = @At("RETURN"))
    private void mutagen$rest(class_1593 phantom, float limbSwing, float limbSwingAmount, float ageInTicks,
        float netHeadYaw, float headPitch, CallbackInfo ci) {
        CreatureKinematics.State motion = CreatureMotion.forDummy(phantom);
        if (motion == null) {
            return;
        }
        // Recovers the partial tick from ageInTicks. At ageInTicks 40.75 and tickCount 40, alpha
        // is 0.75, giving airborneOld plus three quarters of the step to airborne.
        float alpha = class_3532.method_15363(ageInTicks - phantom.field_6012, 0.0F, 1.0F);
        float airborne = class_3532.method_16439(alpha, motion.airborneOld, motion.airborne);
        CreatureRestPose.phantom(field_27463, airborne);
    }
}
