// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the code and the data name.
// The ids of the fields marked "(id unverified)" are a modder's best recollection.
package net.minecraft;

public final class class_3417 {
    /** EVOKER_CAST_SPELL (id unverified) */
    public static final class_3414 field_14978 = register("entity.evoker.cast_spell");
    /** RABBIT_JUMP (id unverified) */
    public static final class_3414 field_14869 = register("entity.rabbit.jump");
    /** GENERIC_EXPLODE */
    public static final class_6880<class_3414> field_15152 = class_7923.field_41172.method_47983(register("entity.generic.explode"));
    /** ARROW_SHOOT (id unverified) */
    public static final class_3414 field_14633 = register("entity.arrow.shoot");
    /** WOLF_HOWL (id unverified) */
    public static final class_3414 field_15174 = register("entity.wolf.howl");
    /** SCULK_SHRIEKER_SHRIEK (id unverified) */
    public static final class_3414 field_38831 = register("block.sculk_shrieker.shriek");
    /** ENDERMAN_TELEPORT */
    public static final class_3414 field_14879 = register("entity.enderman.teleport");
    /** ILLUSIONER_CAST_SPELL (id unverified) */
    public static final class_3414 field_14858 = register("entity.illusioner.cast_spell");
    /** BLAZE_SHOOT */
    public static final class_3414 field_14970 = register("entity.blaze.shoot");
    /** RAVAGER_ROAR (id unverified) */
    public static final class_3414 field_19196 = register("entity.ravager.roar");
    /** PLAYER_ATTACK_STRONG (id unverified) */
    public static final class_3414 field_14575 = register("entity.player.attack.strong");

    static {
        for (String name : new String[]{"entity.warden.sonic_boom", "entity.witch.throw", "block.beacon.activate"}) register(name);
    }

    private class_3417() {
    }

    private static class_3414 register(String name) {
        return class_7923.field_41172.register(name, new class_3414());
    }
}
