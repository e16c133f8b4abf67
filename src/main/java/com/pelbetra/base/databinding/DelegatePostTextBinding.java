/*
 * Wraps the delegate_post_text layout, whose root must be a FrameLayout, and exposes its one
 * TextPostCardView child as a final field. Both inflate overloads lead into bind. bind looks the
 * card up once and either builds the binding or throws with the name of the id it could not find.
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
import com.pelbetra.base.views.TextPostCardView;

public final class DelegatePostTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextPostCardView delegatePostTextCard;

  private DelegatePostTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextPostCardView delegatePostTextCard) {
    this.rootView = rootView;
    this.delegatePostTextCard = delegatePostTextCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegatePostTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegatePostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params from
    // it. Attaching is done separately below, so a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_post_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegatePostTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      TextPostCardView delegatePostTextCard = rootView.findViewById(id = R.id.delegate_post_text_card);
      if (delegatePostTextCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new DelegatePostTextBinding((FrameLayout) rootView, delegatePostTextCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
