/*
 * Binds the activity bubble view layout, a RelativeLayout with two image views and a text view, to
 * final fields. inflate builds the root from R.layout.view_activity_bubble_view and forwards it to
 * bind. bind resolves the icon, the tiny icon and the text by id in that order. It builds the
 * binding only when all three resolve; otherwise it throws NullPointerException naming the first
 * id it could not find.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewActivityBubbleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewActivityBubbleViewIcon;

  @NonNull
  public final AppCompatImageView viewActivityBubbleViewIconTiny;

  @NonNull
  public final AppCompatTextView viewActivityBubbleViewText;

  private ViewActivityBubbleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView viewActivityBubbleViewIcon,
      @NonNull AppCompatImageView viewActivityBubbleViewIconTiny,
      @NonNull AppCompatTextView viewActivityBubbleViewText) {
    this.rootView = rootView;
    this.viewActivityBubbleViewIcon = viewActivityBubbleViewIcon;
    this.viewActivityBubbleViewIconTiny = viewActivityBubbleViewIconTiny;
    this.viewActivityBubbleViewText = viewActivityBubbleViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attach is false lets parent supply layout params; attaching is done by
   * hand, so a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ViewActivityBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is assigned to its declared type, so a view with the right id but
   * another class fails with ClassCastException and not with the missing-view message.
   */
  @NonNull
  public static ViewActivityBubbleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_activity_bubble_view_icon;
      AppCompatImageView viewActivityBubbleViewIcon = rootView.findViewById(id);
      if (viewActivityBubbleViewIcon == null) {
        break missingId;
      }

      // The tiny icon is looked up by its own id and is required just like the main icon; bind
      // fails if either one is absent.
      id = R.id.view_activity_bubble_view_icon_tiny;
      AppCompatImageView viewActivityBubbleViewIconTiny = rootView.findViewById(id);
      if (viewActivityBubbleViewIconTiny == null) {
        break missingId;
      }

      id = R.id.view_activity_bubble_view_text;
      AppCompatTextView viewActivityBubbleViewText = rootView.findViewById(id);
      if (viewActivityBubbleViewText == null) {
        break missingId;
      }

      return new ViewActivityBubbleViewBinding((RelativeLayout) rootView,
          viewActivityBubbleViewIcon, viewActivityBubbleViewIconTiny, viewActivityBubbleViewText);
    }
    // Reached only through a break: id still holds the last id tried, which is the first one not
    // found, and getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
