// Stand-in for Minecraft's FoodData (class_1702): food, saturation and the exhaustion that spends them.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    /** getFoodLevel */
    public int method_7586() {
        return foodLevel;
    }

    /** setFoodLevel */
    public void method_7580(int food) {
        foodLevel = food;
    }

    /** getSaturationLevel */
    public float method_7589() {
        return saturationLevel;
    }

    /** setSaturation */
    public void method_7581(float saturation) {
        saturationLevel = saturation;
    }

    /** getExhaustionLevel */
    public float method_35219() {
        return exhaustionLevel;
    }

    /** addExhaustion */
    public void method_7583(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    /** tick: every four points of exhaustion spend one saturation, or one food once saturation is gone. */
    public void method_7588() {
        // No healing from a full bar or starving from an empty one happens here, unlike
        // Minecraft's tick.
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0) saturationLevel = Math.max(saturationLevel - 1.0F, 0);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }

    void copyFrom(class_1702 other) {
        foodLevel = other.foodLevel;
        saturationLevel = other.saturationLevel;
        exhaustionLevel = other.exhaustionLevel;
    }
}
