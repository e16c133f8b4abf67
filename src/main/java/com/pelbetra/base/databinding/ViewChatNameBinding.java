/*
 * Inflates the view_chat_name layout and binds its single required TextView. Both inflate
 * overloads end in bind, which returns a holder of the root and that text view or throws naming
 * the missing id.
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

public final class ViewChatNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewGroupChatNameName;

  private ViewChatNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewGroupChatNameName) {
    this.rootView = rootView;
    this.viewGroupChatNameName = viewGroupChatNameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatNameBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Only one id is searched, so any break means that TextView was not found under the root.
    missingId: {
      id = R.id.view_group_chat_name_name;
      TextView viewGroupChatNameName = rootView.findViewById(id);
      if (viewGroupChatNameName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ViewChatNameBinding((LinearLayout) rootView, viewGroupChatNameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
