/*
 * Binds the post sheet layout, a LinearLayout root holding a post text view and a post user view.
 * Inflate creates the tree and bind looks up both children by ID, throwing with the name of the
 * first one absent. Only when both are found does the private constructor store them.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostTextView;
import com.pelbetra.base.views.PostUserView;

public final class ActivityPostSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PostTextView postTextView;

  @NonNull
  public final PostUserView postUserView;

  private ActivityPostSheetBinding(@NonNull LinearLayout rootView,
      @NonNull PostTextView postTextView, @NonNull PostUserView postUserView) {
    this.rootView = rootView;
    this.postTextView = postTextView;
    this.postUserView = postUserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that bind receives the inflated LinearLayout rather
    // than the parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_post_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.post_text_view;
      PostTextView postTextView = rootView.findViewById(id);
      if (postTextView == null) {
        break missingId;
      }

      id = R.id.post_user_view;
      PostUserView postUserView = rootView.findViewById(id);
      if (postUserView == null) {
        break missingId;
      }

      // The user view is checked only after the text view is found, and the cast fails with
      // ClassCastException for a root that is not a LinearLayout.
      return new ActivityPostSheetBinding((LinearLayout) rootView, postTextView, postUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
