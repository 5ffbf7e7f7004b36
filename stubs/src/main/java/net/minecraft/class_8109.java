// Stand-in for Minecraft's DamageSources (class_8109): makes the damage sources the code deals.
package net.minecraft;

public final class class_8109 {
    /** playerAttack */
    public class_1282 method_48802(class_1657 player) {
        // Sources are named by string here; Minecraft's take damage type holders.
        return new class_1282("player", player, player);
    }

    /** indirectMagic */
    public class_1282 method_48815(class_1297 direct, class_1297 causing) {
        return new class_1282("indirect_magic", direct, causing);
    }

    /** drown */
    public class_1282 method_48824() {
        return new class_1282("drown", null, null);
    }

    /** onFire */
    public class_1282 onFire() {
        return new class_1282("on_fire", null, null);
    }

    /** mobAttack */
    public class_1282 method_48812(class_1309 mob) {
        return new class_1282("mob", mob, mob);
    }
}
