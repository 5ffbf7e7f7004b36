package net.melrenex.mutagen.client;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.melrenex.mutagen.MutagenConfig;
import net.melrenex.mutagen.data.MutagenData;
import net.melrenex.mutagen.data.MutagenPlayer;
import net.melrenex.mutagen.mixin.client.GameRendererInvoker;
import net.melrenex.mutagen.mixin.client.PostChainAccessor;
import net.melrenex.mutagen.mutation.AquaticAdaptation;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.Strains;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_279;
import net.minecraft.class_280;
import net.minecraft.class_283;
import net.minecraft.class_284;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_757;

import org.jetbrains.annotations.Nullable;

/**
 * Mob vision, client side. Loads the primary strain's vision shader as a post chain and fades
 * it in and out by capture-and-lerp: {@link #KNOBS} holds the shader's full uniform values, and
 * {@link #apply(float)} walks each between a {@link #NEUTRAL} value and its full value as the
 * shown strength changes.
 */
@Environment(EnvType.CLIENT)
public final class MobVision {
    private MobVision() {
    }

    private static final Set<class_2960> BROKEN = new HashSet<>();
    private static final float STEP = 0.05F; // per tick
    private static final float VISIBLE = 0.01F;

    /** Uniform values at which each effect does nothing; used at zero strength.
     *  {@code Resolution} is handled separately. */
    private static final Map<String, float[]> NEUTRAL = Map.ofEntries(
        Map.entry("RedMatrix", new float[]{1, 0, 0}),
        Map.entry("GreenMatrix", new float[]{0, 1, 0}),
        Map.entry("BlueMatrix", new float[]{0, 0, 1}),
        Map.entry("ColorScale", new float[]{1, 1, 1}),
        Map.entry("Offset", new float[]{0, 0, 0}),
        Map.entry("Saturation", new float[]{1}),
        Map.entry("MosaicSize", new float[]{1}),
        Map.entry("InverseAmount", new float[]{0}),
        Map.entry("Radius", new float[]{0}),
        Map.entry("InScale", new float[]{1, 1}),
        Map.entry("InOffset", new float[]{0, 0}),
        Map.entry("InRotation", new float[]{0}),
        Map.entry("Scissor", new float[]{0, 0, 1, 1}),
        Map.entry("Vignette", new float[]{0, 0, 1, 1}),
        Map.entry("ColorModulate", new float[]{1, 1, 1, 1}));

    /** Resolution used at zero strength; the lerp toward the shader's own value runs on
     *  texel size (1 / resolution). */
    private static final float SMOOTH_RESOLUTION = 256f;

    @Nullable
    private static Strain.Vision vision(class_310 mc) {
        // This check comes before the config check, so a wet aquatic player gets no vision either
        // way.
        if (mc.field_1724 != null && AquaticAdaptation.aquatic(mc.field_1724) && AquaticAdaptation.wet(mc.field_1724))
            return null; // no vision while an aquatic player is wet
        if (!MutagenConfig.get().mobVision || mc.field_1724 == null) return null;
        MutagenData.Gene gene = MutagenPlayer.of(mc.field_1724).primary();
        Strain strain = gene == null ? null : Strains.get(gene.strainId());
        return strain == null ? null : strain.vision().orElse(null);
    }

    private static float strength(class_310 mc, Strain.Vision vision) {
        // primary() may be null here, and that counts as zero strength.
        MutagenData.Gene gene = MutagenPlayer.of(mc.field_1724).primary();
        return gene == null ? 0F : vision.strength(gene.progress());
    }

    /** Per-chain cache of every target uniform captured at load. The shader's full value is
     *  what {@link #apply(float)} lerps toward; on fade-out the same lerp walks back to neutral. */
    private record Knob(class_284 uniform, String name, float[] full) {}

    private static final List<Knob> KNOBS = new ArrayList<>();

    /** Displayed strength; steps toward the wanted strength each tick so the effect fades
     *  in and out. */
    private static float shown;
    @Nullable private static class_2960 active;
    @Nullable private static class_279 chain;

