/*
 * Holds the views of adapter_autocomplete_hashtag_view, a LinearLayout row whose one TextView,
 * hashtag, is looked up once in bind and kept as a final field for reuse.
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

public final class AdapterAutocompleteHashtagViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hashtag;

  private AdapterAutocompleteHashtagViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hashtag) {
    this.rootView = rootView;
    this.hashtag = hashtag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAutocompleteHashtagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAutocompleteHashtagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false gives the row layout parameters from that
    // parent, and attaching happens only through the addView call below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_autocomplete_hashtag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAutocompleteHashtagViewBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants, and a null result means the layout lacks
    // this ID, so the code throws instead of returning a binding with a null field.
    TextView hashtag = rootView.findViewById(R.id.hashtag);
    if (hashtag == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hashtag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterAutocompleteHashtagViewBinding((LinearLayout) rootView, hashtag);
  }
}
