/*
 * Holds the views of the view_half_post_text layout: a title, a body, a premium pill and a
 * LinearLayout section, each as a typed final field. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up every required child once and stops with the resource
 * name of the first one it cannot find. After construction nothing changes, and getRoot returns
 * the RelativeLayout that callers place in their hierarchy.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PremiumPillView;

public final class ViewHalfPostTextBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to RelativeLayout, so a layout whose
   * root is a different type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinkedTextView viewHalfPostTextBody;

  @NonNull
  public final LinearLayout viewHalfPostTextObfuscatedText;

  @NonNull
  public final PremiumPillView viewHalfPostTextPremiumPill;

  @NonNull
  public final LinkedTextView viewHalfPostTextTitle;

  private ViewHalfPostTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinkedTextView viewHalfPostTextBody,
      @NonNull LinearLayout viewHalfPostTextObfuscatedText,
      @NonNull PremiumPillView viewHalfPostTextPremiumPill,
      @NonNull LinkedTextView viewHalfPostTextTitle) {
    this.rootView = rootView;
    this.viewHalfPostTextBody = viewHalfPostTextBody;
    this.viewHalfPostTextObfuscatedText = viewHalfPostTextObfuscatedText;
    this.viewHalfPostTextPremiumPill = viewHalfPostTextPremiumPill;
    this.viewHalfPostTextTitle = viewHalfPostTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHalfPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams from, so the layout
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHalfPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams that fit it, but attach is false
    // so that attaching is decided below. If attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_half_post_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHalfPostTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight out to the error path. id always holds the most recent
    // lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.view_half_post_text_body;
      LinkedTextView viewHalfPostTextBody = (LinkedTextView) rootView.findViewById(id);
      if (viewHalfPostTextBody == null) {
        break missingId;
      }

      id = R.id.view_half_post_text_obfuscated_text;
      LinearLayout viewHalfPostTextObfuscatedText = (LinearLayout) rootView.findViewById(id);
      if (viewHalfPostTextObfuscatedText == null) {
        break missingId;
      }

      id = R.id.view_half_post_text_premium_pill;
      PremiumPillView viewHalfPostTextPremiumPill = (PremiumPillView) rootView.findViewById(id);
      if (viewHalfPostTextPremiumPill == null) {
        break missingId;
      }

      id = R.id.view_half_post_text_title;
      LinkedTextView viewHalfPostTextTitle = (LinkedTextView) rootView.findViewById(id);
      if (viewHalfPostTextTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new ViewHalfPostTextBinding((RelativeLayout) rootView, viewHalfPostTextBody,
          viewHalfPostTextObfuscatedText, viewHalfPostTextPremiumPill, viewHalfPostTextTitle);
    }
    // The resource name, not the raw integer, goes into the message, so the failure names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
