/*
 * Default handlers for interactions on post cards. Taps on a user, the likes, a comment or the
 * content open screens built by IntentFactory. Like taps also toggle the icon. Locked posts go to
 * the paywall, and links open either a detail dialog or the browser. Access checks and event
 * logging are delegated to the presenter. Follow and menu clicks do nothing here and are left for
 * subclasses to override.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.view.View;

import com.pelbetra.base.activities.DetailUrlDialog;
import com.pelbetra.base.activities.LanteniaActivity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;

import java.util.Map;

public abstract class InjectedInteractionFragment<P extends LanteniaPresenter> extends InjectedFragment<P> implements PostCardView.OnInteractionListener {

    @Override
    public void onUserClicked(User user) {
        startActivity(IntentFactory.user(getActivity(), user.id));
    }

    @Override
    public void onLikesClicked(Post post) {
        startActivity(IntentFactory.likes(getActivity(), post.id));
    }

    @Override
    public void onFollowClicked(User user) {}

    @Override
    public void onMenuClicked(Post post) {}

    @Override
    public void onLiked(Post post, View view) {
        // PostUtils.like runs for any view, but the local toggle only happens when the view is a
        // LikeIconView; other views get no visual change from this method.
        PostUtils.like(view);
        if (view instanceof LikeIconView) {
            ((LikeIconView) view).toggleLike();
        }
    }

    @Override
    public void onLockClicked(Post post) {
        showPaywall(post);
    }

    @Override
    public void onShareClicked(Post post) {
        // Unlike the other handlers, this one does not pass the result to startActivity; the
        // activity is handed to IntentFactory.share instead.
        IntentFactory.share(getActivity(), post);
    }

    @Override
    public void onContentClicked(Post post, View view) {
        // Always passes false for the keyboard flag; only onCommentClicked forwards a
        // caller-chosen value.
        startActivity(IntentFactory.posts(getActivity(), post, false));
    }

    @Override
    public void onMediaClicked(Post post) {
        // Starting both intents together puts fullscreen media on top and the post detail under
        // it, so leaving the media screen lands on the post.
        Intent i1 = IntentFactory.posts(getContext(), post.getId(), false);
        Intent i2 = IntentFactory.fullscreenMedia(getContext(), post);
        getContext().startActivities(new Intent[]{ i1, i2 });
    }

    @Override
    public boolean canAccess(String verb, HRN hrn, Object object) {
        // Any object that is not a Post returns false. A free post passes without asking the
        // presenter; any other post is decided by the presenter for the given verb and hrn.
        return (object instanceof  Post) && ((((Post) object).isFree() || presenter.canAccess(verb, hrn, (Post) object)));
    }

    @Override
    public void logImpression(View visibleView, Post post) {
        // Impressions are dropped when the host activity is not a LanteniaActivity.
        if (getActivity() instanceof LanteniaActivity) {
            ((LanteniaActivity) getActivity()).logPostImpression(visibleView, post, null);
        }
    }

    @Override
    public void onCommentClicked(Post post, View view, boolean showKeyboard) {
        startActivity(IntentFactory.posts(getActivity(), post, showKeyboard));
    }

    @Override
    public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
        // The fragment is registered as the dialog's listener before show(), so the listener is
        // set by the time the dialog appears.
        DetailUrlDialog dialog = new DetailUrlDialog(getContext());
        dialog.setMeta(meta);
        dialog.setSpan(span);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void url(String url) {
        UrlUtils.openUrl(getContext(), url);
    }

    @Override
    public void hashtag(String hashtag) {
        startActivity(IntentFactory.hashtag(getContext(), hashtag, true));
    }

    @Override
    public void mention(String mention) {
        // Uses the IntentFactory.user overload that takes the mention string, whereas
        // onUserClicked passes a user id.
        startActivity(IntentFactory.user(getContext(), mention));
    }

    @Override
    public void logEvent(String event, Map<String, Object> props) {
        presenter.logEvent(event, props);
    }

    @Override
    public void showPaywall(Post post) {
        // Builds the paywall from the post's HRN with the fixed reason "access_paid" and a false
        // flag; onLockClicked ends up here too.
        startActivity(IntentFactory.paywall(getActivity(), post.getHRN(), "access_paid", false));
    }
}
