/*
 * Wraps the view_multi_media_icon layout in a typed holder that exposes its root RelativeLayout
 * and its one text view. Both inflate overloads build the layout and pass its root to bind. bind
 * looks the text view up once, fails fast if it is absent, and stores both references for later
 * use.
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

public final class ViewMultiMediaIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView viewMultiMediaIconText;

  private ViewMultiMediaIconBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView viewMultiMediaIconText) {
    this.rootView = rootView;
    this.viewMultiMediaIconText = viewMultiMediaIconText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiMediaIconBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiMediaIconBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params, and then
    // attaches by hand. When attachToParent is true, parent must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.view_multi_media_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiMediaIconBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_multi_media_icon_text;
      final AppCompatTextView viewMultiMediaIconText = rootView.findViewById(id);
      if (viewMultiMediaIconText == null) {
        break missingId;
      }

      return new ViewMultiMediaIconBinding((RelativeLayout) rootView, viewMultiMediaIconText);
    }
    // Only the break reaches this line, so id still holds the lookup that failed, and its resource
    // name goes into the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
