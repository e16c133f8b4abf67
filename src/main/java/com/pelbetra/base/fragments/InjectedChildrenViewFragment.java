/*
 * Shared base for screens that show a post with its children and a reply bar. Config, upload
 * manager and search service are injected into package-private fields before the fragment uses
 * them. setupCommentBar wires the bar to those services and to this fragment, and onDestroy undoes
 * the bar's progress subscription. Post menu taps come in through onMenuClicked, and the menu's
 * edit choice returns to onEditPost. GIF picks from the bar are logged through the presenter.
 */
package com.pelbetra.base.fragments;

import android.content.res.Resources;

import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.CommentBarView;

import javax.inject.Inject;

/**
 * Base for screens that show a post or comment with its children and a comment bar for replying:
 * it opens the post menu, handles edit from that menu and sets up the comment bar. Subclasses
 * supply the bar through getCommentBar() and call setupCommentBar() once replying is allowed.
 */
public abstract class InjectedChildrenViewFragment<P extends LanteniaPresenter> extends InjectedInteractionFragment<P>
        implements PostMenuExtension.OnMenuClickListener, CommentBarView.CommentBarActions {

    /**
     * Package-private so the members injector in this package can assign them directly.
     */
    @Inject Config config;
    @Inject UploadManager uploadManager;
    @Inject SearchService searchService;

    /**
     * The comment bar in this screen's layout, or null before the view exists.
     */
    protected abstract CommentBarView getCommentBar();

    @Override
    public void onDestroy() {
        CommentBarView commentBar = getCommentBar();
        // Skipped when the view was never created, since getCommentBar then returns null.
        if (commentBar != null) {
            // Releases the upload progress subscription that setupCommentBar opened, before the
            // bar itself is torn down.
            commentBar.unsubscribeProgress();
            commentBar.onViewDestroyed();
        }
        super.onDestroy();
    }

    /**
     * Readies the comment bar for posting replies: the community's colour, autocomplete for
     * mentions and hashtags, upload progress, and this fragment as the receiver of its actions.
     */
    protected void setupCommentBar() {
        CommentBarView commentBar = getCommentBar();
        // Needs a current community and a comment bar; with either one null this throws. The same
        // accent colour is passed for both colour arguments.
        int accentColor = getCurrentCommunity().getAccentColor();
        commentBar.setUpView(this, config, new AutocompletePresenter(searchService), accentColor, accentColor,
                CommentBarView.InputType.POST);
        // The bar animates against the full screen width.
        commentBar.setUpAnimations(Resources.getSystem().getDisplayMetrics().widthPixels);
        commentBar.setUpListener(this);
        // Listens to the injected upload manager for as long as the fragment lives; onDestroy ends
        // the subscription.
        commentBar.subscribeProgress(uploadManager);
    }

    // region Presenter results. The like icon already toggled on tap (onLiked), so nothing is
    // redrawn here.

    public void onPostLiked(Post post) {
    }

    /**
     * Left empty here; subclasses may override it to react to a flag.
     */
    public void onPostFlagged(Post post) {
    }

    // endregion

    // region PostCardView.OnInteractionListener

    @Override
    public void onMenuClicked(Post post) {
        // Passes this fragment as the menu's listener, so an edit choice comes back to onEditPost.
        PostMenuExtension.showPostMenu(getActivity(), post, getCurrentUser(), getCurrentCommunity(), this).show();
    }

    // endregion

    // region PostMenuExtension.OnMenuClickListener

    @Override
    public void onEditPost(Post post) {
        startActivity(IntentFactory.editPost(getActivity(), post));
    }

    // endregion

    // region CommentBarView.CommentBarActions

    @Override
    public void onSelectMediaAnalytics(int id) {
        // Logs only the GIF button; any other media id is ignored. No event parameters are sent.
        if (id == R.id.view_comment_bar_btn_gif) presenter.logEvent("giphy_viewed", null);
    }

    // endregion
}
