/*
 * Holds one feed banner's texts, link, dismiss flag and icon.
 */
package com.pelbetra.base.models;

/**
 * A banner shown at the top of the feed, linking to url.
 */
public class FeedBanner extends Model {

    private String title;
    private String body;
    private String url;
    private boolean dismissible;
    /**
     * Starts as an empty MediaAsset, so getBannerIcon is non-null for an instance built through
     * the constructor even though that icon's URLs are null.
     */
    private MediaAsset bannerIcon = new MediaAsset();

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public MediaAsset getBannerIcon() {
        return bannerIcon;
    }
}
