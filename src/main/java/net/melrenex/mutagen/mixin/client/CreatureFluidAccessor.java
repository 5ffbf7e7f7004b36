/*
 * Exposes an entity's cached fluid flags for writing, and its fluid-height map and eye-fluid tag
 * set for reading.
 */
package net.melrenex.mutagen.mixin.client;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Access to an entity's cached fluid state. */
@Mixin(class_1297.class)
public interface CreatureFluidAccessor {

    @Accessor("wasTouchingWater")
    void mutagen$setTouchingWater(boolean touching);

    @Accessor("wasEyeInWater")
    void mutagen$setEyeInWater(boolean eyeInWater);

    /**
     * Returns the entity's own map object, so edits to it change the entity's state directly.
     */
    @Accessor("fluidHeight")
    Object2DoubleMap<class_6862<class_3611>> mutagen$getFluidHeight();

    @Accessor("fluidOnEyes")
    Set<class_6862<class_3611>> mutagen$getFluidOnEyes();
}
