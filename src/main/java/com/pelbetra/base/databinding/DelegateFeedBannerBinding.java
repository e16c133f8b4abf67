/*
 * Gives typed access to the delegate_feed_banner layout: a RelativeLayout root plus two text
 * views, an image button and an image view, each held in a final field. Both inflate overloads end
 * in bind, which resolves every child before the private constructor runs, so a returned binding
 * never holds a null view. A root that is not a RelativeLayout fails the cast in bind with a
 * ClassCastException. A layout lacking any of the four child IDs fails with a NullPointerException
 * naming that ID.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class DelegateFeedBannerBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to RelativeLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView delegateFeedBannerBody;

  @NonNull
  public final AppCompatImageButton delegateFeedBannerButton;

  @NonNull
  public final AppCompatImageView delegateFeedBannerIcon;

  @NonNull
  public final TextView delegateFeedBannerTitle;

  private DelegateFeedBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView delegateFeedBannerBody, @NonNull AppCompatImageButton delegateFeedBannerButton,
      @NonNull AppCompatImageView delegateFeedBannerIcon, @NonNull TextView delegateFeedBannerTitle) {
    this.rootView = rootView;
    this.delegateFeedBannerBody = delegateFeedBannerBody;
    this.delegateFeedBannerButton = delegateFeedBannerButton;
    this.delegateFeedBannerIcon = delegateFeedBannerIcon;
    this.delegateFeedBannerTitle = delegateFeedBannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent in while passing false lets the inflater build layout params from it
    // without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.delegate_feed_banner, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateFeedBannerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.delegate_feed_banner_body;
      TextView delegateFeedBannerBody = rootView.findViewById(id);
      if (delegateFeedBannerBody == null) {
        break missingId;
      }

      // Order matters for the error: if the body and the button are both absent, the body check
      // breaks first and only the body's ID is reported.
      id = R.id.delegate_feed_banner_button;
      AppCompatImageButton delegateFeedBannerButton = rootView.findViewById(id);
      if (delegateFeedBannerButton == null) {
        break missingId;
      }

      id = R.id.delegate_feed_banner_icon;
      AppCompatImageView delegateFeedBannerIcon = rootView.findViewById(id);
      if (delegateFeedBannerIcon == null) {
        break missingId;
      }

      // Example: body, button and icon are found but the title is not, so id still equals
      // R.id.delegate_feed_banner_title at the break and the message names the title.
      id = R.id.delegate_feed_banner_title;
      TextView delegateFeedBannerTitle = rootView.findViewById(id);
      if (delegateFeedBannerTitle == null) {
        break missingId;
      }

      return new DelegateFeedBannerBinding((RelativeLayout) rootView, delegateFeedBannerBody,
          delegateFeedBannerButton, delegateFeedBannerIcon, delegateFeedBannerTitle);
    }
    // Reached only through a break, so id is the one lookup that returned null; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
