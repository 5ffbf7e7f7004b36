// Stand-in for Minecraft's EntityModel (class_583): a model posed for each entity it draws; this plain one has
// no moving parts.
package net.minecraft;

/**
 * Concrete here; Minecraft's EntityModel leaves setupAnim abstract.
 */
public class class_583<T extends class_1297> {
    /** setupAnim: poses the parts for this entity. */
    public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /** The part all others hang from, to read the pose drawn; null without parts. */
    public class_630 root() {
        return null;
    }
}
