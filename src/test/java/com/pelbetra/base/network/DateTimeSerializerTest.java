/*
 * Checks DateTimeSerializer, registered alone on a plain Gson. ISO-8601 text with any offset is
 * read as the same instant, DateTime values are written in UTC with milliseconds and a Z, a blank
 * string reads as null, and text that is not a date throws.
 */
package com.pelbetra.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every date the server sends (posts, messages, activities) is read through this serializer. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeSerializerTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeSerializer()).create();

    @Test
    public void readsAndWritesIsoDatesWithTheirOffset() {
        DateTime read = gson.fromJson("\"2020-03-04T05:06:07.089+02:00\"", DateTime.class);
        // 05:06:07.089 at +02:00 is 03:06:07.089 UTC; comparing millis ignores whatever zone the
        // result carries.
        assertEquals(new DateTime(2020, 3, 4, 3, 6, 7, 89, DateTimeZone.UTC).getMillis(), read.getMillis());

        DateTime utc = new DateTime(2021, 1, 2, 3, 4, 5, 6, DateTimeZone.UTC);
        // The 6 ms are written as three digits, .006, and UTC is written as Z.
        assertEquals("\"2021-01-02T03:04:05.006Z\"", gson.toJson(utc, DateTime.class));
    }

    @Test
    public void blankIsNullAndMalformedFails() {
        // An empty string gives null rather than an exception.
        assertNull(gson.fromJson("\"\"", DateTime.class));
        try {
            gson.fromJson("\"yesterday\"", DateTime.class);
            throw new AssertionError("malformed date was accepted");
        } catch (IllegalArgumentException | JsonParseException expected) {
            // the parser refuses it
        }
    }
}
