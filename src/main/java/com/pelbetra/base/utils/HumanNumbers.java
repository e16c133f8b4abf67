package com.pelbetra.base.utils;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Formats a large number into no more then 7 characters. Ex 1234567890 to 1.2g
 */
public class HumanNumbers {
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    /*  This is a large number so we need to carefully type it.
     *         ZEROES
     *  1.............12345
     *  1234567890123456789*/
    private static final long   ONE_THOUSAND                  = 1000L;
    private static final long   ONE_MILLION                   = 1000000L;
    private static final long   ONE_BILLION                   = 1000000000L;
    private static final long   ONE_TRILLION                  = 1000000000000L;
    private static final long   ONE_QUADRILLION               = 1000000000000000L;
    private static final long   ONE_QUINTILLION               = 1000000000000000000L;

    static {
        suffixes.put(ONE_THOUSAND, "k");
        suffixes.put(ONE_MILLION, "m");
        suffixes.put(ONE_BILLION, "g");
        suffixes.put(ONE_TRILLION, "t");
        suffixes.put(ONE_QUADRILLION, "p");
        suffixes.put(ONE_QUINTILLION, "e");
    }

    public static String format(long value) {
        // Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < ONE_THOUSAND) return Long.toString(value); //deal with easy case

        // Picks the largest suffix not above the value, e.g. 1234567 uses one million and "m".
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Keeps one extra digit for a decimal: 1234567 / 100000 = 12, shown as 1.2m.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal appears only below 10 units and when it is nonzero; 1000 gives truncated 10
        // and prints 1k, 12345 gives 123 and prints 12k.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    private HumanNumbers() {
        throw new IllegalAccessError("Cannot instantiate.");
    }
}
