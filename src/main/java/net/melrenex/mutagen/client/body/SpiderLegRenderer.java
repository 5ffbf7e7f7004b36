/*
 * Draws a GeckoLib spider leg attached to a posed humanoid part while the spider morph is below
 * the handoff point; after that point nothing is drawn. A single renderer and a single Leg are
 * shared. render writes growth, phase, alpha and age into the Leg before rendering, and the
 * model's handleAnimations reads them back to bend the upper, lower and tip bones, so each call
 * overwrites the previous call's state.
 */
package net.melrenex.mutagen.client.body;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.melrenex.mutagen.Mutagen;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_630;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoObjectRenderer;
import software.bernie.geckolib.util.Color;
import software.bernie.geckolib.util.GeckoLibUtil;

/** GeckoLib spider leg drawn on a humanoid limb until the vanilla spider leg takes over. */
@Environment(EnvType.CLIENT)
public final class SpiderLegRenderer extends GeoObjectRenderer<SpiderLegRenderer.Leg> {
	private static final class_2960 TEXTURE = Mutagen.id("textures/entity/spider_limb.png");
	private static final SpiderLegRenderer INSTANCE = new SpiderLegRenderer();

	private final Leg leg = new Leg();

	private SpiderLegRenderer() {
		super(new Model());
	}

	public static float handoff(float progress) {
		// A hard switch, not a fade: 0 until overall progress reaches MorphSurface.REPLACED
		// (0.98), then 1.
		return MorphSurface.vanillaSpiderLeg(progress) ? 1 : 0;
	}

	public static void render(class_630 posed, MorphPlan.Target target, float growth, float progress,
			float age, class_4587 poseStack, class_4597 buffers, int light) {
		float alpha = 1 - handoff(progress);
		// Once the handoff is reached, alpha is 0 and the leg is skipped entirely.
		if (alpha <= 0) return;
		INSTANCE.leg.growth = growth;
		INSTANCE.leg.progress = SpiderMorph.phase(progress);
		INSTANCE.leg.alpha = alpha;
		INSTANCE.leg.age = age;
		Box box = target.box();
		boolean right = target.part().part().contains("right");
		poseStack.method_22903();
		// The finally block ensures method_22909 runs after method_22903 even if rendering throws.
		try {
			posed.method_22703(poseStack);
			// Anchors at the box's outer x face (maxX for right parts, minX otherwise) and at its
			// y and z centre, in sixteenths.
			poseStack.method_46416((right ? box.maxX() : box.minX()) / 16, box.center().y / 16, box.center().z / 16);
			// A negative x factor mirrors right-side legs, and the y factor is negated.
			poseStack.method_22905((right ? -1 : 1) * box.size().x / 16, -box.size().y / 2, box.size().z / 2);
			var type = class_1921.method_23578(TEXTURE);
			INSTANCE.render(poseStack, INSTANCE.leg, buffers, type, buffers.getBuffer(type), light, 0);
		} finally {
			poseStack.method_22909();
		}
	}

	@Override
	public Color getRenderColor(Leg animatable, float partialTick, int packedLight) {
		return Color.ofRGBA(1, 1, 1, animatable.alpha);
	}

	@Override
	public void preRender(class_4587 poseStack, Leg animatable, BakedGeoModel model, class_4597 bufferSource,
			class_4588 buffer, boolean isReRender, float partialTick, int packedLight,
			int packedOverlay, int colour) {
		// Replaces the inherited preRender body: only the pose stack's current matrix is stored,
		// with no super call.
		this.objectRenderTranslations.set(poseStack.method_23760().method_23761());
	}

	public static final class Leg implements GeoAnimatable {
		private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
		float growth;
		float progress;
		float alpha;
		float age;

		@Override
		public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

		@Override
		public AnimatableInstanceCache getAnimatableInstanceCache() {
			return cache;
		}

		@Override
		public double getTick(Object animatable) {
			// Animation time comes from the age passed to render, not from a game tick.
			return age;
		}
	}

	private static final class Model extends GeoModel<Leg> {
		@Override
		public class_2960 getModelResource(Leg animatable) {
			return Mutagen.id("geo/spider_limb.geo.json");
		}

		@Override
		public class_2960 getTextureResource(Leg animatable) {
			return TEXTURE;
		}

		@Override
		public class_2960 getAnimationResource(Leg animatable) {
			return Mutagen.id("animations/spider_limb.animation.json");
		}

		@Override
		public void handleAnimations(Leg leg, long instance, AnimationState<Leg> state, float partialTick) {
			// Folding fades as growth goes from 0.10 to 0.95, and the joint bend fades as phase
			// goes from 0.65 to 0.96. Ignoring breathing, growth 0 and phase 0 put the bones at
			// −0.75, 1.93 and −1.18. Growth 1 and phase 1 put all three at 0 with no breathing.
			float folded = 1 - SpiderMorph.window(leg.growth, 0.10F, 0.95F);
			float joint = 1 - SpiderMorph.window(leg.progress, 0.65F, 0.96F);
			float breath = (float) Math.sin(leg.age * 0.12F) * 0.025F * joint;
			getBone("upper").ifPresent(b -> b.setRotZ(-0.75F * folded + breath));
			getBone("lower").ifPresent(b -> b.setRotZ(1.65F * folded + 0.28F * joint));
			getBone("tip").ifPresent(b -> b.setRotZ(-0.9F * folded - 0.28F * joint));
		}
	}
}
