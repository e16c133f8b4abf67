/*
 * Builds a bottom-sheet menu for a Post whose items depend on who the viewer is, whether the post
 * is a root post, its feature and subscription state, the community's sharing setting and any live
 * stream. Each item carries a private menu id, and the sheet's click handler passes the tapped id
 * to onClick, which calls the matching listener method. Permission to feature is asked of an
 * Ability taken from the application's component.
 */
package com.pelbetra.base.extensions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.Ability;

import de.mrapp.android.bottomsheet.BottomSheet;

public class PostMenuExtension {

  /**
   * The ids are private, so callers cannot add items that reach onClick. Both the mute and
   * unsubscribe labels use MENU_ID_UNSUBSCRIBE.
   */
  private static final int MENU_ID_DELETE      = 1;
  private static final int MENU_ID_FLAG        = 2;
  private static final int MENU_ID_EDIT        = 3;
  private static final int MENU_ID_SHARE       = 4;
  private static final int MENU_ID_LIVE        = 5;
  private static final int MENU_ID_FEATURE     = 6;
  private static final int MENU_ID_SUBSCRIBE   = 7;
  private static final int MENU_ID_UNSUBSCRIBE = 8;

  public interface OnMenuClickListener {

    void onFlagPost(Post post);

    void onSharePost(Post post);

    void onEditPost(Post post);

    void onDeletePost(Post post);

    void onReconnectLive(Post post);

    void onToggleFeaturePost(Post post);

    void onChangePostSubscription(Post post, boolean shouldSubscribe);
  }

  protected PostMenuExtension() {

    throw new AssertionError("Cannot instantiate");
  }

  public static BottomSheet showPostMenu(Context context, Post post, User currentUser, Community community, OnMenuClickListener onMenuClickListener) {

    @SuppressLint("InflateParams")
    TextView title = (TextView)
        LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);

    // The viewer's own post gets the personal title; otherwise the author's name is formatted into
    // the generic one.
    title.setText(post.user.equals(currentUser) ?
        context.getString(R.string.menu_extension_post_title_me) :
        context.getString(R.string.menu_extension_post_title, post.user.getName())
    );

    BottomSheet.Builder menuBuilder = new BottomSheet.Builder(context);
    menuBuilder.setCustomTitle(title);

    //noinspection deprecation
    menuBuilder.setItemColor(context.getResources().getColor(R.color.colorText));
    //noinspection deprecation
    menuBuilder.setDividerColor(context.getResources().getColor(R.color.divider_gray));
    menuBuilder.setDimAmount(0.5f);

    menuBuilder.addDivider();

    if (post.isRoot()) {

      if (getAbility(context).can(currentUser, Ability.Action.FEATURE, post)) {
        // One id serves both directions: the label shows unfeature for a featured post, and the
        // listener decides the toggle.
        menuBuilder.addItem(MENU_ID_FEATURE, context.getString(post.featured ? R.string.menu_extension_unfeature : R.string.menu_extension_feature));
      }

      // Subscription has three states: null offers subscribe and mute, true offers unsubscribe,
      // and false offers subscribe.
      if (post.getSubscribed() == null) {
        menuBuilder.addItem(MENU_ID_SUBSCRIBE, context.getString(R.string.menu_extension_subscription_subscribe));
        menuBuilder.addItem(MENU_ID_UNSUBSCRIBE, context.getString(R.string.menu_extension_subscription_mute));
      } else if (post.getSubscribed()) {
        menuBuilder.addItem(MENU_ID_UNSUBSCRIBE, context.getString(R.string.menu_extension_subscription_unsubscribe));
      } else {
        menuBuilder.addItem(MENU_ID_SUBSCRIBE, context.getString(R.string.menu_extension_subscription_subscribe));
      }
    }

    // Sharing is offered only for non-root posts, and only when the community allows social
    // sharing.
    if (!post.isRoot() && community.getSocialSharing()) {
      menuBuilder.addItem(MENU_ID_SHARE, context.getString(R.string.menu_extension_share_post));
    }
    // Flag is always listed, even for the viewer's own post or one already flagged; onClick drops
    // the tap in the latter case.
    menuBuilder.addItem(MENU_ID_FLAG, context.getString(R.string.menu_extension_flag));

    if (post.user.equals(currentUser)) {
      // The live item needs a stream that can still broadcast, while edit and delete are added for
      // every own post.
      if (post.getLiveStream() != null && post.getLiveStream().canBroadcast()) {
        menuBuilder.addItem(MENU_ID_LIVE, context.getString(R.string.menu_extension_live));
      }

      menuBuilder.addItem(MENU_ID_EDIT, context.getString(R.string.menu_extension_edit));
      menuBuilder.addItem(MENU_ID_DELETE, context.getString(R.string.menu_extension_delete));
    }

    // A null listener leaves the sheet without a click handler.
    if (onMenuClickListener != null) {
      menuBuilder.setOnItemClickListener((parent, view, position, value) -> onClick(((int) value), post, onMenuClickListener));
    }

    return menuBuilder.create();
  }

  protected static void onClick(int which, Post post, OnMenuClickListener onMenuClickListener) {

    switch (which) {

      case MENU_ID_SHARE:
        onMenuClickListener.onSharePost(post);
        break;

      case MENU_ID_EDIT:
        onMenuClickListener.onEditPost(post);
        break;

      case MENU_ID_DELETE:
        onMenuClickListener.onDeletePost(post);
        break;

      case MENU_ID_LIVE:
        onMenuClickListener.onReconnectLive(post);
        break;

      case MENU_ID_FEATURE:
        onMenuClickListener.onToggleFeaturePost(post);
        break;

      case MENU_ID_FLAG:

        // If the post is already flagged by the user, return without telling the listener.
        if (post.hasUserFlag()) return;
        onMenuClickListener.onFlagPost(post);
        break;

      case MENU_ID_SUBSCRIBE:
        onMenuClickListener.onChangePostSubscription(post, true);
        break;

      case MENU_ID_UNSUBSCRIBE:
        onMenuClickListener.onChangePostSubscription(post, false);
        break;
    }
  }

  /**
   * Requires the application context to be a BasePotatoApplication, otherwise the cast throws
   * ClassCastException.
   */
  protected static Ability getAbility(Context context) {

    return ((BasePotatoApplication) context.getApplicationContext()).getAppComponent().ability();
  }
}
