/*
 * Binds the activity_live_consumer layout to typed view references. inflate loads the layout
 * without attaching it, optionally adds it to a parent, then hands the root to bind. bind looks up
 * each required child by id in a fixed order and builds a holder only when every lookup succeeds.
 * The holder's public fields expose those views, and getRoot returns the top view. A missing child
 * stops the chain with a NullPointerException naming the resource, and a root of another type
 * fails the final cast.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.KeyboardRelativeLayout;
import com.pelbetra.base.views.LiveBlurView;
import com.pelbetra.base.views.LiveChatInput;
import com.pelbetra.base.views.LiveChatView;
import com.pelbetra.base.views.LiveDialogView;
import com.pelbetra.base.views.LivePillView;
import com.pelbetra.base.views.ReactionView;

/**
 * Holds one set of views from a single inflated tree. Instances come only from bind, because the
 * constructor is private.
 */
public final class ActivityLiveConsumerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach it as the binding's root.
   */
  @NonNull
  private final KeyboardRelativeLayout rootView;

  /**
   * Every public view field is final and set once by the constructor. bind passes only lookups it
   * has checked against null, so none of these is null for the binding's lifetime.
   */
  @NonNull
  public final LiveBlurView blurView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final LiveChatInput chatInput;

  @NonNull
  public final LiveChatView chatView;

  @NonNull
  public final LinearLayout ctnrControls;

  @NonNull
  public final RelativeLayout ctnrMetadata;

  @NonNull
  public final LiveDialogView dialogView;

  @NonNull
  public final AppCompatImageView imgSponsored;

  @NonNull
  public final AppCompatTextView metadataMore;

  @NonNull
  public final AppCompatTextView metadataTitle;

  @NonNull
  public final AppCompatTextView metadataViewers;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ReactionView reactionView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LivePillView viewLivePill;

  /**
   * Only stores the references and checks nothing itself. The caller must pass views found in the
   * same tree, in the field order used by bind.
   */
  private ActivityLiveConsumerBinding(@NonNull KeyboardRelativeLayout rootView,
      @NonNull LiveBlurView blurView, @NonNull AppCompatImageButton btnClose,
      @NonNull LiveChatInput chatInput, @NonNull LiveChatView chatView,
      @NonNull LinearLayout ctnrControls, @NonNull RelativeLayout ctnrMetadata,
      @NonNull LiveDialogView dialogView, @NonNull AppCompatImageView imgSponsored,
      @NonNull AppCompatTextView metadataMore, @NonNull AppCompatTextView metadataTitle,
      @NonNull AppCompatTextView metadataViewers, @NonNull FrameLayout overlay,
      @NonNull PlayerView playerView, @NonNull ReactionView reactionView,
      @NonNull ScrollView scrollView, @NonNull LivePillView viewLivePill) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnClose = btnClose;
    this.chatInput = chatInput;
    this.chatView = chatView;
    this.ctnrControls = ctnrControls;
    this.ctnrMetadata = ctnrMetadata;
    this.dialogView = dialogView;
    this.imgSponsored = imgSponsored;
    this.metadataMore = metadataMore;
    this.metadataTitle = metadataTitle;
    this.metadataViewers = metadataViewers;
    this.overlay = overlay;
    this.playerView = playerView;
    this.reactionView = reactionView;
    this.scrollView = scrollView;
    this.viewLivePill = viewLivePill;
  }

  /**
   * Returns the exact object handed to bind, with the return type narrowed so callers need no
   * cast.
   */
  @Override
  @NonNull
  public KeyboardRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityLiveConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityLiveConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to build the root's LayoutParams, while the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_live_consumer, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing, the exception is
      // thrown after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated. findViewById also matches the root itself, so the
   * whole tree is searched for each id.
   */
  @NonNull
  public static ActivityLiveConsumerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the lookup that failed. Lookups run in field
    // order, so when several views are absent only the earliest is reported: blur_view before
    // btn_close, and so on.
    missingId: {
      id = R.id.blur_view;
      LiveBlurView blurView = rootView.findViewById(R.id.blur_view);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.chat_input;
      LiveChatInput chatInput = rootView.findViewById(R.id.chat_input);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_view;
      LiveChatView chatView = rootView.findViewById(R.id.chat_view);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.ctnr_controls;
      LinearLayout ctnrControls = rootView.findViewById(R.id.ctnr_controls);
      if (ctnrControls == null) {
        break missingId;
      }

      id = R.id.ctnr_metadata;
      RelativeLayout ctnrMetadata = rootView.findViewById(R.id.ctnr_metadata);
      if (ctnrMetadata == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      LiveDialogView dialogView = rootView.findViewById(R.id.dialog_view);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.img_sponsored;
      AppCompatImageView imgSponsored = rootView.findViewById(R.id.img_sponsored);
      if (imgSponsored == null) {
        break missingId;
      }

      id = R.id.metadata_more;
      AppCompatTextView metadataMore = rootView.findViewById(R.id.metadata_more);
      if (metadataMore == null) {
        break missingId;
      }

      id = R.id.metadata_title;
      AppCompatTextView metadataTitle = rootView.findViewById(R.id.metadata_title);
      if (metadataTitle == null) {
        break missingId;
      }

      id = R.id.metadata_viewers;
      AppCompatTextView metadataViewers = rootView.findViewById(R.id.metadata_viewers);
      if (metadataViewers == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = rootView.findViewById(R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(R.id.player_view);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.reaction_view;
      ReactionView reactionView = rootView.findViewById(R.id.reaction_view);
      if (reactionView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_live_pill;
      LivePillView viewLivePill = rootView.findViewById(R.id.view_live_pill);
      if (viewLivePill == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is another view type.
      return new ActivityLiveConsumerBinding((KeyboardRelativeLayout) rootView, blurView, btnClose,
          chatInput, chatView, ctnrControls, ctnrMetadata, dialogView, imgSponsored, metadataMore,
          metadataTitle, metadataViewers, overlay, playerView, reactionView, scrollView,
          viewLivePill);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/chat_view when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that lacks a required view fail at
    // bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
