// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particle kinds the code and the
// data name; "dust" carries data (a colour), so it is no simple particle.
package net.minecraft;

public final class class_2398 {
    /** EXPLOSION */
    public static final class_2400 field_11236 = register("explosion");
    /** PORTAL */
    public static final class_2400 field_11214 = register("portal");
    /** REVERSE_PORTAL */
    public static final class_2400 field_23190 = register("reverse_portal");
    /** CRIT */
    public static final class_2400 field_11205 = register("crit");
    /** SPLASH */
    public static final class_2400 field_11202 = register("splash");
    /** BUBBLE_POP */
    public static final class_2400 field_11238 = register("bubble_pop");

    static {
        for (String name : new String[]{"witch", "enchant", "smoke", "flame", "soul", "cloud"}) register(name);
        class_7923.field_41180.register("dust", new class_2396<>());
    }

    private class_2398() {
    }

    private static class_2400 register(String name) {
        return class_7923.field_41180.register(name, new class_2400());
    }
}
