/*
 * Binds the view_post_text layout: a LinearLayout root holding two LinkedTextView children, a
 * TextView, a nested LinearLayout and a PremiumPillView. inflate builds the tree and passes it to
 * bind. bind resolves each child by id in the order listed and returns only when all five are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PremiumPillView;

public final class ViewPostTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkedTextView viewPostTextBody;

  @NonNull
  public final TextView viewPostTextClipped;

  @NonNull
  public final LinearLayout viewPostTextObfuscatedText;

  @NonNull
  public final PremiumPillView viewPostTextPremiumPill;

  @NonNull
  public final LinkedTextView viewPostTextTitle;

  private ViewPostTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinkedTextView viewPostTextBody, @NonNull TextView viewPostTextClipped,
      @NonNull LinearLayout viewPostTextObfuscatedText,
      @NonNull PremiumPillView viewPostTextPremiumPill, @NonNull LinkedTextView viewPostTextTitle) {
    this.rootView = rootView;
    this.viewPostTextBody = viewPostTextBody;
    this.viewPostTextClipped = viewPostTextClipped;
    this.viewPostTextObfuscatedText = viewPostTextObfuscatedText;
    this.viewPostTextPremiumPill = viewPostTextPremiumPill;
    this.viewPostTextTitle = viewPostTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with a null parent and no attachment, so the returned
    // root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so that combination needs a non-null parent.
    // The view is added after inflation and before bind runs.
    View root = inflater.inflate(R.layout.view_post_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A lookup that returns null jumps past the constructor call to the resource-name lookup below
    // and skips every later check. For example, with both body and title missing, only
    // view_post_text_body is reported.
    missingId: {
      id = R.id.view_post_text_body;
      LinkedTextView viewPostTextBody = rootView.findViewById(id);
      if (viewPostTextBody == null) {
        break missingId;
      }

      id = R.id.view_post_text_clipped;
      TextView viewPostTextClipped = rootView.findViewById(id);
      if (viewPostTextClipped == null) {
        break missingId;
      }

      id = R.id.view_post_text_obfuscated_text;
      LinearLayout viewPostTextObfuscatedText = rootView.findViewById(id);
      if (viewPostTextObfuscatedText == null) {
        break missingId;
      }

      id = R.id.view_post_text_premium_pill;
      PremiumPillView viewPostTextPremiumPill = rootView.findViewById(id);
      if (viewPostTextPremiumPill == null) {
        break missingId;
      }

      id = R.id.view_post_text_title;
      LinkedTextView viewPostTextTitle = rootView.findViewById(id);
      if (viewPostTextTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the top of the tree; any other root type throws
      // ClassCastException here.
      return new ViewPostTextBinding((LinearLayout) rootView, viewPostTextBody, viewPostTextClipped,
          viewPostTextObfuscatedText, viewPostTextPremiumPill, viewPostTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
