package com.pelbetra.base.utils;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility that wraps Mixpanel A/B variations, also helps managing test cases.
 *
 * Usage:
 *  1. At some point enable the tests switch. ABUtils.isTesting(true)
 *  2. Force variations ABUtils.force("ClassSimpleName.method", "Variation1")
 *     While testing, a key without a forced variation makes get() throw.
 *  3. To measure and track use ABUtils.measure(context, "Event Name")
 *
 */
public class ABUtils {

    public static final String P_VAL_DISCOVER_OPEN = "discover_post_opened";
    public static final String DISCOVER_POSITION = "discover_position";
    public static final String TWEAK_DISCOVER_VERIFIED = "verified";

    private static boolean isTesting = false;
    private static Map<String, String> forcedVariations = new HashMap<>();

    /**
     * True only when the resolved variation equals the given value, so the value doubles as the
     * default and as the branch being checked.
     */
    public static boolean tweakFor(String key, String value) {
        return get(key, value).equals(value);
    }

    public static String get(String key, String value) {
        // While testing the lookup never reaches Mixpanel; every key a test touches must be forced
        // first, or this throws.
        if (isTesting) {
            if (forcedVariations.containsKey(key)) {
                return forcedVariations.get(key);
            } else {
                throw new IllegalStateException(String.format("Running tests " +
                        "without a forced variation will end up with indeterminate tests. " +
                        "Missing %s", key));
            }
        }

        // Outside tests the value comes from the Mixpanel tweak with the given value as its
        // default.
        return MixpanelAPI.stringTweak(key, value).get();
    }

    public static void measure(Context context, String event) {
        // Tracking is skipped entirely while testing so test runs send no events.
        if (!isTesting) {
            MixpanelAPI.getInstance(context, context.getString(R.string.config_mixpanel_token)).track(event);
        }
    }

    /**
     * Returns the new flag so the call can be used inline as a check.
     */
    public static boolean isTesting(boolean testStatus) {
        ABUtils.isTesting = testStatus;
        return ABUtils.isTesting;
    }

    /**
     * Force a variation for a method key and value. Only takes effect while testing and
     * is needed to test individual branches of the A/B test.
     */
    public static void force(String methodKey, String methodValue) {
        // Calls made while not testing are ignored, so enable testing before forcing any
        // variation.
        if (isTesting) {
            forcedVariations.put(methodKey, methodValue);
        }
    }

    public static void clear() {
        if (isTesting) {
            // Also ignored outside tests; forced values set earlier stay until testing is on
            // again.
            forcedVariations = new HashMap<>();
        }
    }
}
