package net.melrenex.mutagen.ability;

/** The arithmetic an ability's cost is paid with, kept free of the server so it can be reasoned about. */
public final class AbilityBudget {
    private AbilityBudget() {}

    /**
     * @param food the food points left
     * @param saturation the saturation left
     */
    public record FoodPayment(int food, float saturation) {}

    /**
     * Pays {@code cost} out of saturation first and then out of the food itself, whole points at a
     * time. Null when the cost is invalid or there is not enough to pay with.
     */
    public static FoodPayment food(int food, float saturation, float cost) {
        // NaN, infinite and negative costs are refused, and so is a cost that food and saturation
        // together cannot cover.
        if (!Float.isFinite(cost) || cost < 0 || food + saturation < cost) return null;
        var fromSaturation = Math.min(saturation, cost);
        // Any fractional remainder costs a whole food point. Food 5, saturation 1.5 and cost 3
        // leave food 3 and saturation 0.
        var fromFood = (int) Math.ceil(cost - fromSaturation);
        // Keeps food from going below zero whatever the float sum check above let through.
        if (fromFood > food) return null;
        return new FoodPayment(food - fromFood, saturation - fromSaturation);
    }

    /** A zero cost is always available; otherwise the health left must exceed the cost. */
    public static boolean healthAvailable(float health, float cost) {
        // The check is strictly greater, so health 4 with cost 4 is refused.
        return Float.isFinite(cost) && cost >= 0 && (cost == 0 || health > cost);
    }

    /** Health is never spent below one; a body already at zero or less stays as it is. */
    public static float healthAfter(float health, float cost) {
        // Health 3 with cost 5 gives 1, not -2.
        return health <= 0 ? health : Math.max(1f, health - cost);
    }
}
