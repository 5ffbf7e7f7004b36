/*
 * Defines the configurable activated abilities and the codecs that read them from data. Each
 * ability is a record that holds its decoded settings and also performs the action in
 * activate(player, stage). CODEC reads the "type" key to pick a registered AbilityType, whose
 * MapCodec decodes the matching record, and then wraps the result in Conditioned together with the
 * optional "requires" block. All records share the stage, name, cooldown, cost and apex fields
 * built by the private helpers, and add their own bounded, defaulted options. Hex and Lunge use
 * lookTarget to find a single target, and Hex uses trail to draw its line.
 */
package net.melrenex.mutagen.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.melrenex.mutagen.strain.Stage;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1675;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5354;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Activated-ability kinds and their codecs.
 */
public final class Abilities {

    /**
     * Cost codec with both hunger and health limited to 0..20 and defaulting to 0. It is declared
     * above the registrations because registering a kind loads that record's CODEC, and costField
     * reads this field at that point. Declared below them, it would still be null when the records
     * are built.
     */
    private static final Codec<Ability.Cost> COST_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.floatRange(0, 20).optionalFieldOf("hunger", 0F).forGetter(Ability.Cost::hunger),
            Codec.floatRange(0, 20).optionalFieldOf("health", 0F).forGetter(Ability.Cost::health)
    ).apply(i, Ability.Cost::new));

    /**
     * Each line registers one kind under its string id, which is the value the "type" key must
     * carry. Registering also triggers the nested record's CODEC, so the helper codecs above must
     * already exist.
     */
    public static final AbilityType<EffectBurst> EFFECT_BURST = AbilityType.register("effect_burst", EffectBurst.CODEC);
    /**
     * Registered under "leap"; Leap.type() returns this instance, so the kind used to encode a
     * Leap matches the one it was decoded with.
     */
    public static final AbilityType<Leap> LEAP = AbilityType.register("leap", Leap.CODEC);
    /**
     * Registered under "shockwave"; Shockwave.type() hands back this instance.
     */
    public static final AbilityType<Shockwave> SHOCKWAVE = AbilityType.register("shockwave", Shockwave.CODEC);
    /**
     * Registered under "volley"; Volley.type() hands back this instance.
     */
    public static final AbilityType<Volley> VOLLEY = AbilityType.register("volley", Volley.CODEC);
    /**
     * Registered under "rally"; Rally.type() hands back this instance.
     */
    public static final AbilityType<Rally> RALLY = AbilityType.register("rally", Rally.CODEC);
    /**
     * Registered under "reveal"; Reveal.type() hands back this instance.
     */
    public static final AbilityType<Reveal> REVEAL = AbilityType.register("reveal", Reveal.CODEC);
    /**
     * Registered under "blink"; Blink.type() hands back this instance.
     */
    public static final AbilityType<Blink> BLINK = AbilityType.register("blink", Blink.CODEC);
    /**
     * Registered under "hex"; Hex.type() hands back this instance.
     */
    public static final AbilityType<Hex> HEX = AbilityType.register("hex", Hex.CODEC);
    /**
     * Registered under "fireball"; Fireball.type() hands back this instance.
     */
    public static final AbilityType<Fireball> FIREBALL = AbilityType.register("fireball", Fireball.CODEC);
    /**
     * Registered under "vortex"; Vortex.type() hands back this instance.
     */
    public static final AbilityType<Vortex> VORTEX = AbilityType.register("vortex", Vortex.CODEC);
    /**
     * Registered under "lunge"; Lunge.type() hands back this instance.
     */
    public static final AbilityType<Lunge> LUNGE = AbilityType.register("lunge", Lunge.CODEC);

    /**
     * Map codec that reads "type" and delegates the remaining keys of the same object to that
     * kind's codec. When encoding, Ability::type chooses the codec.
     */
    private static final MapCodec<Ability> RAW = AbilityType.CODEC.dispatchMap("type",
            Ability::type, AbilityType::codec);

    /** Dispatches on {@code type} and wraps the result with its optional {@code requires}. */
    public static final Codec<Ability> CODEC = RecordCodecBuilder.<Conditioned>create(i -> i.group(
            RAW.forGetter(Conditioned::delegate),
            AbilityRequirement.CODEC.optionalFieldOf("requires", AbilityRequirement.ANY)
                    .forGetter(Conditioned::requirement)
    ).apply(i, Conditioned::new)).xmap(
            a -> a,
            a -> a instanceof Conditioned c ? c : new Conditioned(a, a.requirement()));

    /**
     * Holds only constants, nested records and static helpers, so it is never constructed.
     */
    private Abilities() {
    }

    /** Wraps the real ability to carry its requirement. */
    private record Conditioned(Ability delegate, AbilityRequirement requirement) implements Ability {
        /**
         * Conditioned forwards this and the other Ability methods below to delegate. Only
         * requirement() comes from its own record component, so a decoded ability keeps its
         * "requires" without its concrete record having to store it.
         */
        @Override public AbilityType<?> type() {
            return delegate.type();
        }

        /**
         * Forwarded unchanged, so the wrapper never alters the stage gate set in the inner
         * record's from_stage field.
         */
        @Override public Stage minStage() {
            return delegate.minStage();
        }

        /**
         * Forwarded, so the wrapper shows the inner record's display name.
         */
        @Override public class_2561 name() {
            return delegate.name();
        }

        /**
         * Forwarded cooldown in ticks, which the shared field limits to 0..72000 (default 200).
         */
        @Override public int cooldown() {
            return delegate.cooldown();
        }

        /**
         * Forwarded cost, which is Cost.FREE when the data has no "cost" object.
         */
        @Override public Cost cost() {
            return delegate.cost();
        }

        /**
         * Forwarded apex flag, false unless the data sets "apex".
         */
        @Override public boolean apex() {
            return delegate.apex();
        }

        /**
         * The actual effect runs in the inner record. The true or false result comes back
         * unchanged, so callers see the same outcome as an unwrapped ability.
         */
        @Override public boolean activate(class_3222 player, Stage stage) {
            return delegate.activate(player, stage);
        }
    }

    /**
     * Required "from_stage" field; an entry without it fails to decode. Each record passes an
     * explicit type argument on this first field, which fixes T for the rest of the builder group.
     */
    private static <T extends Ability> RecordCodecBuilder<T, Stage> stage(Function<T, Stage> get) {
        return Stage.CODEC.fieldOf("from_stage").forGetter(get);
    }

    /**
     * Required "name" string, stored as nameKey. Each record's name() builds its display text from
     * it on every call.
     */
    private static <T extends Ability> RecordCodecBuilder<T, String> nameField(Function<T, String> get) {
        return Codec.STRING.fieldOf("name").forGetter(get);
    }

    /**
     * Optional "cooldown" in ticks, limited to 0..72000 and defaulting to 200. A value outside the
     * range makes decoding fail rather than being clamped.
     */
    private static <T extends Ability> RecordCodecBuilder<T, Integer> cooldownField(Function<T, Integer> get) {
        return Codec.intRange(0, 72000).optionalFieldOf("cooldown", 200).forGetter(get);
    }

    /**
     * Optional "cost" object, defaulting to Cost.FREE when it is absent.
     */
    private static <T extends Ability> RecordCodecBuilder<T, Ability.Cost> costField(Function<T, Ability.Cost> get) {
        return COST_CODEC.optionalFieldOf("cost", Ability.Cost.FREE).forGetter(get);
    }

    /**
     * Optional "apex" flag that defaults to false.
     */
    private static <T extends Ability> RecordCodecBuilder<T, Boolean> apexField(Function<T, Boolean> get) {
        return Codec.BOOL.optionalFieldOf("apex", false).forGetter(get);
    }

    /**
     * Grants the caster a burst of effects.
     *
     * @param effects   effects granted to the caster
     */
    public record EffectBurst(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                              List<class_6880<class_1291>> effects, int duration, int amplifier) implements Ability {
        /**
         * Unlike Leap, Blink and Hex, "effects" here is required with no default, so a burst
         * always names its list. The list may still be empty, and then activate grants nothing but
         * still plays the sound. Duration defaults to 200 ticks, and amplifier is limited to 0..4.
         */
        static final MapCodec<EffectBurst> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<EffectBurst>stage(EffectBurst::minStage),
                nameField(EffectBurst::nameKey),
                cooldownField(EffectBurst::cooldown),
                costField(EffectBurst::cost),
                apexField(EffectBurst::apex),
                class_7923.field_41174.method_40294().listOf().fieldOf("effects")
                        .forGetter(EffectBurst::effects),
                Codec.intRange(1, 72000).optionalFieldOf("duration", 200).forGetter(EffectBurst::duration),
                Codec.intRange(0, 4).optionalFieldOf("amplifier", 0).forGetter(EffectBurst::amplifier)
        ).apply(i, EffectBurst::new));

        /**
         * Returns the kind this record was registered under, which the dispatch codec uses when
         * encoding.
         */
        @Override
        public AbilityType<?> type() {
            return EFFECT_BURST;
        }

        /**
         * Builds the display text from nameKey each time it is called; nothing is cached.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        /**
         * Applies every listed effect to the caster with the same duration and amplifier, then
         * plays a sound at the caster. There is no failure case, so it always returns true.
         */
        @Override
        public boolean activate(class_3222 player, Stage stage) {
            for (class_6880<class_1291> effect : effects) {
                player.method_6092(new class_1293(effect, duration, amplifier, false, true, true));
            }
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14978,
                    class_3419.field_15248, 0.7F, 1.4F);
            return true;
        }
    }

    /**
     * A leap toward your look direction.
     *
     * @param power launch speed along the look
     * @param lift  extra upward speed
     * @param effects  effects granted on launch
     */
    public record Leap(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                       double power, double lift,
                       List<class_6880<class_1291>> effects, int duration, int amplifier) implements Ability {
        /**
         * Power is limited to 0.1..4.0 (default 1.2) and lift to 0..2.0 (default 0.35). The
         * effects list is optional and defaults to empty, which makes the leap a pure launch.
         */
        static final MapCodec<Leap> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Leap>stage(Leap::minStage),
                nameField(Leap::nameKey),
                cooldownField(Leap::cooldown),
                costField(Leap::cost),
                apexField(Leap::apex),
                Codec.doubleRange(0.1, 4.0).optionalFieldOf("power", 1.2).forGetter(Leap::power),
                Codec.doubleRange(0.0, 2.0).optionalFieldOf("lift", 0.35).forGetter(Leap::lift),
                class_7923.field_41174.method_40294().listOf().optionalFieldOf("effects", List.of())
                        .forGetter(Leap::effects),
                Codec.intRange(1, 72000).optionalFieldOf("duration", 100).forGetter(Leap::duration),
                Codec.intRange(0, 4).optionalFieldOf("amplifier", 0).forGetter(Leap::amplifier)
        ).apply(i, Leap::new));

        /**
         * Returns the LEAP kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return LEAP;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            // The normalized look vector, so power alone sets the speed along the line of sight.
            class_243 look = player.method_5720().method_1029();
            // Out of water a downward look adds no down-force; the leap keeps only its lift.
            double up = player.method_5799() ? look.field_1351 * power
                    : Math.max(look.field_1351 * power, 0.0);
            // Velocity is replaced, not added to. Worked example with power 1.2, lift 0.35 and a
            // look of y = -0.5: out of water the vertical part is max(-0.6, 0) + 0.35 = 0.35,
            // while in water it is -0.6 + 0.35 = -0.25.
            player.method_18800(look.field_1352 * power, up + lift, look.field_1350 * power);
            // Set after the velocity is replaced, as Vortex and Lunge also do after changing
            // motion.
            player.field_6037 = true;
            // Launch effects share one duration (default 100 ticks) and one amplifier.
            for (class_6880<class_1291> effect : effects) {
                player.method_6092(new class_1293(effect, duration, amplifier, false, true, true));
            }
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14869,
                    class_3419.field_15248, 0.8F, 1.1F);
            return true;
        }
    }

    /**
     * A ground shockwave that hurls everything around you.
     *
     * @param ignite      seconds to set targets on fire (0 = none)
     */
    public record Shockwave(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                            double radius, float damage, double knockback, int ignite) implements Ability {
        /**
         * Radius is limited to 1..16, damage to 0..40, knockback to 0..4 and ignite to 0..30
         * seconds. A zero in damage, knockback or ignite switches that part off in activate.
         */
        static final MapCodec<Shockwave> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Shockwave>stage(Shockwave::minStage),
                nameField(Shockwave::nameKey),
                cooldownField(Shockwave::cooldown),
                costField(Shockwave::cost),
                apexField(Shockwave::apex),
                Codec.doubleRange(1, 16).optionalFieldOf("radius", 4.0).forGetter(Shockwave::radius),
                Codec.floatRange(0, 40).optionalFieldOf("damage", 4F).forGetter(Shockwave::damage),
                Codec.doubleRange(0, 4).optionalFieldOf("knockback", 1.0).forGetter(Shockwave::knockback),
                Codec.intRange(0, 30).optionalFieldOf("ignite", 0).forGetter(Shockwave::ignite)
        ).apply(i, Shockwave::new));

        /**
         * Returns the SHOCKWAVE kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return SHOCKWAVE;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            // Collects targets inside the caster's box grown by radius on every side.
            // AbilityTargets.valid, given the same radius, decides which of those entities count.
            class_3218 level = player.method_51469();
            class_238 area = player.method_5829().method_1014(radius);
            List<class_1309> hit = level.method_8390(class_1309.class, area,
                    e -> AbilityTargets.valid(player, e, radius));
            // With no valid target it messages the caster and returns false. No damage, particles
            // or sound happen in that case.
            if (hit.isEmpty()) {
                player.method_7353(class_2561.method_43471("mutagen.ability.no_target"), true);
                return false;
            }
            // Each target is handled independently: damage, then knockback, then fire, each only
            // when its setting is above zero.
            for (class_1309 target : hit) {
                if (damage > 0) {
                    target.method_5643(player.method_48923().method_48802(player), damage);
                }
                if (knockback > 0) {
                    // The horizontal offset from caster to target is passed negated to set the
                    // push direction. The vertical offset is not used.
                    double dx = target.method_23317() - player.method_23317();
                    double dz = target.method_23321() - player.method_23321();
                    target.method_6005(knockback, -dx, -dz);
                }
                if (ignite > 0) {
                    target.method_5639(ignite);
                }
            }
            // The particle spread scales with radius. At the default radius of 4, the horizontal
            // spread is 1.2 on each side.
            level.method_14199(class_2398.field_11236, player.method_23317(), player.method_23318() + 0.5,
                    player.method_23321(), 8, radius * 0.3, 0.2, radius * 0.3, 0.0);
            // Unlike most sounds here, this one is taken from a holder through comp_349.
            level.method_8396(null, player.method_24515(), class_3417.field_15152.comp_349(),
                    class_3419.field_15248, 0.9F, 1.3F);
            return true;
        }
    }

    /**
     * Looses a fan of arrows.
     *
     * @param spread   degrees between arrows
     * @param velocity arrow speed
     */
    public record Volley(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                         int arrows, float spread, float velocity, double damage) implements Ability {
        /**
         * Arrows are limited to 1..16 (default 3), spread to 0..45 degrees, velocity to 0.5..5,
         * and per-arrow damage to 0.5..20.
         */
        static final MapCodec<Volley> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Volley>stage(Volley::minStage),
                nameField(Volley::nameKey),
                cooldownField(Volley::cooldown),
                costField(Volley::cost),
                apexField(Volley::apex),
                Codec.intRange(1, 16).optionalFieldOf("arrows", 3).forGetter(Volley::arrows),
                Codec.floatRange(0, 45).optionalFieldOf("spread", 8F).forGetter(Volley::spread),
                Codec.floatRange(0.5F, 5F).optionalFieldOf("velocity", 2.6F).forGetter(Volley::velocity),
                Codec.doubleRange(0.5, 20).optionalFieldOf("damage", 2.0).forGetter(Volley::damage)
        ).apply(i, Volley::new));

        /**
         * Returns the VOLLEY kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return VOLLEY;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            class_3218 level = player.method_51469();
            // The middle index, which keeps the fan centred on the look line. With 3 arrows, mid
            // is 1 and the offsets are -1, 0 and 1. With 4 arrows, mid is 1.5 and the offsets are
            // -1.5, -0.5, 0.5 and 1.5.
            float mid = (arrows - 1) / 2.0F;
            for (int i = 0; i < arrows; i++) {
                // Each arrow is a new entity owned by the caster, so the loop spawns exactly
                // `arrows` projectiles.
                class_1667 arrow = new class_1667(level, player, new class_1799(class_1802.field_8107), null);
                arrow.method_7438(damage);
                arrow.field_7572 = class_1665.class_1666.field_7592;
                // First shoots the arrow straight along the look at the set velocity with zero
                // inaccuracy. The fan rotation below is then applied to that velocity.
                arrow.method_7485(player.method_5720().field_1352, player.method_5720().field_1351,
                        player.method_5720().field_1350, velocity, 0.0F);
                // Rotate this arrow off the shot line to build the fan.
                float yaw = (i - mid) * spread;
                // With spread 8 and 3 arrows, the yaw values are -8, 0 and 8 degrees. They are
                // negated and converted to radians before the velocity vector is rotated.
                class_243 fanned = arrow.method_18798().method_1024((float) Math.toRadians(-yaw));
                arrow.method_18799(fanned);
                level.method_8649(arrow);
            }
            level.method_8396(null, player.method_24515(), class_3417.field_14633,
                    class_3419.field_15248, 1.0F, 1.0F);
            return true;
        }
    }

    /**
     * A call the kin answer. Looks at what hurt you (else what you last hit); every nearby
     * creature that answers turns on it.
     *
     * @param kin optional tag of entity types that answer; with no kin and no entities every mob answers
     * @param entities  entity types that answer
     */
    public record Rally(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                        Optional<class_6862<class_1299<?>>> kin,
                        List<class_1299<?>> entities, double radius, int duration) implements Ability {
        /**
         * "kin" is an optional entity-type tag and "entities" an optional list of types; both are
         * read by answers. Radius is limited to 4..64 (default 16), and duration to 20..12000
         * ticks (default 600).
         */
        static final MapCodec<Rally> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Rally>stage(Rally::minStage),
                nameField(Rally::nameKey),
                cooldownField(Rally::cooldown),
                costField(Rally::cost),
                apexField(Rally::apex),
                class_6862.method_40093(class_7924.field_41266).optionalFieldOf("kin").forGetter(Rally::kin),
                class_7923.field_41177.method_39673().listOf().optionalFieldOf("entities", List.of())
                        .forGetter(Rally::entities),
                Codec.doubleRange(4, 64).optionalFieldOf("radius", 16.0).forGetter(Rally::radius),
                Codec.intRange(20, 12000).optionalFieldOf("duration", 600).forGetter(Rally::duration)
        ).apply(i, Rally::new));

        /**
         * Returns the RALLY kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return RALLY;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            class_1309 lastHurtBy = player.method_6065();
            // The foe is taken from method_6065 first, and from method_6052 only when that returns
            // null.
            class_1309 foe = lastHurtBy != null ? lastHurtBy : player.method_6052();
            // The foe must pass AbilityTargets.valid within radius. Otherwise the rally fails
            // before any mob is searched.
            if (foe == null || !AbilityTargets.valid(player, foe, radius)) {
                player.method_7353(class_2561.method_43471("mutagen.ability.no_target"), true);
                return false;
            }
            class_3218 level = player.method_51469();
            class_238 area = player.method_5829().method_1014(radius);
            // The search box is a cube, so the squared-distance test against radius * radius
            // narrows it to a sphere. Beyond that, a mob must not be the foe itself, must pass
            // method_5805 and method_6057, and must not satisfy method_5722 with the foe. A
            // class_1321 mob must either fail method_6181 or pass method_6171 for the caster.
            // Last, answers must accept its type.
            List<class_1308> kinsmen = level.method_8390(class_1308.class, area,
                    mob -> mob != foe && mob.method_5805() && player.method_5858(mob) <= radius * radius
                            && player.method_6057(mob)
                            && (!(mob instanceof class_1321 pet) || (!pet.method_6181() || pet.method_6171(player)))
                            && !mob.method_5722(foe) && answers(mob));
            // If a foe exists but no mob qualifies, the caster gets the separate no_kin message
            // instead of no_target.
            if (kinsmen.isEmpty()) {
                player.method_7353(class_2561.method_43471("mutagen.ability.no_kin"), true);
                return false;
            }
            // Each answering mob is pointed at the foe through several routes. The neutral-mob
            // anger and the brain memories are set only where the mob supports them.
            for (class_1308 kin : kinsmen) {
                kin.method_5980(foe);
                kin.method_6015(foe);
                if (kin instanceof class_5354 neutral) {
                    neutral.method_29513(foe.method_5667());
                    neutral.method_29509();
                }
                // Memories are written only when method_18876 accepts them for the mob's brain.
                // The second memory stores the foe's UUID and expires after duration ticks.
                class_4095<?> brain = kin.method_18868();
                if (brain.method_18876(class_4140.field_22355, class_4141.field_18458)) {
                    brain.method_18878(class_4140.field_22355, foe);
                }
                if (brain.method_18876(class_4140.field_22333, class_4141.field_18458)) {
                    brain.method_24525(class_4140.field_22333, foe.method_5667(), duration);
                }
                // A timed speed boost for the pursuit.
                kin.method_6092(new class_1293(class_1294.field_5904, duration, 0, false, false, false));
            }
            level.method_8396(null, player.method_24515(), class_3417.field_15174,
                    class_3419.field_15248, 1.2F, 0.6F);
            // Tells the caster how many mobs answered, using the size of the filtered list.
            player.method_7353(class_2561.method_43469("mutagen.ability.rallied", kinsmen.size()), true);
            return true;
        }

        /** Whether this mob joins the call: every mob when no filter is set, else listed or tagged types. */
        private boolean answers(class_1308 mob) {
            // With neither a tag nor a list configured, every mob that got past the other filters
            // answers.
            if (kin.isEmpty() && entities.isEmpty()) {
                return true;
            }
            // Matching either filter is enough. Example: entities lists one type and kin is empty,
            // so only mobs of that exact type answer.
            return entities.contains(mob.method_5864())
                    || (kin.isPresent() && mob.method_5864().method_20210(kin.get()));
        }
    }

    /**
     * Makes the creatures around you glow.
     */
    public record Reveal(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                         double radius, int duration) implements Ability {
        /**
         * Radius is limited to 4..64 (default 24), and duration to 20..12000 ticks (default 300).
         */
        static final MapCodec<Reveal> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Reveal>stage(Reveal::minStage),
                nameField(Reveal::nameKey),
                cooldownField(Reveal::cooldown),
                costField(Reveal::cost),
                apexField(Reveal::apex),
                Codec.doubleRange(4, 64).optionalFieldOf("radius", 24.0).forGetter(Reveal::radius),
                Codec.intRange(20, 12000).optionalFieldOf("duration", 300).forGetter(Reveal::duration)
        ).apply(i, Reveal::new));

        /**
         * Returns the REVEAL kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return REVEAL;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            class_3218 level = player.method_51469();
            class_238 area = player.method_5829().method_1014(radius);
            // Unlike the damaging abilities, this skips AbilityTargets.valid. It takes every
            // entity in the box except the caster that passes class_1301.field_6155, with no
            // spherical trim.
            List<class_1309> hit = level.method_8390(class_1309.class, area,
                    e -> e != player && class_1301.field_6155.test(e));
            // Fails with no_target only when the box holds no such entity at all.
            if (hit.isEmpty()) {
                player.method_7353(class_2561.method_43471("mutagen.ability.no_target"), true);
                return false;
            }
            for (class_1309 target : hit) {
                // Each entity found receives the same effect for duration ticks at amplifier 0.
                target.method_6092(new class_1293(class_1294.field_5912, duration, 0, false, false, false));
            }
            level.method_8396(null, player.method_24515(), class_3417.field_38831,
                    class_3419.field_15248, 0.5F, 1.8F);
            // Reports how many entities were affected.
            player.method_7353(class_2561.method_43469("mutagen.ability.revealed", hit.size()), true);
            return true;
        }
    }

    /**
     * Short instant blink toward where you look.
     *
     * @param effects applied to the caster on arrival
     */
    public record Blink(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                        double range, List<class_6880<class_1291>> effects, int duration) implements Ability {
        /**
         * Range is limited to 2..64 blocks (default 16). Arrival effects default to none, and
         * their duration to 60 ticks.
         */
        static final MapCodec<Blink> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Blink>stage(Blink::minStage),
                nameField(Blink::nameKey),
                cooldownField(Blink::cooldown),
                costField(Blink::cost),
                apexField(Blink::apex),
                Codec.doubleRange(2, 64).optionalFieldOf("range", 16.0).forGetter(Blink::range),
                class_7923.field_41174.method_40294().listOf().optionalFieldOf("effects", List.of())
                        .forGetter(Blink::effects),
                Codec.intRange(1, 72000).optionalFieldOf("duration", 60).forGetter(Blink::duration)
        ).apply(i, Blink::new));

        /**
         * Returns the BLINK kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return BLINK;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            class_3218 level = player.method_51469();
            class_243 eye = player.method_33571();
            class_243 look = player.method_5828(1.0F);
            // Casts from the eye out to range along the look, with the caster as the entity to
            // ignore, to find the first block in the way.
            class_3965 hit = level.method_17742(new class_3959(eye, eye.method_1019(look.method_1021(range)),
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
            // On a miss, the aim is the full-range point. On a hit against the field_11036 face,
            // it is the hit point itself. On any other face, it is pulled back 0.6 along the look
            // so the destination lands in front of that face.
            class_243 aim = hit.method_17783() == class_239.class_240.field_1333
                    ? eye.method_1019(look.method_1021(range))
                    : (hit.method_17780() == class_2350.field_11036
                            ? hit.method_17784()
                            : hit.method_17784().method_1020(look.method_1021(0.6)));
            // Turns the aim into a feet position where the caster's box fits, or null.
            class_243 dest = safeSpot(player, aim);
            // Fails with no_room both when no spot fits and when the spot found is too close to
            // the current position.
            if (dest == null || dest.method_1025(player.method_19538()) < 4) {
                player.method_7353(class_2561.method_43471("mutagen.ability.no_room"), true);
                return false;
            }
            // The start position is kept before the move, so departure effects happen where the
            // caster was.
            class_243 from = player.method_19538();
            level.method_14199(class_2398.field_11214, from.field_1352, from.field_1351 + 1, from.field_1350,
                    32, 0.3, 0.8, 0.3, 0.2);
            level.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_14879,
                    class_3419.field_15248, 1.0F, 1.0F);
            // The caster is moved, and method_38785 is then called, in that order. Only after that
            // are the effects applied.
            player.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
            player.method_38785();
            // Unlike the other abilities, arrival effects here always use amplifier 0.
            for (class_6880<class_1291> effect : effects) {
                player.method_6092(new class_1293(effect, duration, 0, false, true, true));
            }
            level.method_14199(class_2398.field_23190, dest.field_1352, dest.field_1351 + 1, dest.field_1350,
                    32, 0.3, 0.8, 0.3, 0.05);
            level.method_43128(null, dest.field_1352, dest.field_1351, dest.field_1350, class_3417.field_14879,
                    class_3419.field_15248, 1.0F, 1.2F);
            return true;
        }

        /** First feet position near the aim where the player's box fits, or null if none. */
        @Nullable
        private static class_243 safeSpot(class_3222 player, class_243 aim) {
            class_3218 level = player.method_51469();
            double baseY = Math.floor(aim.field_1351);
            // Heights are tried in the order of the array, relative to the floored aim height. For
            // an aim y of 64.7, that is 64, 65, 63, 66 and 67, and the first that passes wins.
            for (int dy : new int[]{0, 1, -1, 2, 3}) {
                class_243 feet = new class_243(aim.field_1352, baseY + dy, aim.field_1350);
                // Moves the caster's current box by the difference between the candidate feet and
                // the present position, so the test uses the real body size.
                class_238 box = player.method_5829().method_997(feet.method_1020(player.method_19538()));
                // A spot is accepted only if all three checks pass on that box and on the block at
                // the feet.
                if (level.method_8587(player, box) && !level.method_22345(box)
                        && level.method_24794(class_2338.method_49638(feet))) {
                    return feet;
                }
            }
            return null;
        }
    }

    /**
     * Strike what you look at, drawing a particle trail to it, or, with a non-zero
     * {@code radius}, burst over the area around you.
     *
     * @param range    look-target reach when {@code radius} is 0
     * @param radius   burst radius; 0 targets the looked-at entity instead
     * @param damage   flat damage per struck target
     * @param effects  effects applied to each struck target
     * @param duration effect duration in ticks
     * @param amplifier effect strength
     * @param particle drawn along the trail or around each burst target
     * @param sound    played at the caster
     */
    public record Hex(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                      double range, double radius, float damage,
                      List<class_6880<class_1291>> effects, int duration, int amplifier,
                      class_2396<?> particle, Optional<class_3414> sound) implements Ability {
        /**
         * Range is limited to 1..64 and radius to 0..48, where 0 selects single-target mode.
         * Damage is limited to 0..40. The particle defaults to class_2398.field_11205, and with no
         * sound, activate falls back to class_3417.field_14858.
         */
        static final MapCodec<Hex> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Hex>stage(Hex::minStage),
                nameField(Hex::nameKey),
                cooldownField(Hex::cooldown),
                costField(Hex::cost),
                apexField(Hex::apex),
                Codec.doubleRange(1, 64).optionalFieldOf("range", 16.0).forGetter(Hex::range),
                Codec.doubleRange(0, 48).optionalFieldOf("radius", 0.0).forGetter(Hex::radius),
                Codec.floatRange(0, 40).optionalFieldOf("damage", 0F).forGetter(Hex::damage),
                class_7923.field_41174.method_40294().listOf().optionalFieldOf("effects", List.of())
                        .forGetter(Hex::effects),
                Codec.intRange(1, 72000).optionalFieldOf("duration", 100).forGetter(Hex::duration),
                Codec.intRange(0, 4).optionalFieldOf("amplifier", 0).forGetter(Hex::amplifier),
                class_7923.field_41180.method_39673().optionalFieldOf("particle", class_2398.field_11205)
                        .forGetter(Hex::particle),
                class_7923.field_41172.method_39673().optionalFieldOf("sound").forGetter(Hex::sound)
        ).apply(i, Hex::new));

        /**
         * Returns the HEX kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return HEX;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            class_3218 level = player.method_51469();
            List<class_1309> targets = new ArrayList<>();
            // Any radius above zero switches to area mode, and range is then ignored. At radius 0,
            // only the single entity found by lookTarget is struck.
            if (radius > 0) {
                targets.addAll(level.method_8390(class_1309.class,
                        player.method_5829().method_1014(radius),
                        e -> AbilityTargets.valid(player, e, radius)));
            } else {
                class_1309 target = lookTarget(player, range);
                if (target != null) {
                    targets.add(target);
                }
            }
            // Fails in either mode when nothing was found.
            if (targets.isEmpty()) {
                player.method_7353(class_2561.method_43471("mutagen.ability.no_target"), true);
                return false;
            }
            class_243 eye = player.method_33571();
            for (class_1309 target : targets) {
                // Single-target mode draws a trail from the caster's eye to the target's eye. Area
                // mode instead puffs particles at each target, but only for particle types that
                // are a class_2400. Other particle types are skipped silently in both modes.
                if (radius <= 0) {
                    trail(level, eye, target.method_33571(), particle);
                } else if (particle instanceof class_2400 simple) {
                    level.method_14199(simple,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(),
                            8, 0.3, 0.4, 0.3, 0.02);
                }
                if (damage > 0) {
                    // The damage source names the caster both times.
                    target.method_5643(player.method_48923().method_48815(player, player), damage);
                }
                for (class_6880<class_1291> effect : effects) {
                    // Effects are applied with the caster as their source, sharing one duration
                    // and one amplifier.
                    target.method_37222(new class_1293(effect, duration, amplifier), player);
                }
            }
            level.method_8396(null, player.method_24515(),
                    sound.orElse(class_3417.field_14858),
                    class_3419.field_15248, 1.0F, 1.0F);
            return true;
        }
    }

    /**
     * The living entity right along the player's sight line, within {@code range}; null when
     * the view is blocked by the world or holds no valid target.
     */
    @Nullable
    static class_1309 lookTarget(class_3222 player, double range) {
        // The ray first runs the full range, and a block hit shortens it, so no entity behind a
        // wall can be chosen.
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        class_243 end = eye.method_1019(look.method_1021(range));
        class_3965 block = player.method_37908().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        if (block.method_17783() != class_239.class_240.field_1333) {
            end = block.method_17784();
        }
        // The entity search box is the caster's box stretched along the whole range, then grown by
        // 1 on each side. The end point and squared-distance limit are what actually restrict the
        // hit.
        class_238 path = player.method_5829().method_18804(look.method_1021(range)).method_1014(1.0);
        // Only candidates that are class_1309, pass method_5805, fail method_7325 and pass
        // method_5863 are considered, out to the squared distance from eye to end.
        class_3966 hit = class_1675.method_18075(player, eye, end, path,
                e -> e instanceof class_1309 && e.method_5805() && !e.method_7325() && e.method_5863(),
                eye.method_1025(end));
        // The nearest hit must also pass AbilityTargets.valid within range. A hit that fails is
        // not replaced by the next entity; the method returns null.
        if (hit != null && hit.method_17782() instanceof class_1309 living
                && AbilityTargets.valid(player, living, range)) {
            return living;
        }
        return null;
    }

    /** A particle line from {@code from} to {@code to}, two points per block. */
    static void trail(class_3218 level, class_243 from, class_243 to, class_2396<?> particle) {
        // Particle types that are not a class_2400 draw nothing.
        if (!(particle instanceof class_2400 simple)) {
            return;
        }
        class_243 delta = to.method_1020(from);
        // Two steps per block, never fewer than 2. A 5.3-block line gives 10 steps, and a
        // 0.4-block line falls back to 2.
        int steps = Math.max(2, (int) (delta.method_1033() * 2.0));
        // The bound is inclusive, so both endpoints are drawn: 10 steps produce 11 particles.
        for (int i = 0; i <= steps; i++) {
            class_243 at = from.method_1019(delta.method_1021((double) i / steps));
            level.method_14199(simple, at.field_1352, at.field_1351, at.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Shoots small fireballs along your look.
     *
     * @param spread horizontal fan in degrees between extra fireballs
     */
    public record Fireball(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                           int count, float spread) implements Ability {
        /**
         * Count is limited to 1..12 (default 1), and spread to 0..45 degrees (default 6).
         */
        static final MapCodec<Fireball> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Fireball>stage(Fireball::minStage),
                nameField(Fireball::nameKey),
                cooldownField(Fireball::cooldown),
                costField(Fireball::cost),
                apexField(Fireball::apex),
                Codec.intRange(1, 12).optionalFieldOf("count", 1).forGetter(Fireball::count),
                Codec.floatRange(0, 45).optionalFieldOf("spread", 6F).forGetter(Fireball::spread)
        ).apply(i, Fireball::new));

        /**
         * Returns the FIREBALL kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return FIREBALL;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            class_3218 level = player.method_51469();
            class_243 look = player.method_5828(1.0F);
            // Every fireball starts one block ahead of the eye along the look, then is placed 0.1
            // lower below.
            class_243 muzzle = player.method_33571().method_1019(look.method_1021(1.0));
            // Centres the fan on the look the same way Volley does. With count 1, mid is 0 and the
            // single fireball flies straight.
            float mid = (count - 1) / 2.0F;
            for (int i = 0; i < count; i++) {
                float yaw = (i - mid) * spread;
                // With count 3 and spread 6, the yaw values are -6, 0 and 6 degrees, negated
                // before rotating the look vector.
                class_243 dir = look.method_1024((float) Math.toRadians(-yaw));
                class_1677 fireball = new class_1677(level, player, dir);
                fireball.method_5814(muzzle.field_1352, muzzle.field_1351 - 0.1, muzzle.field_1350);
                level.method_8649(fireball);
            }
            level.method_8396(null, player.method_24515(), class_3417.field_14970,
                    class_3419.field_15248, 1.0F, 1.0F);
            return true;
        }
    }

    /**
     * Yank everything nearby toward you.
     *
     * @param pull    pull impulse toward the caster
     * @param damage  damage to every caught target (0 = none)
     * @param duration slow applied to the caught (0 = none)
     */
    public record Vortex(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                         double radius, double pull, float damage, int duration) implements Ability {
        /**
         * Radius is limited to 1..24 and pull to 0.1..3.0. Damage is limited to 0..40, and
         * duration to 0..1200 ticks, where 0 applies no slow.
         */
        static final MapCodec<Vortex> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Vortex>stage(Vortex::minStage),
                nameField(Vortex::nameKey),
                cooldownField(Vortex::cooldown),
                costField(Vortex::cost),
                apexField(Vortex::apex),
                Codec.doubleRange(1, 24).optionalFieldOf("radius", 6.0).forGetter(Vortex::radius),
                Codec.doubleRange(0.1, 3.0).optionalFieldOf("pull", 0.8).forGetter(Vortex::pull),
                Codec.floatRange(0, 40).optionalFieldOf("damage", 2F).forGetter(Vortex::damage),
                Codec.intRange(0, 1200).optionalFieldOf("duration", 60).forGetter(Vortex::duration)
        ).apply(i, Vortex::new));

        /**
         * Returns the VORTEX kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return VORTEX;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            class_3218 level = player.method_51469();
            // Candidates come from the caster's box grown by radius, filtered by
            // AbilityTargets.valid with that radius.
            List<class_1309> caught = level.method_8390(class_1309.class,
                    player.method_5829().method_1014(radius),
                    e -> AbilityTargets.valid(player, e, radius));
            if (caught.isEmpty()) {
                player.method_7353(class_2561.method_43471("mutagen.ability.no_target"), true);
                return false;
            }
            for (class_1309 target : caught) {
                // The pull is computed only in the horizontal plane, from target toward caster.
                class_243 toward = player.method_19538().method_1020(target.method_19538());
                class_243 flat = new class_243(toward.field_1352, 0, toward.field_1350);
                // Normalizing a near-zero vector is avoided. A target almost straight above or
                // below keeps that tiny, unscaled offset and gets only the vertical boost.
                if (flat.method_1027() > 1.0e-4) {
                    flat = flat.method_1029().method_1021(pull);
                }
                // The pull is added to the current velocity together with a fixed upward 0.25.
                // Example: a target 3 blocks east with pull 0.8 gains (-0.8, 0.25, 0).
                target.method_18799(target.method_18798().method_1031(flat.field_1352, 0.25, flat.field_1350));
                target.field_6037 = true;
                if (damage > 0) {
                    target.method_5643(player.method_48923().method_48815(player, player), damage);
                }
                if (duration > 0) {
                    // The slow is applied at amplifier 1 with the caster as its source.
                    target.method_37222(new class_1293(class_1294.field_5909, duration, 1), player);
                }
            }
            // Visuals: a ring around the caster and a burst at the core.
            for (int i = 0; i < 24; i++) {
                // 24 points, 15 degrees apart, on a ring at 0.6 times the radius. At the default
                // radius of 6, that ring is 3.6 blocks out.
                double angle = (Math.PI * 2) * i / 24;
                level.method_14199(class_2398.field_11202,
                        player.method_23317() + Math.cos(angle) * radius * 0.6, player.method_23318() + 0.3,
                        player.method_23321() + Math.sin(angle) * radius * 0.6, 4, 0.2, 0.1, 0.2, 0.1);
            }
            level.method_14199(class_2398.field_11238, player.method_23317(), player.method_23318() + 0.5,
                    player.method_23321(), 40, radius * 0.3, 0.5, radius * 0.3, 0.1);
            level.method_8396(null, player.method_24515(), class_3417.field_19196,
                    class_3419.field_15248, 1.2F, 0.8F);
            return true;
        }
    }

    /**
     * Dash at the looked-at creature; with damage set, the hit is handed to {@link LungeAttack}.
     */
    public record Lunge(Stage minStage, String nameKey, int cooldown, Cost cost, boolean apex,
                        double range, double power, float damage) implements Ability {
        /**
         * Range is limited to 2..32 (default 10), and power to 0.2..4.0 (default 1.4). Damage is
         * limited to 0..40, and 0 leaves only the dash.
         */
        static final MapCodec<Lunge> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Abilities.<Lunge>stage(Lunge::minStage),
                nameField(Lunge::nameKey),
                cooldownField(Lunge::cooldown),
                costField(Lunge::cost),
                apexField(Lunge::apex),
                Codec.doubleRange(2, 32).optionalFieldOf("range", 10.0).forGetter(Lunge::range),
                Codec.doubleRange(0.2, 4.0).optionalFieldOf("power", 1.4).forGetter(Lunge::power),
                Codec.floatRange(0, 40).optionalFieldOf("damage", 4F).forGetter(Lunge::damage)
        ).apply(i, Lunge::new));

        /**
         * Returns the LUNGE kind for encoding.
         */
        @Override
        public AbilityType<?> type() {
            return LUNGE;
        }

        /**
         * Builds the display text from nameKey on every call.
         */
        @Override
        public class_2561 name() {
            return class_2561.method_43471(nameKey);
        }

        @Override
        public boolean activate(class_3222 player, Stage stage) {
            // Uses the same sight-line search as single-target Hex, so a target behind a block is
            // never chosen.
            class_1309 target = lookTarget(player, range);
            if (target == null) {
                player.method_7353(class_2561.method_43471("mutagen.ability.no_target"), true);
                return false;
            }
            class_243 toward = target.method_19538().method_1020(player.method_19538());
            // The dash keeps the direction but takes its speed from power. When the target is
            // almost on the caster's position, the zero vector is used so normalizing never
            // divides by nearly zero.
            class_243 dash = toward.method_1027() > 1.0e-4 ? toward.method_1029().method_1021(power) : class_243.field_1353;
            // Downward dash components are dropped, and a fixed 0.3 lift is added. Example: a
            // target 5 east and 1 below gives a dash of about (1.37, -0.27, 0), so the velocity
            // becomes (1.37, 0.3, 0).
            player.method_18800(dash.field_1352, Math.max(dash.field_1351, 0) + 0.3, dash.field_1350);
            player.field_6037 = true;
            player.method_38785();
            if (damage > 0) {
                // No hit is dealt here. LungeAttack.start is handed the target and damage, and is
                // skipped entirely when damage is 0.
                LungeAttack.start(player, target, damage);
            }
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14575,
                    class_3419.field_15248, 1.0F, 1.0F);
            return true;
        }
    }
}
