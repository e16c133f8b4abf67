/*
 * Wraps the delegate_group_chat_timestamp layout so callers reach its LinearLayout root and its
 * one timestamp TextView without repeated lookups. Both inflate overloads end in bind. bind finds
 * the text view once and returns an immutable holder, or throws naming the missing id.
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

public final class DelegateGroupChatTimestampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delegateGroupChatTimestampText;

  private DelegateGroupChatTimestampBinding(@NonNull LinearLayout rootView,
      @NonNull TextView delegateGroupChatTimestampText) {
    this.rootView = rootView;
    this.delegateGroupChatTimestampText = delegateGroupChatTimestampText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateGroupChatTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateGroupChatTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only lends layout parameters here.
    // Attachment happens below through addView, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.delegate_group_chat_timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateGroupChatTimestampBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.delegate_group_chat_timestamp_text;
      TextView delegateGroupChatTimestampText = rootView.findViewById(id);
      if (delegateGroupChatTimestampText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other class throws
      // ClassCastException here instead of producing a binding.
      return new DelegateGroupChatTimestampBinding((LinearLayout) rootView,
          delegateGroupChatTimestampText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
