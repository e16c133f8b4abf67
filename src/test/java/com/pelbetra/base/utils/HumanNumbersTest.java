/*
 * Checks HumanNumbers.format: values under 1000 print whole, and larger ones shorten with one
 * decimal only below ten units (1234567 gives 1.2m, 12345 gives 12k). Negatives keep their sign,
 * down to Long.MIN_VALUE.
 */
package com.pelbetra.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Like, comment and follower counts are shown through HumanNumbers. */
public class HumanNumbersTest {
    @Test
    public void shortensWithOneDecimalBelowTenUnits() {
        assertEquals("999", HumanNumbers.format(999));
        assertEquals("1k", HumanNumbers.format(1000));
        assertEquals("1.2m", HumanNumbers.format(1234567));
        assertEquals("12k", HumanNumbers.format(12345));
        assertEquals("-1.5k", HumanNumbers.format(-1500));
        assertEquals("-9.2e", HumanNumbers.format(Long.MIN_VALUE));
    }
}
