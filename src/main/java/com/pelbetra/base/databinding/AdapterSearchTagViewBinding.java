/*
 * Binds adapter_search_tag_view, a FrameLayout row holding a RelativeLayout container and four
 * TextViews. Inflating creates the tree, and bind finds the five children in a fixed order. It
 * fails with the name of the first one it cannot find. Each field is final and is set once in the
 * constructor.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class AdapterSearchTagViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adapterSearchTagContainer;

  @NonNull
  public final TextView adapterSearchTagHashtagCount;

  /**
   * This field is a TextView, not an image view, so the view with this ID in the layout must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView adapterSearchTagIcon;

  @NonNull
  public final TextView adapterSearchTagPlacementView;

  @NonNull
  public final TextView adapterSearchTagText;

  private AdapterSearchTagViewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adapterSearchTagContainer,
      @NonNull TextView adapterSearchTagHashtagCount, @NonNull TextView adapterSearchTagIcon,
      @NonNull TextView adapterSearchTagPlacementView, @NonNull TextView adapterSearchTagText) {
    this.rootView = rootView;
    this.adapterSearchTagContainer = adapterSearchTagContainer;
    this.adapterSearchTagHashtagCount = adapterSearchTagHashtagCount;
    this.adapterSearchTagIcon = adapterSearchTagIcon;
    this.adapterSearchTagPlacementView = adapterSearchTagPlacementView;
    this.adapterSearchTagText = adapterSearchTagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get matching layout parameters,
    // and addView below attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_search_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchTagViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the current ID in id. For example, if the hashtag count view is
    // missing, the break happens with id set to that ID, and the icon, placement and text lookups
    // never run.
    missingId: {
      id = R.id.adapter_search_tag_container;
      RelativeLayout adapterSearchTagContainer = rootView.findViewById(id);
      if (adapterSearchTagContainer == null) {
        break missingId;
      }

      id = R.id.adapter_search_tag_hashtag_count;
      TextView adapterSearchTagHashtagCount = rootView.findViewById(id);
      if (adapterSearchTagHashtagCount == null) {
        break missingId;
      }

      id = R.id.adapter_search_tag_icon;
      TextView adapterSearchTagIcon = rootView.findViewById(id);
      if (adapterSearchTagIcon == null) {
        break missingId;
      }

      id = R.id.adapter_search_tag_placement_view;
      TextView adapterSearchTagPlacementView = rootView.findViewById(id);
      if (adapterSearchTagPlacementView == null) {
        break missingId;
      }

      id = R.id.adapter_search_tag_text;
      TextView adapterSearchTagText = rootView.findViewById(id);
      if (adapterSearchTagText == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null, and the root cast assumes a
      // FrameLayout at the top of the layout.
      return new AdapterSearchTagViewBinding((FrameLayout) rootView, adapterSearchTagContainer,
          adapterSearchTagHashtagCount, adapterSearchTagIcon, adapterSearchTagPlacementView,
          adapterSearchTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
