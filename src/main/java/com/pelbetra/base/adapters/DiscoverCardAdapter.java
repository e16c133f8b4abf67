/*
 * Picks one delegate per item of a mixed discover grid and leaves building and binding the cards
 * to BaseDelegateAdapter. The constructor registers a delegate under each view-type constant, and
 * getItemViewType maps every item to one of those constants. Users and hashtags are matched by
 * class, posts by their postType string, and anything else goes to the empty delegate. The two
 * must stay in step: each constant getItemViewType can return needs a delegate added under it.
 * Follow taps on user cards go out through FollowListener; other card interactions go through the
 * shared PostCardView listener.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.View;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.HalfHashtagDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostImageDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostLiveDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostTextDelegate;
import com.pelbetra.base.adapters.delegates.HalfUserDelegate;
import com.pelbetra.base.adapters.delegates.HalfPostVideoDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.PostCardView;

/**
 * Half-width discover cards of posts, users and hashtags, mixed in one grid.
 */
public class DiscoverCardAdapter extends BaseDelegateAdapter<Model> {
    /**
     * Passed only to the text, image and video post delegates; live, user and hashtag cards are
     * built without it.
     */
    private static final String VIEW_TRACKING_EVENT = "discover_card_viewed";

    /**
     * Distinct keys that pair each delegate in the constructor with the value getItemViewType
     * returns; their values carry no other meaning.
     */
    private static final int VIEW_POST_TEXT = 0;
    private static final int VIEW_POST_IMAGE = 1;
    private static final int VIEW_POST_VIDEO = 2;
    private static final int VIEW_POST_LIVE = 3;
    private static final int VIEW_USER = 4;
    private static final int VIEW_HASHTAG = 5;
    private static final int VIEW_UNKNOWN = 6;

    public DiscoverCardAdapter(Context context,
                               Community community,
                               User currentUser,
                               PostCardView.OnInteractionListener listener,
                               FollowListener followListener) {
        addDelegate(new HalfPostTextDelegate(context, community, listener, VIEW_TRACKING_EVENT), VIEW_POST_TEXT);
        addDelegate(new HalfPostImageDelegate(context, community, listener, VIEW_TRACKING_EVENT), VIEW_POST_IMAGE);
        addDelegate(new HalfPostVideoDelegate(context, community, listener, VIEW_TRACKING_EVENT), VIEW_POST_VIDEO);
        addDelegate(new HalfPostLiveDelegate(context, community, listener), VIEW_POST_LIVE);
        addDelegate(new HalfUserDelegate(context, community, currentUser, listener, followListener), VIEW_USER);
        addDelegate(new HalfHashtagDelegate(context, community, listener), VIEW_HASHTAG);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_UNKNOWN);
    }

    /**
     * The class checks come before the post switch, so a User or Hashtag never reaches it. The
     * postType match is exact and case-sensitive: "image" picks the image card, while "Image" or
     * an unlisted type falls through to VIEW_UNKNOWN. postType must not be null, since a switch on
     * a null String throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        Model model = getItem(position);
        if (model instanceof User) {
            return VIEW_USER;
        }
        if (model instanceof Hashtag) {
            return VIEW_HASHTAG;
        }
        if (!(model instanceof Post)) {
            return VIEW_UNKNOWN;
        }

        switch (((Post) model).postType) {
            case "text":
                return VIEW_POST_TEXT;
            case "image":
                return VIEW_POST_IMAGE;
            case "video":
                return VIEW_POST_VIDEO;
            case "live":
                return VIEW_POST_LIVE;
        }
        return VIEW_UNKNOWN;
    }

    /**
     * Replaces the card of the model that equals the given one; nothing happens when it is not
     * shown.
     */
    public void findAndUpdateModel(Model model) {
        update(model);
    }

    /**
     * Passed only to HalfUserDelegate, the delegate of user cards, in the constructor.
     */
    public interface FollowListener {
        void onFollowClicked(View view, User user);
    }
}
