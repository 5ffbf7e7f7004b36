package net.melrenex.mutagen.body;

import net.melrenex.mutagen.strain.BodyShape;
import net.melrenex.mutagen.strain.Trait;
import net.minecraft.class_3222;

/**
 * Applies a strain's body shape to a player.
 */
public interface BodyScaler {
    /**
     * A label only; the behaviour lives in apply and ownsDimensions.
     */
    String name();

    /**
     * Applies the shape to the player, writing attributes into the sink.
     */
    void apply(class_3222 player, BodyShape shape, Trait.AttributeSink sink);

    /**
     * True when this scaler drives the entity dimensions itself.
     */
    boolean ownsDimensions();
}
