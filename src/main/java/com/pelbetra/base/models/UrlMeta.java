/*
 * Holds a link preview's URL, title, description, thumbnail and featured flag, all read-only once
 * the server has filled them in.
 */
package com.pelbetra.base.models;

/**
 * Link preview data for a URL found in a post or chat message.
 */
public class UrlMeta {

    private String url;
    private String title;
    private String description;
    private String thumbnailUrl;
    private boolean featured;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isFeatured() {
        return featured;
    }
}
