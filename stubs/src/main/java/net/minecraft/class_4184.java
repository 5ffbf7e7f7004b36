// Stand-in for Minecraft's Camera (class_4184): the entity it looks from and the fluid at its eyes.
package net.minecraft;

public class class_4184 {
    private class_1297 entity;
    private class_5636 fluid = class_5636.field_27888;

    /** setup: at the entity's eyes. */
    public void setup(class_1297 entity) {
        this.entity = entity;
        boolean water = entity.method_37908().block(class_2338.method_49638(entity.method_33571())).water();
        // Only water or none; Minecraft also reports lava and powder snow.
        fluid = water ? class_5636.field_27886 : class_5636.field_27888;
    }

    /** getEntity */
    public class_1297 method_19331() {
        return entity;
    }

    /** getFluidInCamera */
    public class_5636 method_19334() {
        return fluid;
    }
}
