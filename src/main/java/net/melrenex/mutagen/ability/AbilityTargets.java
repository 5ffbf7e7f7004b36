package net.melrenex.mutagen.ability;

import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/** Who an ability may hit - one rule for every ability. */
public final class AbilityTargets {
    private AbilityTargets() {}

    /**
     * May not land on the caster, on a dead thing, on a spectator or creative player, on anything
     * allied with the caster, on the caster's own pets, on anything out of sight or beyond
     * {@code reach}. Another player counts as allied when PvP is off or the caster may not harm them.
     */
    public static boolean valid(class_3222 caster, class_1309 target, double reach) {
        return target != caster && eligible(
                target.method_5805(), target.method_7325(),
                target instanceof class_1657 other && other.method_7337(),
                caster.method_5722(target) || target.method_5722(caster)
                        || (target instanceof class_1657 ally && (!caster.field_13995.method_3852() || !caster.method_7256(ally))),
                target instanceof class_1321 pet && pet.method_6171(caster),
                caster.method_5858(target), reach, caster.method_6057(target));
    }

    /** The rule itself, without a world in it, so it can be reasoned about on its own. */
    public static boolean eligible(boolean alive, boolean spectator, boolean creative, boolean allied, boolean owned, double distanceSquared, double reach, boolean inSight) {
        // Distance is compared squared, so reach 3 allows a squared distance up to 9.
        return alive && !spectator && !creative && !allied && !owned && inSight && distanceSquared <= reach * reach;
    }
}
