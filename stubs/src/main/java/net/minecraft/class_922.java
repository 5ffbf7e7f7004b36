// Stand-in for Minecraft's LivingEntityRenderer (class_922): draws a living entity with its model.
package net.minecraft;

public abstract class class_922<T extends class_1309> {
    /** scale: the model's own size; none by default. */
    protected void scale(T entity, class_4587 poseStack, float partialTick) {
    }

    /** getBob: the age in ticks that animations run by. */
    protected float getBob(T entity, float partialTick) {
        return entity.field_6012 + partialTick;
    }
}
