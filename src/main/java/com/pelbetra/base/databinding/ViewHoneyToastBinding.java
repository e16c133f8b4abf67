/*
 * Binds the honey toast layout, exposing the RelativeLayout root again as its loaf root, plus a
 * text view and an inner wrapping RelativeLayout. bind takes the loaf root straight from the root,
 * then resolves text and wrap by id in that order. It throws a NullPointerException with the name
 * of the first missing id. inflate creates the tree, attaches it only on request, and hands it to
 * bind.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHoneyToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final RelativeLayout viewHoneyToastLoafRoot;

  @NonNull
  public final AppCompatTextView viewHoneyToastLoafText;

  @NonNull
  public final RelativeLayout viewHoneyToastLoafWrap;

  private ViewHoneyToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewHoneyToastLoafRoot,
      @NonNull AppCompatTextView viewHoneyToastLoafText,
      @NonNull RelativeLayout viewHoneyToastLoafWrap) {
    this.rootView = rootView;
    this.viewHoneyToastLoafRoot = viewHoneyToastLoafRoot;
    this.viewHoneyToastLoafText = viewHoneyToastLoafText;
    this.viewHoneyToastLoafWrap = viewHoneyToastLoafWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoneyToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoneyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_honey_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoneyToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No id lookup here, so id is still unassigned at this point; it gets its first value on the
      // next step, before any break can occur.
      RelativeLayout viewHoneyToastLoafRoot = (RelativeLayout) rootView;

      id = R.id.view_honey_toast_loaf_text;
      AppCompatTextView viewHoneyToastLoafText = rootView.findViewById(id);
      if (viewHoneyToastLoafText == null) {
        break missingId;
      }

      id = R.id.view_honey_toast_loaf_wrap;
      RelativeLayout viewHoneyToastLoafWrap = rootView.findViewById(id);
      if (viewHoneyToastLoafWrap == null) {
        break missingId;
      }

      return new ViewHoneyToastBinding((RelativeLayout) rootView, viewHoneyToastLoafRoot,
          viewHoneyToastLoafText, viewHoneyToastLoafWrap);
    }
    // Reached only through a break, when id holds the text or wrap id, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
