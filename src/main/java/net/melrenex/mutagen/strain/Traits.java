/*
 * Defines the trait kinds a strain can list and the codec that reads them. Each kind is registered
 * through TraitType.register with a factory that turns the registered type into a MapCodec for the
 * object's other fields. CODEC reads "type", then hands the same object to that kind's codec; when
 * writing, it asks the trait for type(). Static fields initialise top to bottom, so every kind is
 * registered before CODEC is built.
 */
package net.melrenex.mutagen.strain;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** The trait kinds and their codecs. */
public final class Traits {
    public static final TraitType<Marker> AQUATIC_BODY = marker("aquatic_body");
    public static final TraitType<Marker> WATER_DEPENDENCE = marker("water_dependence");
    public static final TraitType<Flight> FLIGHT = TraitType.register("flight", type -> Flight.CODEC);

    /** Reads "type", then the rest of the same object with that type's codec. */
    public static final Codec<Trait> CODEC = TraitType.CODEC.<Trait>dispatchMap("type", Trait::type, TraitType::codec).codec();

    private Traits() {
    }

    private static MapCodec<Stage> fromStage() {
        return Stage.CODEC.fieldOf("from_stage");
    }

    private static TraitType<Marker> marker(String name) {
        // The factory's type argument is captured in the decoder, so one Marker record serves
        // every marker kind: {"type": "water_dependence", "from_stage": "adapted"} becomes
        // Marker(WATER_DEPENDENCE, ADAPTED). Encoding writes only from_stage, because the dispatch
        // writes the type itself.
        return TraitType.register(name, type -> fromStage().xmap(stage -> new Marker(type, stage), Marker::fromStage));
    }

    /** A trait that is only there or not, such as the aquatic body. */
    public record Marker(TraitType<Marker> type, Stage fromStage) implements Trait {
    }

    /**
     * Flight at {@code speed}, costing {@code exhaustion} every second in the air, while food stays at
     * {@code minFood} or more and, unless {@code rain}, the wings are dry.
     */
    public record Flight(Stage fromStage, float speed, float exhaustion, int minFood, boolean rain) implements Trait {
        /**
         * from_stage is required; the other fields fall back to their defaults and fail to decode
         * outside their ranges, so speed 0.08 with rain true gives Flight(ADAPTED, 0.08, 0.4, 6,
         * true).
         */
        static final MapCodec<Flight> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Traits.fromStage().forGetter(Flight::fromStage),
                Codec.floatRange(0, 1).optionalFieldOf("speed", 0.05F).forGetter(Flight::speed),
                Codec.floatRange(0, 40).optionalFieldOf("exhaustion", 0.4F).forGetter(Flight::exhaustion),
                Codec.intRange(0, 20).optionalFieldOf("min_food", 6).forGetter(Flight::minFood),
                Codec.BOOL.optionalFieldOf("rain", false).forGetter(Flight::rain)
        ).apply(i, Flight::new));

        @Override
        public TraitType<?> type() {
            return FLIGHT;
        }
    }
}
