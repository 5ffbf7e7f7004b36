package net.melrenex.mutagen.mixin.client;

import java.util.List;

import net.minecraft.class_279;
import net.minecraft.class_283;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private passes of a post chain. */
@Mixin(class_279.class)
public interface PostChainAccessor {
    /**
     * Returns the list held in the private passes field.
     */
    @Accessor("passes")
    List<class_283> mutagen$getPasses();
}
