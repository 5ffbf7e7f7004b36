/*
 * Calls the renderer's private post-effect loader by resource location, and reads its flag for
 * whether a post effect is running.
 */
package net.melrenex.mutagen.mixin.client;

import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Loads post effects and reports whether one is active. */
@Mixin(class_757.class)
public interface GameRendererInvoker {

    @Invoker("loadEffect")
    void mutagen$loadEffect(class_2960 effect);

    @Accessor("effectActive")
    boolean mutagen$isEffectActive();
}
