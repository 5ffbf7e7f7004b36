/*
 * Each trait reports its type and the stage from which Strain.activeTraits counts it as active.
 */
package net.melrenex.mutagen.strain;

/** A lasting change a strain makes to its carrier, active from a stage on. */
public interface Trait {
    TraitType<?> type();

    Stage fromStage();
}
