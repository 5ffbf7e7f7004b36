// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder: builds a codec for a record from named
// fields that all live in the same JSON object. A RecordCodecBuilder<O, F> is one such field of O.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.datafixers.util.Function9;
import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function11;
import com.mojang.datafixers.util.Function12;
import com.mojang.datafixers.util.Function13;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> field;

    /** Normally made with {@link MapCodec#forGetter}. */
    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> field) {
        // The library keeps this constructor private; here it is public, so code may build a field
        // without forGetter and still compile against this stub only.
        this.getter = getter;
        this.field = field;
    }

    /**
     * {@code create(i -> i.group(field1, ..., fieldN).apply(i, Record::new))}. The record type O
     * comes from the fields (not from the lambda's parameter), so no target type is needed.
     */
    public static <O> Codec<O> create(Function<Instance, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    /** Like {@link #create}, but gives the fields themselves, to be merged into a bigger object. */
    public static <O> MapCodec<O> mapCodec(Function<Instance, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance()).field;
    }

    private DataResult<JsonObject> write(O record) {
        return field.writeFields(getter.apply(record));
    }

    /** The argument of the create/mapCodec lambda; group(...) collects 1 to 13 fields. */
    @SuppressWarnings("unchecked") // each value was decoded by the field of the same position
    public static final class Instance {
        private Instance() {
        }

        /**
         * The library's Instance.group goes up to 16 fields; this stub stops at 13, so a larger
         * group compiles against the library but not against this stub.
         */
        public <O, T1> Group<O, Function<T1, O>> group(RecordCodecBuilder<O, T1> b1) {
            return new Group<>(List.of(b1), (f, v) -> f.apply((T1) v[0]));
        }

        public <O, T1, T2> Group<O, BiFunction<T1, T2, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2) {
            return new Group<>(List.of(b1, b2), (f, v) -> f.apply((T1) v[0], (T2) v[1]));
        }

        public <O, T1, T2, T3> Group<O, Function3<T1, T2, T3, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3) {
            return new Group<>(List.of(b1, b2, b3), (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2]));
        }

        public <O, T1, T2, T3, T4> Group<O, Function4<T1, T2, T3, T4, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4) {
            return new Group<>(List.of(b1, b2, b3, b4), (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]));
        }

        public <O, T1, T2, T3, T4, T5> Group<O, Function5<T1, T2, T3, T4, T5, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5) {
            return new Group<>(List.of(b1, b2, b3, b4, b5),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]));
        }

        public <O, T1, T2, T3, T4, T5, T6> Group<O, Function6<T1, T2, T3, T4, T5, T6, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6) {
            return new Group<>(List.of(b1, b2, b3, b4, b5, b6),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]));
        }

        public <O, T1, T2, T3, T4, T5, T6, T7> Group<O, Function7<T1, T2, T3, T4, T5, T6, T7, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7) {
            return new Group<>(List.of(b1, b2, b3, b4, b5, b6, b7),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                                      (T7) v[6]));
        }

        public <O, T1, T2, T3, T4, T5, T6, T7, T8> Group<O, Function8<T1, T2, T3, T4, T5, T6, T7, T8, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7, RecordCodecBuilder<O, T8> b8) {
            return new Group<>(List.of(b1, b2, b3, b4, b5, b6, b7, b8),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                                      (T7) v[6], (T8) v[7]));
        }

        public <O, T1, T2, T3, T4, T5, T6, T7, T8, T9> Group<O, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7, RecordCodecBuilder<O, T8> b8, RecordCodecBuilder<O, T9> b9) {
            return new Group<>(List.of(b1, b2, b3, b4, b5, b6, b7, b8, b9),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                                      (T7) v[6], (T8) v[7], (T9) v[8]));
        }

        public <O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10>
                Group<O, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7, RecordCodecBuilder<O, T8> b8, RecordCodecBuilder<O, T9> b9,
                RecordCodecBuilder<O, T10> b10) {
            return new Group<>(List.of(b1, b2, b3, b4, b5, b6, b7, b8, b9, b10),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                                      (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9]));
        }

        public <O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11>
                Group<O, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7, RecordCodecBuilder<O, T8> b8, RecordCodecBuilder<O, T9> b9,
                RecordCodecBuilder<O, T10> b10, RecordCodecBuilder<O, T11> b11) {
            return new Group<>(List.of(b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                                      (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10]));
        }

        public <O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12>
                Group<O, Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7, RecordCodecBuilder<O, T8> b8, RecordCodecBuilder<O, T9> b9,
                RecordCodecBuilder<O, T10> b10, RecordCodecBuilder<O, T11> b11, RecordCodecBuilder<O, T12> b12) {
            return new Group<>(List.of(b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                                      (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11]));
        }

        public <O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13>
                Group<O, Function13<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7, RecordCodecBuilder<O, T8> b8, RecordCodecBuilder<O, T9> b9,
                RecordCodecBuilder<O, T10> b10, RecordCodecBuilder<O, T11> b11, RecordCodecBuilder<O, T12> b12,
                RecordCodecBuilder<O, T13> b13) {
            return new Group<>(List.of(b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13),
                    (f, v) -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                                      (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11],
                                      (T13) v[12]));
        }
    }

    /** Fields of O waiting for the constructor F (a FunctionN over the field types returning O). */
    public static final class Group<O, F> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final BiFunction<F, Object[], O> call;

        private Group(List<RecordCodecBuilder<O, ?>> fields, BiFunction<F, Object[], O> call) {
            this.fields = fields;
            this.call = call;
        }

        /**
         * Decoding reads every field from the same object (the first failure fails the record) and
         * passes the values to constructor; encoding writes every field into one object.
         */
        public RecordCodecBuilder<O, O> apply(Instance instance, F constructor) {
            MapCodec<O> record = new MapCodec<>() {
                @Override
                public DataResult<O> readFields(JsonObject obj) {
                    DataResult<Object[]> values = DataResult.success(new Object[fields.size()]);
                    for (int k = 0; k < fields.size(); k++) {
                        int index = k;
                        values = values.flatMap(v -> fields.get(index).field.readFields(obj).map(value -> {
                            v[index] = value;
                            return v;
                        }));
                    }
                    return values.map(v -> call.apply(constructor, v));
                }

                @Override
                public DataResult<JsonObject> writeFields(O value) {
                    DataResult<JsonObject> result = DataResult.success(new JsonObject());
                    for (RecordCodecBuilder<O, ?> field : fields) {
                        result = result.flatMap(out -> field.write(value).map(written -> {
                            written.entrySet().forEach(entry -> out.add(entry.getKey(), entry.getValue()));
                            return out;
                        }));
                    }
                    return result;
                }
            };
            return new RecordCodecBuilder<>(o -> o, record);
        }
    }
}
