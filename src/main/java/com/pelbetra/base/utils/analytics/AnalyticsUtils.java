/*
 * Builds a HashMap from key/value pairs; a repeated key keeps the last value, and no pairs gives
 * an empty map.
 */
package com.pelbetra.base.utils.analytics;

import com.pelbetra.base.utils.Pair;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {

    @SafeVarargs
    public static Map<String, Object> mapOf(Pair<String, Object>... data) {
        Map<String, Object> map = new HashMap<>();

        for (Pair<String, Object> pair : data) {
            map.put(pair.first, pair.second);
        }

        return map;
    }
}
