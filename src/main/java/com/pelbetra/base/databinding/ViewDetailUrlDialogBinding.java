/*
 * Binds the URL detail dialog layout, whose root is a RelativeLayout, to typed fields for its
 * container, top text and UrlView. inflate hands the new root to bind, which resolves each child
 * by id, stops at the first absent one and throws, or else builds the binding. The root is used
 * both as rootView and as viewDetailUrlDialogRoot, so those two fields hold the same object.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UrlView;

public final class ViewDetailUrlDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout viewDetailUrlDialogContainer;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout viewDetailUrlDialogRoot;

  @NonNull
  public final TextView viewDetailUrlDialogTopText;

  @NonNull
  public final UrlView viewDetailUrlDialogView;

  private ViewDetailUrlDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout viewDetailUrlDialogContainer,
      @NonNull RelativeLayout viewDetailUrlDialogRoot,
      @NonNull TextView viewDetailUrlDialogTopText, @NonNull UrlView viewDetailUrlDialogView) {
    this.rootView = rootView;
    this.viewDetailUrlDialogContainer = viewDetailUrlDialogContainer;
    this.viewDetailUrlDialogRoot = viewDetailUrlDialogRoot;
    this.viewDetailUrlDialogTopText = viewDetailUrlDialogTopText;
    this.viewDetailUrlDialogView = viewDetailUrlDialogView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailUrlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while keeping attachToRoot false lets the inflater build layout params from
   * parent. The view is then added here only when asked, which needs a non-null parent.
   */
  @NonNull
  public static ViewDetailUrlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_url_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailUrlDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      LinearLayout viewDetailUrlDialogContainer = rootView.findViewById(R.id.view_detail_url_dialog_container);
      if (viewDetailUrlDialogContainer == null) {
        id = R.id.view_detail_url_dialog_container;
        break missingId;
      }

      // Cast rather than found by id, so a root of another type throws ClassCastException here,
      // before the later lookups run.
      RelativeLayout viewDetailUrlDialogRoot = (RelativeLayout) rootView;

      TextView viewDetailUrlDialogTopText = rootView.findViewById(R.id.view_detail_url_dialog_top_text);
      if (viewDetailUrlDialogTopText == null) {
        id = R.id.view_detail_url_dialog_top_text;
        break missingId;
      }

      UrlView viewDetailUrlDialogView = rootView.findViewById(R.id.view_detail_url_dialog_view);
      if (viewDetailUrlDialogView == null) {
        id = R.id.view_detail_url_dialog_view;
        break missingId;
      }

      return new ViewDetailUrlDialogBinding((RelativeLayout) rootView,
          viewDetailUrlDialogContainer, viewDetailUrlDialogRoot, viewDetailUrlDialogTopText,
          viewDetailUrlDialogView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. For example, an absent top text reports the view_detail_url_dialog_top_text entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
