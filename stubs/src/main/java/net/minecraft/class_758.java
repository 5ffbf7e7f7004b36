// Stand-in for Minecraft's FogRenderer (class_758): sets the frame's fog for the camera's fluid.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    /** FogMode */
    public enum class_4596 {
        /** FOG_TERRAIN */
        field_20946
    }

    /** setupFog: thick and near in water; on land, the last tenth of the view distance. */
    public static void setupFog(class_4184 camera, class_4596 fogType, float viewDistance, boolean isFoggy, float partialTick) {
        boolean water = camera.method_19334() == class_5636.field_27886;
        RenderSystem.setShaderFogStart(water ? 0.0F : viewDistance * 0.9F);
        // Fixed here; Minecraft scales water fog by water vision and biome.
        RenderSystem.setShaderFogEnd(water ? Math.min(viewDistance, 16.0F) : viewDistance);
        RenderSystem.setShaderFogShape(water ? class_6854.field_36350 : class_6854.field_36351);
    }
}
