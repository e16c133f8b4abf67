/*
 * Builds a fresh Gson instance on every call from two parts: exclusion strategies that decide, for
 * each direction, which fields Gson reads and writes, and a type adapter factory that wraps the
 * reflective adapter of Model types with a hook that runs after reading.
 */
package com.pelbetra.base.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.network.DateTimeSerializer;

import java.io.IOException;
import java.lang.reflect.Modifier;

import org.joda.time.DateTime;

/**
 * The one Gson setup of the app, for the API, the preferences, the data store and push payloads:
 * <ul>
 * <li>JSON names are snake_case (a field {@code termsUpdatedAt} is {@code terms_updated_at});</li>
 * <li>DateTime values are ISO-8601 text (DateTimeSerializer);</li>
 * <li>static fields are left out; transient fields too, unless they carry {@code @Expose}: the
 * nested structs such as a user's {@code follow} are transient to keep them out of Room and
 * Parceler, and are read from JSON through their {@code @Expose(serialize = false)};</li>
 * <li>{@code @Expose(serialize = false)} / {@code @Expose(deserialize = false)} leave a field out
 * of writing / reading;</li>
 * <li>every {@link Model} gets {@link Model#onDeserialize()} once it has been read.</li>
 * </ul>
 */
public final class GsonFactory {

    private GsonFactory() {
        throw new AssertionError("Cannot instantiate");
    }

    public static Gson defaultGson() {
        // excludeFieldsWithModifiers(STATIC) replaces Gson's default of skipping static and
        // transient fields, so transient fields reach ExposeStrategy, which then skips only those
        // without @Expose.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(DateTime.class, new DateTimeSerializer())
                .excludeFieldsWithModifiers(Modifier.STATIC)
                .addSerializationExclusionStrategy(new ExposeStrategy(true))
                .addDeserializationExclusionStrategy(new ExposeStrategy(false))
                .registerTypeAdapterFactory(new OnDeserializeFactory())
                .create();
    }

    /**
     * Skips a field whose {@code @Expose} turns off the direction this strategy is added for, and
     * a transient field without {@code @Expose}. Other fields without the annotation are kept.
     */
    private static final class ExposeStrategy implements ExclusionStrategy {
        private final boolean serializing;

        ExposeStrategy(boolean serializing) {
            this.serializing = serializing;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Expose expose = f.getAnnotation(Expose.class);
            if (expose == null) {
                // A transient field without @Expose is skipped in both directions, since both
                // strategy instances run this same check.
                return f.hasModifier(Modifier.TRANSIENT);
            }
            // Example: with @Expose(serialize = false), the serializing strategy skips the field,
            // while the deserializing one sees deserialize() default to true and keeps it, so the
            // field is read but never written.
            return !(serializing ? expose.serialize() : expose.deserialize());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /**
     * Wraps the adapter of every Model type so that onDeserialize runs after reading.
     */
    private static final class OnDeserializeFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!Model.class.isAssignableFrom(type.getRawType())) {
                // Returning null tells Gson this factory has no adapter for the type, so the usual
                // adapters handle it.
                return null;
            }
            // getDelegateAdapter skips this factory and gives the adapter Gson would otherwise
            // have used; asking gson.getAdapter for the same type would hand back this wrapper
            // again.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = delegate.read(in);
                    // A JSON null reads as null, so no hook runs. Nested Model fields are read
                    // through their own wrapped adapters inside delegate.read, so inner models get
                    // onDeserialize before the outer one.
                    if (value != null) {
                        ((Model) value).onDeserialize();
                    }
                    return value;
                }
            };
        }
    }
}
