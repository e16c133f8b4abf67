/*
 * Checks that HRN.fromString takes the resource type from the innermost type:id pair, keeps its
 * case as given (Group stays Group), and that toString gives the input back unchanged.
 */
package com.pelbetra.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The payment wall picks its delinquency state from the resource type of the HRN it was opened for. */
public class HRNTest {
    @Test
    public void resourceTypeIsTheInnermostResource() {
        assertEquals("group", HRN.fromString("community:1:group:12").getResourceType());
        assertEquals("post", HRN.fromString("community:1:group:12:post:7").getResourceType());
        assertEquals("Group", HRN.fromString("Group:12").getResourceType());
        assertEquals("community:1:Group:12", HRN.fromString("community:1:Group:12").toString());
    }
}
