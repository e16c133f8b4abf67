package com.pelbetra.base.models;

/**
 * A page of the community's discover section.
 */
public class DiscoverPage {
}
