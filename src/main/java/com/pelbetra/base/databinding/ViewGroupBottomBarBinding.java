/*
 * Binds the group bottom bar layout, a RelativeLayout root, to typed fields for its eight required
 * children. These are the access and action containers, the action and join buttons, the comment
 * bar, a header cover frame, a shadow view and an info text. inflate builds the root and gives it
 * to bind, which looks up each child by id in declaration order. On the first absent id bind stops
 * and throws with that id's resource name, and the root cast happens only once all eight are
 * found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.GroupActionButton;
import com.pelbetra.base.views.GroupJoinButton;

public final class ViewGroupBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout viewGroupBottomAccessContainer;

  @NonNull
  public final FrameLayout viewGroupBottomActionContainer;

  @NonNull
  public final GroupActionButton viewGroupBottomBarActionButton;

  @NonNull
  public final CommentBarView viewGroupBottomBarCommentBar;

  @NonNull
  public final FrameLayout viewGroupBottomBarHeaderCover;

  @NonNull
  public final GroupJoinButton viewGroupBottomBarJoinButton;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewGroupBottomBarShadow;

  @NonNull
  public final TextView viewGroupBottomBarTextInfo;

  private ViewGroupBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout viewGroupBottomAccessContainer,
      @NonNull FrameLayout viewGroupBottomActionContainer,
      @NonNull GroupActionButton viewGroupBottomBarActionButton,
      @NonNull CommentBarView viewGroupBottomBarCommentBar,
      @NonNull FrameLayout viewGroupBottomBarHeaderCover,
      @NonNull GroupJoinButton viewGroupBottomBarJoinButton, @NonNull View viewGroupBottomBarShadow,
      @NonNull TextView viewGroupBottomBarTextInfo) {
    this.rootView = rootView;
    this.viewGroupBottomAccessContainer = viewGroupBottomAccessContainer;
    this.viewGroupBottomActionContainer = viewGroupBottomActionContainer;
    this.viewGroupBottomBarActionButton = viewGroupBottomBarActionButton;
    this.viewGroupBottomBarCommentBar = viewGroupBottomBarCommentBar;
    this.viewGroupBottomBarHeaderCover = viewGroupBottomBarHeaderCover;
    this.viewGroupBottomBarJoinButton = viewGroupBottomBarJoinButton;
    this.viewGroupBottomBarShadow = viewGroupBottomBarShadow;
    this.viewGroupBottomBarTextInfo = viewGroupBottomBarTextInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build the root's layout params from.
   * The caller attaches the returned root itself.
   */
  @NonNull
  public static ViewGroupBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false for the inflater and attaching is done with addView, so the same
   * bind path runs in both cases. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ViewGroupBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_group_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in fixed order: access container, action container, action button, comment
   * bar, header cover, join button, shadow, text info. If, say, the comment bar and the shadow are
   * both absent, only view_group_bottom_bar_comment_bar is reported.
   */
  @NonNull
  public static ViewGroupBottomBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      FrameLayout viewGroupBottomAccessContainer = rootView.findViewById(R.id.view_group_bottom_access_container);
      if (viewGroupBottomAccessContainer == null) {
        id = R.id.view_group_bottom_access_container;
        break missingId;
      }

      FrameLayout viewGroupBottomActionContainer = rootView.findViewById(R.id.view_group_bottom_action_container);
      if (viewGroupBottomActionContainer == null) {
        id = R.id.view_group_bottom_action_container;
        break missingId;
      }

      // The target type comes from the variable. A view with this id but of another class throws
      // ClassCastException at this assignment rather than a NullPointerException.
      GroupActionButton viewGroupBottomBarActionButton = rootView.findViewById(R.id.view_group_bottom_bar_action_button);
      if (viewGroupBottomBarActionButton == null) {
        id = R.id.view_group_bottom_bar_action_button;
        break missingId;
      }

      CommentBarView viewGroupBottomBarCommentBar = rootView.findViewById(R.id.view_group_bottom_bar_comment_bar);
      if (viewGroupBottomBarCommentBar == null) {
        id = R.id.view_group_bottom_bar_comment_bar;
        break missingId;
      }

      FrameLayout viewGroupBottomBarHeaderCover = rootView.findViewById(R.id.view_group_bottom_bar_header_cover);
      if (viewGroupBottomBarHeaderCover == null) {
        id = R.id.view_group_bottom_bar_header_cover;
        break missingId;
      }

      GroupJoinButton viewGroupBottomBarJoinButton = rootView.findViewById(R.id.view_group_bottom_bar_join_button);
      if (viewGroupBottomBarJoinButton == null) {
        id = R.id.view_group_bottom_bar_join_button;
        break missingId;
      }

      View viewGroupBottomBarShadow = rootView.findViewById(R.id.view_group_bottom_bar_shadow);
      if (viewGroupBottomBarShadow == null) {
        id = R.id.view_group_bottom_bar_shadow;
        break missingId;
      }

      TextView viewGroupBottomBarTextInfo = rootView.findViewById(R.id.view_group_bottom_bar_text_info);
      if (viewGroupBottomBarTextInfo == null) {
        id = R.id.view_group_bottom_bar_text_info;
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrongly typed root is detected only after all
      // eight children are found.
      return new ViewGroupBottomBarBinding((RelativeLayout) rootView,
          viewGroupBottomAccessContainer, viewGroupBottomActionContainer,
          viewGroupBottomBarActionButton, viewGroupBottomBarCommentBar,
          viewGroupBottomBarHeaderCover, viewGroupBottomBarJoinButton, viewGroupBottomBarShadow,
          viewGroupBottomBarTextInfo);
    }
    // id holds whichever lookup broke out of the block. Its name is joined to a fixed prefix with
    // concat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
