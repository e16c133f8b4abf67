/*
 * Gives typed access to the view_live_pill layout: a FrameLayout root with a ConstraintLayout, a
 * rounded image view and an info text view found beneath it. The inflate overloads inflate
 * detached, attach only on request and call bind, which looks up the three children in order and
 * throws naming the first missing id.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class ViewLivePillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatRoundedImageView imgIcon;

  @NonNull
  public final ConstraintLayout pill;

  @NonNull
  public final AppCompatTextView txtInfo;

  private ViewLivePillBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRoundedImageView imgIcon, @NonNull ConstraintLayout pill,
      @NonNull AppCompatTextView txtInfo) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.pill = pill;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding is left to addView so the
    // root is attached once when requested.
    View root = inflater.inflate(R.layout.view_live_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePillBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, named in the error if it is missing.
    int id;
    // Lookup order is icon, pill, info text; a break from any lookup leaves id on that view so the
    // message after the block names it.
    missingId: {
      id = R.id.img_icon;
      AppCompatRoundedImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.pill;
      ConstraintLayout pill = rootView.findViewById(id);
      if (pill == null) {
        break missingId;
      }

      id = R.id.txt_info;
      AppCompatTextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; all three children were found to reach it.
      return new ViewLivePillBinding((FrameLayout) rootView, imgIcon, pill, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
