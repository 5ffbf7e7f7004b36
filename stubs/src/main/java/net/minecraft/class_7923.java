// Stand-in for Minecraft's BuiltInRegistries (class_7923): the registries whose entries the code and data name.
package net.minecraft;

public final class class_7923 {
    /** ENTITY_TYPE */
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);

    /** MOB_EFFECT */
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.field_41208);

    /** PARTICLE_TYPE */
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_7924.field_41210);

    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.field_41225);

    static {
        // Loads the classes that hold the entries, so that a lookup by id finds them.
        try {
            // Minecraft fills these registries during its bootstrap instead of on first use.
            java.lang.invoke.MethodHandles.lookup().ensureInitialized(class_1299.class);
            java.lang.invoke.MethodHandles.lookup().ensureInitialized(class_1294.class);
            java.lang.invoke.MethodHandles.lookup().ensureInitialized(class_2398.class);
            java.lang.invoke.MethodHandles.lookup().ensureInitialized(class_3417.class);
        } catch (IllegalAccessException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private class_7923() {
    }
}
