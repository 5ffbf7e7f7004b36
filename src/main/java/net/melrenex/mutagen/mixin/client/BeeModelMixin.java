/*
 * After the bee model's own setupAnim, this overwrites the shadowed part's pose with
 * CreatureRestPose.bee, blending the tracked airborne and pitch values by the partial tick. Bees
 * that get no motion state from CreatureMotion.forDummy keep the vanilla pose.
 */
package net.melrenex.mutagen.mixin.client;

import net.melrenex.mutagen.client.body.CreatureKinematics;
import net.melrenex.mutagen.client.body.CreatureMotion;
import net.melrenex.mutagen.client.body.CreatureRestPose;
import net.minecraft.class_3532;
import net.minecraft.class_4466;
import net.minecraft.class_4495;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Applies the shared rest pose to the bee model after its own animation setup. */
@Mixin(class_4495.class)
public abstract class BeeModelMixin {

    @Shadow
    @Final
    private class_630 field_20504;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/Bee;FFFFF)V", at = @At("RETURN"))
    private void mutagen$rest(class_4466 bee, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
        float headPitch, CallbackInfo ci) {
        CreatureKinematics.State motion = CreatureMotion.forDummy(bee);
        if (motion == null) {
            return;
        }
        // ageInTicks minus tickCount is the partial tick. For example, 105.4 - 105 gives 0.4, so
        // an airborne value moving from 0 to 1 renders as 0.4. Clamping keeps the blend between
        // the two samples.
        float alpha = class_3532.method_15363(ageInTicks - bee.field_6012, 0.0F, 1.0F);
        float airborne = class_3532.method_16439(alpha, motion.airborneOld, motion.airborne);
        CreatureRestPose.bee(field_20504, airborne, limbSwing, limbSwingAmount,
            class_3532.method_16439(alpha, motion.pitchOld, motion.pitch));
    }
}
