/*
 * Converts Joda-Time DateTime values to and from JSON strings in ISO 8601 date-time form, for use
 * as a Gson type adapter. Both directions share one static formatter.
 */
package com.pelbetra.base.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Handles serializing and deserializing {@link DateTime} objects
 */
public final class DateTimeSerializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    private static final DateTimeFormatter FORMAT = ISODateTimeFormat.dateTime();

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null or empty string becomes a null DateTime instead of a parse error. Any other text
        // the formatter rejects makes parseDateTime throw IllegalArgumentException.
        if (json.getAsString() == null || json.getAsString().isEmpty()) { return null; }
        return FORMAT.parseDateTime(json.getAsString());
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(FORMAT.print(src));
    }

}
