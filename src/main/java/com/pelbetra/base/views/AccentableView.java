/*
 * Contract for views that recolor themselves from a community's accent color.
 */
package com.pelbetra.base.views;

import com.pelbetra.base.models.Community;

/**
 * A view drawn in its community's accent color.
 */
public interface AccentableView {

    void setCommunity(Community community);
}
