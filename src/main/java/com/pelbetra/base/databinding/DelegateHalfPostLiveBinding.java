/*
 * Binds the delegate_half_post_live layout, a FrameLayout root with one LivePostHalfContainer, so
 * callers reach that container without a lookup. Both inflate overloads end in bind. bind finds
 * the container once and returns an immutable holder, or throws naming the missing id.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.post_views_half.LivePostHalfContainer;

public final class DelegateHalfPostLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LivePostHalfContainer delegateHalfPostLiveContainer;

  private DelegateHalfPostLiveBinding(@NonNull FrameLayout rootView,
      @NonNull LivePostHalfContainer delegateHalfPostLiveContainer) {
    this.rootView = rootView;
    this.delegateHalfPostLiveContainer = delegateHalfPostLiveContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHalfPostLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHalfPostLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. Attachment is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_half_post_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHalfPostLiveBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.delegate_half_post_live_container;
      LivePostHalfContainer delegateHalfPostLiveContainer = rootView.findViewById(id);
      if (delegateHalfPostLiveContainer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. With a single child, a missing view can only ever be
      // reported as delegate_half_post_live_container.
      return new DelegateHalfPostLiveBinding((FrameLayout) rootView, delegateHalfPostLiveContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
