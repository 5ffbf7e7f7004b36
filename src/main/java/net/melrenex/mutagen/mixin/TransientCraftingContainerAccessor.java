package net.melrenex.mutagen.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1715;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the menu a crafting container belongs to. */
@Mixin(class_1715.class)
public interface TransientCraftingContainerAccessor {

    /**
     * Returns the menu field the container holds; the name must match exactly.
     */
    @Accessor("menu")
    class_1703 mutagen$getMenu();
}
