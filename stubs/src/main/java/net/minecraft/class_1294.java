// Stand-in for Minecraft's MobEffects (class_1294): the vanilla effects, as registry holders.
package net.minecraft;

public final class class_1294 {
    /** SPEED */
    public static final class_6880<class_1291> field_5904 = register("speed");
    /** SLOWNESS */
    public static final class_6880<class_1291> field_5909 = register("slowness");
    /** STRENGTH */
    public static final class_6880<class_1291> field_5910 = register("strength");
    /** JUMP_BOOST */
    public static final class_6880<class_1291> field_5913 = register("jump_boost");
    /** REGENERATION */
    public static final class_6880<class_1291> field_5924 = register("regeneration");
    /** RESISTANCE */
    public static final class_6880<class_1291> field_5907 = register("resistance");
    /** FIRE_RESISTANCE */
    public static final class_6880<class_1291> field_5918 = register("fire_resistance");
    /** WATER_BREATHING */
    public static final class_6880<class_1291> field_5923 = register("water_breathing");
    /** INVISIBILITY */
    public static final class_6880<class_1291> field_5905 = register("invisibility");
    /** BLINDNESS */
    public static final class_6880<class_1291> field_5919 = register("blindness");
    /** NIGHT_VISION */
    public static final class_6880<class_1291> field_5925 = register("night_vision");
    /** WEAKNESS */
    public static final class_6880<class_1291> field_5911 = register("weakness");
    /** POISON */
    public static final class_6880<class_1291> field_5899 = register("poison");
    /** WITHER */
    public static final class_6880<class_1291> field_5920 = register("wither");
    /** GLOWING */
    public static final class_6880<class_1291> field_5912 = register("glowing");
    /** LEVITATION */
    public static final class_6880<class_1291> field_5902 = register("levitation");
    /** SLOW_FALLING */
    public static final class_6880<class_1291> field_5906 = register("slow_falling");
    /** DARKNESS */
    public static final class_6880<class_1291> field_38092 = register("darkness");

    private class_1294() {
    }

    /**
     * Each effect is a bare class_1291 with no category, colour or attribute modifiers, and only
     * these eighteen exist; the game's MobEffects also has haste, absorption, saturation and
     * others.
     */
    private static class_6880<class_1291> register(String name) {
        return class_7923.field_41174.method_47983(class_7923.field_41174.register(name, new class_1291()));
    }
}
