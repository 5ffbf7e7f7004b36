// Stand-in for Minecraft's LivingEntityRenderer (class_922): draws a living entity with its model.
package net.minecraft;

public abstract class class_922<T extends class_1309> {
    private final class_583<? super T> model;

    protected class_922(class_583<? super T> model) {
        this.model = model;
    }

    /** render: poses the model by the entity's body and head turn, walk and age, and draws it. */
    public void render(T entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        // Minecraft also flips and offsets the pose stack, and draws layers.
        scale(entity, poseStack, partialTick);
        // Plain lerp here; Minecraft uses rotLerp, so a turn across 180 degrees differs.
        float bodyYaw = class_3532.method_16439(partialTick, entity.field_6220, entity.field_6283);
        float headYaw = class_3532.method_16439(partialTick, entity.field_6259, entity.field_6241) - bodyYaw;
        float pitch = class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455());
        float limbSwing = entity.field_42108.method_48572(partialTick);
        float limbSwingAmount = entity.field_42108.method_48570(partialTick);
        float age = getBob(entity, partialTick);
        model.method_2819(entity, limbSwing, limbSwingAmount, age, headYaw, pitch);
        buffers.drawn.add(new class_4597.Drawn(entity, model, bodyYaw, limbSwing, limbSwingAmount, age, headYaw, pitch));
    }

    /** scale: the model's own size; none by default. */
    protected void scale(T entity, class_4587 poseStack, float partialTick) {
    }

    /** getBob: the age in ticks that animations run by. */
    protected float getBob(T entity, float partialTick) {
        return entity.field_6012 + partialTick;
    }
}
