/*
 * Shows a feed of posts that may be topped by a single banner row kept at index 0. setBanner
 * places, replaces or drops the banner by comparing ids with the one held, then inserts, swaps or
 * removes item 0 with the matching notification, and clear puts the held banner back so it
 * survives a reload. Posts map by postType to full card delegates; getMinId returns the last
 * item's id and findFirstUnsponsoredIndex finds the first post that is neither a comment nor
 * featured.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.FeedBannerDelegate;
import com.pelbetra.base.adapters.delegates.PostImageDelegate;
import com.pelbetra.base.adapters.delegates.PostLiveDelegate;
import com.pelbetra.base.adapters.delegates.PostTextDelegate;
import com.pelbetra.base.adapters.delegates.PostVideoDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

public class PostBannerAdapter extends BaseDelegateAdapter<Model> {
    /**
     * -1 is the fallback key for unrecognised post types.
     */
    private static final int VIEW_TYPE_UNKNOWN = -1;
    private static final int VIEW_TYPE_BANNER = 0;
    private static final int VIEW_TYPE_POST_TEXT = 1;
    private static final int VIEW_TYPE_POST_IMAGE = 2;
    private static final int VIEW_TYPE_POST_VIDEO = 3;
    private static final int VIEW_TYPE_POST_LIVE = 4;

    /**
     * Banner most recently passed to setBanner; null when none is set.
     */
    private FeedBanner feedBanner;

    public PostBannerAdapter(
            Context context,
            Community community,
            PostCardView.OnInteractionListener postCardListener,
            FeedBannerDelegate.BannerInteractionsListener bannerListener) {
        addDelegate(new FeedBannerDelegate(context, bannerListener), VIEW_TYPE_BANNER);
        addDelegate(new PostTextDelegate(context, community, postCardListener), VIEW_TYPE_POST_TEXT);
        addDelegate(new PostImageDelegate(context, community, postCardListener), VIEW_TYPE_POST_IMAGE);
        addDelegate(new PostVideoDelegate(context, community, postCardListener), VIEW_TYPE_POST_VIDEO);
        addDelegate(new PostLiveDelegate(context, community, postCardListener), VIEW_TYPE_POST_LIVE);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
    }

    @Override
    public void clear() {
        super.clear();
        if (feedBanner != null) { // retain feed banner when clearing
            this.items.add(feedBanner);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Model post = getItem(position);
        if (post instanceof FeedBanner) {
            return VIEW_TYPE_BANNER;
        }
        // Any item that is not a FeedBanner is cast to Post, so another Model type throws
        // ClassCastException here.
        switch (((Post) post).postType) {
            case "text":
                return VIEW_TYPE_POST_TEXT;
            case "image":
                return VIEW_TYPE_POST_IMAGE;
            case "video":
                return VIEW_TYPE_POST_VIDEO;
            case "live":
                return VIEW_TYPE_POST_LIVE;
        }
        return VIEW_TYPE_UNKNOWN;
    }

    public List<Model> getItems() {
        return this.items;
    }

    public void setBanner(FeedBanner banner) {
        if (banner == null) {
            if (shouldRemoveFeedBanner()) { // remove banner
                removeFeedBanner();
            }
        } else {
            if (shouldAddFeedBanner(banner)) { // add banner
                addBanner(banner);
            }
        }

        // Stored after the list change so the checks above compare against the previous banner.
        this.feedBanner = banner;
    }

    private boolean shouldAddFeedBanner(FeedBanner newBanner) {
        // A banner with the same id as the held one is not placed again even if its other fields
        // differ, e.g. passing a newer banner with the held id leaves row 0 unchanged.
        return this.feedBanner == null || !this.feedBanner.id.equals(newBanner.id);
    }

    private boolean shouldRemoveFeedBanner() {
        // True when row 0 currently holds a banner; the banner is only ever placed at index 0.
        return !this.items.isEmpty() && this.items.get(0) instanceof FeedBanner;
    }

    private void addBanner(FeedBanner banner) {
        // An existing banner row is swapped in place with a change notification rather than a
        // second banner row being inserted.
        if (shouldRemoveFeedBanner()) { // update banner
            this.items.set(0, banner);
            notifyItemChanged(0);
        } else { // add new banner
            this.items.add(0, banner);
            notifyItemInserted(0);
        }
    }

    private void removeFeedBanner() {
        // Its one caller checks shouldRemoveFeedBanner first, so index 0 is the banner here.
        this.items.remove(0);
        notifyItemRemoved(0);
    }

    public int findFirstUnsponsoredIndex() {
        return findFirst(post -> post instanceof Post && !((Post) post).isComment() && !((Post)post).featured);
    }

    public String getMinId() {
        // Id of the last item; the list must be non-empty or this throws
        // IndexOutOfBoundsException.
        return this.items.get(this.items.size() - 1).id;
    }
}
