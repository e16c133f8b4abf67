/*
 * Binds the group join layout, whose background, lock icon and text are inflated into a caller's
 * parent and then found under that parent. inflate rejects a null parent, attaches the layout's
 * views, and calls bind on the parent, which becomes the binding's root. bind throws naming the
 * first id it cannot find among background, lock and text.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewGroupJoinBinding implements ViewBinding {
  /**
   * Set to the view passed to bind. After inflate it is the caller's parent, so callers that read
   * getRoot get their own view group back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout viewGroupJoinBackground;

  @NonNull
  public final AppCompatImageView viewGroupJoinLock;

  @NonNull
  public final TextView viewGroupJoinText;

  private ViewGroupJoinBinding(@NonNull View rootView,
      @NonNull RelativeLayout viewGroupJoinBackground,
      @NonNull AppCompatImageView viewGroupJoinLock, @NonNull TextView viewGroupJoinText) {
    this.rootView = rootView;
    this.viewGroupJoinBackground = viewGroupJoinBackground;
    this.viewGroupJoinLock = viewGroupJoinLock;
    this.viewGroupJoinText = viewGroupJoinText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupJoinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_group_join, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGroupJoinBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The background is checked first. For example, if only the lock is missing, the background
      // lookup passes and the exception names view_group_join_lock.
      RelativeLayout viewGroupJoinBackground = rootView.findViewById(R.id.view_group_join_background);
      if (viewGroupJoinBackground == null) {
        id = R.id.view_group_join_background;
        break missingId;
      }

      AppCompatImageView viewGroupJoinLock = rootView.findViewById(R.id.view_group_join_lock);
      if (viewGroupJoinLock == null) {
        id = R.id.view_group_join_lock;
        break missingId;
      }

      TextView viewGroupJoinText = rootView.findViewById(R.id.view_group_join_text);
      if (viewGroupJoinText == null) {
        id = R.id.view_group_join_text;
        break missingId;
      }

      return new ViewGroupJoinBinding(rootView, viewGroupJoinBackground, viewGroupJoinLock,
          viewGroupJoinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
