/*
 * Replaces fog distances for players with the aquatic adaptation once vanilla setup has finished.
 * Underwater the fog end rises toward 96. Out of water, with land vision, the fog end is capped at
 * 32 for one fog type only.
 */
package net.melrenex.mutagen.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.melrenex.mutagen.mutation.AquaticAdaptation;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_6854;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Adjusts fog for players with the aquatic adaptation, underwater and on land. */
@Mixin(class_758.class)
public abstract class AquaticFogMixin {

    /**
     * Injected at return, so these values overwrite whatever the vanilla method just set.
     */
    @Inject(method = "setupFog", at = @At("RETURN"))
    private static void mutagen$aquaticFog(class_4184 camera, class_758.class_4596 fogType, float viewDistance,
            boolean isFoggy, float partialTick, CallbackInfo ci) {
        if (!(camera.method_19331() instanceof class_1657 player)) return;
        // Spectators and players under either tested effect keep vanilla fog.
        if (!AquaticAdaptation.aquatic(player) || player.method_7325() || player.method_6059(class_1294.field_5919)
                || player.method_6059(class_1294.field_38092)) return;

        if (camera.method_19334() == class_5636.field_27886) {
            // Clearer, longer view underwater.
            float end = Math.min(viewDistance, 96.0F);
            // Start is 15% of the end, capped at 10. A view distance of 192 gives end 96 and start
            // 10, while 48 gives end 48 and start 7.2.
            RenderSystem.setShaderFogStart(Math.min(10.0F, end * 0.15F));
            RenderSystem.setShaderFogEnd(end);
            RenderSystem.setShaderFogShape(class_6854.field_36350);
        } else if (camera.method_19334() == class_5636.field_27888 && fogType == class_758.class_4596.field_20946
                && AquaticAdaptation.landVision(player)) {
            // Cap the view when not submerged.
            float end = Math.min(viewDistance, 32.0F);
            // Start is 20% of the end, capped at 6. A view distance of 128 gives end 32 and start
            // 6, while 20 gives end 20 and start 4.
            RenderSystem.setShaderFogStart(Math.min(6.0F, end * 0.2F));
            RenderSystem.setShaderFogEnd(end);
            RenderSystem.setShaderFogShape(class_6854.field_36350);
        }
    }
}
