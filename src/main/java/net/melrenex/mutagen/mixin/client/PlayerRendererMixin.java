/*
 * Injects at the head of the player renderer's render method and passes every argument on to
 * FullFormRenderer.render. When that call drew a creature it returns true, and the injection
 * cancels the normal player drawing. Otherwise the player renders as usual.
 */
package net.melrenex.mutagen.mixin.client;

import net.melrenex.mutagen.client.FullFormRenderer;
import net.minecraft.class_1007;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hands a player in full form to the full-form renderer instead of drawing the player. */
@Mixin(class_1007.class)
public abstract class PlayerRendererMixin {

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void mutagen$fullForm(class_742 player, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers,
        int light, CallbackInfo ci) {
        if (FullFormRenderer.render(player, yaw, partialTick, poseStack, buffers, light)) {
            ci.cancel();
        }
    }
}
