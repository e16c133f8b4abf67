/*
 * Wraps the view_post_sheet_footer layout, whose RelativeLayout root must contain a LinearLayout
 * with id view_post_sheet_footer_share. inflate creates the tree and hands it to bind. bind finds
 * that single child or throws a NullPointerException naming the id.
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

public final class ViewPostSheetFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout viewPostSheetFooterShare;

  private ViewPostSheetFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout viewPostSheetFooterShare) {
    this.rootView = rootView;
    this.viewPostSheetFooterShare = viewPostSheetFooterShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostSheetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostSheetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_sheet_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostSheetFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_post_sheet_footer_share;
      LinearLayout viewPostSheetFooterShare = rootView.findViewById(id);
      if (viewPostSheetFooterShare == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the tree's root is some other
      // type, even though the share view was found.
      return new ViewPostSheetFooterBinding((RelativeLayout) rootView, viewPostSheetFooterShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
