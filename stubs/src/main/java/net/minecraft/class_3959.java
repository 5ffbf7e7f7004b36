// Stand-in for Minecraft's ClipContext (class_3959): a ray from one point to another through the blocks.
package net.minecraft;

public record class_3959(class_243 from, class_243 to, class_3960 block, class_242 fluid, class_1297 entity) {
    /** ClipContext.Block: which blocks stop the ray; in the stand-in, the solid ones. */
    public enum class_3960 {
        /** COLLIDER */
        field_17558,
        /** OUTLINE */
        field_17559
    }

    /** ClipContext.Fluid: whether fluids stop the ray. */
    public enum class_242 {
        /** NONE */
        field_1348,
        /** ANY */
        field_1347
    }
}
