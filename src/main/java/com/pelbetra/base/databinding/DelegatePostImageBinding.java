/*
 * Binds the delegate_post_image layout, exposing its single ImagePostCardView as a typed field.
 * inflate builds the tree and calls bind, which checks the one lookup and passes the card to the
 * private constructor; getRoot returns the FrameLayout root.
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
import com.pelbetra.base.views.ImagePostCardView;

public final class DelegatePostImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImagePostCardView delegatePostImageCard;

  private DelegatePostImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImagePostCardView delegatePostImageCard) {
    this.rootView = rootView;
    this.delegatePostImageCard = delegatePostImageCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegatePostImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and without container-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegatePostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below runs on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.delegate_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegatePostImageBinding bind(@NonNull View rootView) {
    // With a single view no labeled block is needed: a failed lookup throws directly, naming
    // delegate_post_image_card.
    int id = R.id.delegate_post_image_card;
    ImagePostCardView delegatePostImageCard = rootView.findViewById(id);
    if (delegatePostImageCard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout.
    return new DelegatePostImageBinding((FrameLayout) rootView, delegatePostImageCard);
  }
}
