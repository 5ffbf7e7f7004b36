// Stand-in for Mojang's RenderSystem (com.mojang.blaze3d.systems): the shader fog that the frame is drawn with.
package com.mojang.blaze3d.systems;

import net.minecraft.class_6854;

public final class RenderSystem {
    private static float shaderFogStart;
    private static float shaderFogEnd;
    private static class_6854 shaderFogShape = class_6854.field_36350;

    private RenderSystem() {
    }

    /**
     * These setters store the value only; Minecraft's also assert that the caller is on the render
     * thread.
     */
    public static void setShaderFogStart(float start) {
        shaderFogStart = start;
    }

    public static float getShaderFogStart() {
        return shaderFogStart;
    }

    public static void setShaderFogEnd(float end) {
        shaderFogEnd = end;
    }

    public static float getShaderFogEnd() {
        return shaderFogEnd;
    }

    public static void setShaderFogShape(class_6854 shape) {
        shaderFogShape = shape;
    }

    public static class_6854 getShaderFogShape() {
        return shaderFogShape;
    }
}
