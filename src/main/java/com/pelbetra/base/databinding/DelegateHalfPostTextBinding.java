/*
 * Binds the delegate_half_post_text layout, a FrameLayout root with a HalfPostTextView and a
 * HalfUserView, into final fields. inflate creates the tree and passes it to bind. bind looks up
 * the text view and then the user view, throwing at the first one absent. A binding that is
 * returned always holds both views.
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
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;

public final class DelegateHalfPostTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HalfPostTextView delegateHalfPostTextTextView;

  @NonNull
  public final HalfUserView delegateHalfPostTextUserView;

  private DelegateHalfPostTextBinding(@NonNull FrameLayout rootView,
      @NonNull HalfPostTextView delegateHalfPostTextTextView,
      @NonNull HalfUserView delegateHalfPostTextUserView) {
    this.rootView = rootView;
    this.delegateHalfPostTextTextView = delegateHalfPostTextTextView;
    this.delegateHalfPostTextUserView = delegateHalfPostTextUserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHalfPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the root gets no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHalfPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here by addView rather than by the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.delegate_half_post_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHalfPostTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // If the text view is found but the user view is not, id ends as
    // R.id.delegate_half_post_text_user_view. That name appears in the exception.
    missingId: {
      id = R.id.delegate_half_post_text_text_view;
      HalfPostTextView delegateHalfPostTextTextView = rootView.findViewById(id);
      if (delegateHalfPostTextTextView == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_text_user_view;
      HalfUserView delegateHalfPostTextUserView = rootView.findViewById(id);
      if (delegateHalfPostTextUserView == null) {
        break missingId;
      }

      return new DelegateHalfPostTextBinding((FrameLayout) rootView, delegateHalfPostTextTextView,
          delegateHalfPostTextUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
