package net.melrenex.mutagen.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1723;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the player that owns the inventory menu. */
@Mixin(class_1723.class)
public interface InventoryMenuAccessor {
    /**
     * The string must match the private owner field name exactly.
     */
    @Accessor("owner")
    class_1657 mutagen$getOwner();
}
