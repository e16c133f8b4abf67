/*
 * Wraps the view_post_action layout in a typed holder for its comment icon, like icon, lock
 * circle, menu and share buttons, and reply text. An inflate overload creates the layout detached
 * from any parent and, if asked, attaches it afterwards. Both paths end in bind, which resolves
 * the six children in order and stops at the first one not found. The holder keeps direct
 * references, so callers read fields instead of repeating findViewById.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentIconView;
import com.pelbetra.base.views.LikeIconView;

public final class ViewPostActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentIconView viewPostActionCommentIcon;

  @NonNull
  public final LikeIconView viewPostActionLikeIcon;

  @NonNull
  public final CircleView viewPostActionLock;

  @NonNull
  public final AppCompatImageButton viewPostActionMenu;

  @NonNull
  public final TextView viewPostActionReply;

  @NonNull
  public final AppCompatImageButton viewPostActionShare;

  private ViewPostActionBinding(@NonNull final RelativeLayout rootView,
      @NonNull final CommentIconView viewPostActionCommentIcon,
      @NonNull final LikeIconView viewPostActionLikeIcon,
      @NonNull final CircleView viewPostActionLock,
      @NonNull final AppCompatImageButton viewPostActionMenu,
      @NonNull final TextView viewPostActionReply,
      @NonNull final AppCompatImageButton viewPostActionShare) {
    this.rootView = rootView;
    this.viewPostActionCommentIcon = viewPostActionCommentIcon;
    this.viewPostActionLikeIcon = viewPostActionLikeIcon;
    this.viewPostActionLock = viewPostActionLock;
    this.viewPostActionMenu = viewPostActionMenu;
    this.viewPostActionReply = viewPostActionReply;
    this.viewPostActionShare = viewPostActionShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostActionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflation: no parent params are applied, and the caller is responsible for
    // attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostActionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root, not the parent. The addView call
    // that follows needs parent to be non-null whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.view_post_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostActionBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run comment icon, like icon, lock, menu, reply, then share. id is updated before
      // each one, so after a break it identifies the first missing view, even if later ones are
      // missing too.
      id = R.id.view_post_action_comment_icon;
      final CommentIconView viewPostActionCommentIcon = rootView.findViewById(id);
      if (viewPostActionCommentIcon == null) {
        break missingId;
      }

      id = R.id.view_post_action_like_icon;
      final LikeIconView viewPostActionLikeIcon = rootView.findViewById(id);
      if (viewPostActionLikeIcon == null) {
        break missingId;
      }

      id = R.id.view_post_action_lock;
      // findViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than breaking out.
      final CircleView viewPostActionLock = rootView.findViewById(id);
      if (viewPostActionLock == null) {
        break missingId;
      }

      id = R.id.view_post_action_menu;
      final AppCompatImageButton viewPostActionMenu = rootView.findViewById(id);
      if (viewPostActionMenu == null) {
        break missingId;
      }

      id = R.id.view_post_action_reply;
      final TextView viewPostActionReply = rootView.findViewById(id);
      if (viewPostActionReply == null) {
        break missingId;
      }

      id = R.id.view_post_action_share;
      final AppCompatImageButton viewPostActionShare = rootView.findViewById(id);
      if (viewPostActionShare == null) {
        break missingId;
      }

      return new ViewPostActionBinding((RelativeLayout) rootView, viewPostActionCommentIcon,
          viewPostActionLikeIcon, viewPostActionLock, viewPostActionMenu, viewPostActionReply,
          viewPostActionShare);
    }
    // Resolves the failing id to its full resource name, of the form
    // package:id/view_post_action_share when only the share button is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
