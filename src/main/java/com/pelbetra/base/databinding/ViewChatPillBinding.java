/*
 * Inflates the view_chat_pill layout and binds a text view and an image view, plus a container
 * field that is the root itself. Both inflate overloads end in bind, which searches the two child
 * ids in order. bind throws NullPointerException naming the first missing id.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewChatPillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final FrameLayout viewChatPillContainer;

  @NonNull
  public final AppCompatTextView viewChatPillState;

  @NonNull
  public final AppCompatImageView viewChatPillStateIco;

  private ViewChatPillBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewChatPillContainer, @NonNull AppCompatTextView viewChatPillState,
      @NonNull AppCompatImageView viewChatPillStateIco) {
    this.rootView = rootView;
    this.viewChatPillContainer = viewChatPillContainer;
    this.viewChatPillState = viewChatPillState;
    this.viewChatPillStateIco = viewChatPillStateIco;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatPillBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; callers must attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatPillBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The container is taken from the root by cast rather than by lookup, so it can never be
      // missing, but a non-FrameLayout root throws ClassCastException before any lookup.
      FrameLayout viewChatPillContainer = (FrameLayout) rootView;

      // Only the two child ids can end the block early, so the message names one of them.
      id = R.id.view_chat_pill_state;
      AppCompatTextView viewChatPillState = rootView.findViewById(id);
      if (viewChatPillState == null) {
        break missingId;
      }

      id = R.id.view_chat_pill_state_ico;
      AppCompatImageView viewChatPillStateIco = rootView.findViewById(id);
      if (viewChatPillStateIco == null) {
        break missingId;
      }

      return new ViewChatPillBinding((FrameLayout) rootView, viewChatPillContainer,
          viewChatPillState, viewChatPillStateIco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
