// Stand-in for Minecraft's Registries (class_7924): the keys of the registries.
package net.minecraft;

/**
 * Holds four registry keys; Minecraft's Registries holds one for every built-in registry.
 */
public final class class_7924 {
    /** ENTITY_TYPE */
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(class_2960.method_60655("minecraft", "entity_type"));

    /** MOB_EFFECT */
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.method_29180(class_2960.method_60655("minecraft", "mob_effect"));

    /** PARTICLE_TYPE */
    public static final class_5321<class_2378<class_2396<?>>> field_41210 = class_5321.method_29180(class_2960.method_60655("minecraft", "particle_type"));

    /** SOUND_EVENT */
    public static final class_5321<class_2378<class_3414>> field_41225 = class_5321.method_29180(class_2960.method_60655("minecraft", "sound_event"));

    private class_7924() {
    }
}
