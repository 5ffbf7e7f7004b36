/*
 * Makes the living entity renderer's protected scale step and bob calculation callable from
 * outside, so other code can apply the same scaling to a pose stack and reuse its bob value.
 */
package net.melrenex.mutagen.mixin.client;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** The protected parts of the living entity renderer. */
@Mixin(class_922.class)
public interface LivingEntityRendererInvoker {

    @Invoker("scale")
    void mutagen$scale(class_1309 entity, class_4587 poseStack, float partialTick);

    @Invoker("getBob")
    float mutagen$getBob(class_1309 entity, float partialTick);
}
