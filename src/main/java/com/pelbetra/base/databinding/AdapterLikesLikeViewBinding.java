/*
 * Binds adapter_likes_like_view, a FrameLayout whose single LikeView child is found once and kept
 * as a final field.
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
import com.pelbetra.base.views.LikeView;

public final class AdapterLikesLikeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LikeView adapterLikesLikeView;

  private AdapterLikesLikeViewBinding(@NonNull FrameLayout rootView,
      @NonNull LikeView adapterLikesLikeView) {
    this.rootView = rootView;
    this.adapterLikesLikeView = adapterLikesLikeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLikesLikeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which produces a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLikesLikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the view through parent.addView, so it needs a non-null parent,
    // while false leaves attaching to the caller.
    View root = inflater.inflate(R.layout.adapter_likes_like_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLikesLikeViewBinding bind(@NonNull View rootView) {
    // The lookup and the error both use the same ID constant, so the message names exactly the
    // view the layout is missing.
    LikeView adapterLikesLikeView = rootView.findViewById(R.id.adapter_likes_like_view);
    if (adapterLikesLikeView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.adapter_likes_like_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout has a FrameLayout root.
    return new AdapterLikesLikeViewBinding((FrameLayout) rootView, adapterLikesLikeView);
  }
}