    public static void tick(class_310 mc) {
        class_757 renderer = mc.field_1773;
        if (mc.field_1724 == null || mc.method_1560() != mc.field_1724) {
            forget();
            shown = 0F;
            return;
        }
        Strain.Vision vision = vision(mc);
        float wanted = vision == null ? 0F : strength(mc, vision);
        // shown moves by at most STEP per tick, so a full fade from 0 to 1 takes 20 ticks.
        shown += class_3532.method_15363(wanted - shown, -STEP, STEP);

        boolean ours = chain != null && renderer.method_3183() == chain;
        // The renderer's effect is cleared only when it is our chain, so a post effect set
        // elsewhere is left in place.
        if (shown <= VISIBLE) {
            if (ours) renderer.method_3207();
            forget();
            return;
        }
        // With no vision wanted, the fade-out keeps running on the shader already loaded until
        // shown drops below VISIBLE.
        class_2960 effect = vision != null ? vision.shader() : active;
        if (effect == null) return;
        // Reload unless the renderer still holds our chain for this same effect. load clears the
        // knobs and recaptures, so apply only ever runs on a freshly captured chain.
        if ((ours && effect.equals(active)) || load(renderer, effect)) apply(shown);
    }

    /** Top-level toggle. */
    public static void toggle(class_310 mc) {
        MutagenConfig config = MutagenConfig.get();
        config.mobVision = !config.mobVision;
        MutagenConfig.save();
        if (mc.field_1724 != null)
            mc.field_1724.method_7353(class_2561.method_43471(
                config.mobVision ? "mutagen.message.vision_on" : "mutagen.message.vision_off")
                .method_27692(class_124.field_1080), true);
    }

    /** Load {@code effect} into the renderer and capture the known uniforms of every pass
     *  in the chain. Returns false if the shader can't load (cached in {@link #BROKEN}). */
    private static boolean load(class_757 renderer, class_2960 effect) {
        // Clear the old knobs first so captures from a previous chain don't pile up.
        forget();
        // Nothing here removes entries from BROKEN, so a shader that fails once is not loaded
        // again.
        if (BROKEN.contains(effect)) return false;
        ((GameRendererInvoker) renderer).mutagen$loadEffect(effect);
        class_279 current = renderer.method_3183();
        if (current == null || !((GameRendererInvoker) renderer).mutagen$isEffectActive()) {
            renderer.method_3207();
            BROKEN.add(effect);
            return false;
        }
        active = effect;
        chain = current;
        for (class_283 pass : ((PostChainAccessor) current).mutagen$getPasses()) {
            class_280 instance = pass.method_1295();
            // Each pass gets its own knobs, so a uniform name shared by several passes is captured
            // once per pass.
            for (String name : NEUTRAL.keySet()) capture(instance, name);
            capture(instance, "Resolution");
        }
        return true;
    }

    private static void capture(class_280 effect, String name) {
        class_284 uniform = effect.method_1271(name);
        if (uniform == null) return;
        FloatBuffer source = uniform.method_35664();
        if (source == null) return;
        // Copy the values now, before apply overwrites the uniform. Reading them later would
        // capture a lerped value instead of the shader's own.
        float[] full = new float[uniform.method_35661()];
        for (int i = 0; i < full.length; i++) full[i] = source.get(i);
        KNOBS.add(new Knob(uniform, name, full));
    }

    /** Animate the shader: Resolution eases between {@link #SMOOTH_RESOLUTION} and the
     *  shader's full value; all other uniforms walk from NEUTRAL toward the shader's full
     *  value. The strength is eased via a smoothstep. */
    private static void apply(float strength) {
        // Example: strength 0.5 gives k = 0.5, and strength 0.25 gives k = 0.15625.
        float k = strength * strength * (3.0F - 2.0F * strength); // smoothstep in/out
        for (Knob knob : KNOBS) {
            float[] values = new float[knob.full().length];
            if (knob.name().equals("Resolution")) {
                float neutralSize = 1.0F / SMOOTH_RESOLUTION;
                // The max keeps the divisor at 1 or more, so a zero resolution can't divide by
                // zero.
                float fullSize = 1.0F / Math.max(1.0F, knob.full()[0]);
                // Lerping texel size instead of resolution keeps the ease even. Example: full 64
                // at k = 0.5 gives (1/256 + 1/64) / 2 = 0.009765625, so the resolution is 102.4.
                values[0] = 1.0F / class_3532.method_16439(k, neutralSize, fullSize);
            } else {
                float[] neutral = NEUTRAL.get(knob.name());
                for (int i = 0; i < values.length; i++) {
                    // Components beyond the neutral entry's length stay at the shader's full
                    // value.
                    float base = i < neutral.length ? neutral[i] : knob.full()[i];
                    values[i] = class_3532.method_16439(k, base, knob.full()[i]);
                }
            }
            knob.uniform().method_1253(values);
        }
    }

    private static void forget() {
        active = null;
        chain = null;
        KNOBS.clear();
    }
}
