/*
 * Handles post card interactions for a viewer whose access to a group is limited. Most actions
 * start one shared group-permissions Intent, built from the hrn at construction. Tapping a user
 * opens that user's profile, tapping a lock opens a paywall for the post, and a plain URL is
 * opened directly. A link span opens a detail dialog with this object as its listener. The
 * analytics hooks do nothing, and the access check returns the constructor flag.
 */
package com.pelbetra.base.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbetra.base.activities.DetailUrlDialog;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;

import java.util.Map;

public class PostPermissionsInteractionListener implements PostCardView.OnInteractionListener {

    private final Context context;
    /**
     * Built once in the constructor and reused, so comment, like, share, menu, content, media,
     * hashtag and mention taps all start the same permissions screen for the same hrn.
     */
    private final Intent intent;
    private final boolean canAccess;

    public PostPermissionsInteractionListener(Context context, String hrn, boolean canAccess) {
        this.context = context;
        this.intent = IntentFactory.groupPermissions(context, hrn);
        this.canAccess = canAccess;
    }

    public void onUserClicked(User user) {
        context.startActivity(IntentFactory.user(context, user.id));
    }

    /**
     * Following is left as a no-op instead of being redirected to the permissions screen.
     */
    public void onFollowClicked(User user) {}

    public void onCommentClicked(Post post, View view, boolean showKeyboard) {
        context.startActivity(intent);
    }

    public void onLiked(Post post, View view) {
        context.startActivity(intent);
    }

    public void onLikesClicked(Post post) {
        context.startActivity(intent);
    }

    public void onShareClicked(Post post) {
        context.startActivity(intent);
    }

    public void onMenuClicked(Post post) {
        context.startActivity(intent);
    }

    public void onLockClicked(Post post) {
        showPaywall(post);
    }

    public void onContentClicked(Post post, View view) {
        context.startActivity(intent);
    }

    public void onMediaClicked(Post post) {
        context.startActivity(intent);
    }

    public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
        DetailUrlDialog dialog = new DetailUrlDialog(context);
        dialog.setMeta(meta);
        dialog.setSpan(span);
        // The dialog gets this same listener, so any callbacks it makes go through the same
        // permission-limited handling as the post card.
        dialog.setListener(this);
        dialog.show();
    }

    public void url(String url) {
        UrlUtils.openUrl(context, url);
    }

    public void hashtag(String hashtag) {
        context.startActivity(intent);
    }

    public void mention(String id) {
        context.startActivity(intent);
    }

    public void showPaywall(Post post) {
        // Opens the paywall for this post's HRN with the "access_paid" string and a false flag,
        // passed through to IntentFactory as given.
        context.startActivity(IntentFactory.paywall(context, post.getHRN(), "access_paid", false));
    }

    public void logEvent(String name, Map<String, Object> params) {

    }

    public void logImpression(View view, Post post) {

    }

    /**
     * The action, hrn and model are ignored, so every permission check gets the same answer fixed
     * at construction.
     */
    public boolean canAccess(String action, HRN hrn, Object model) {
        return canAccess;
    }
}
