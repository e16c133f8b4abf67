/*
 * Inflates the view_chat_conversation_label layout and collects its two required text views into a
 * holder of final references. Both inflate overloads end in bind, which looks the ids up under the
 * root in a fixed order. It then either builds the holder or throws an exception naming the first
 * id it could not find.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewChatConversationLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView viewChatConversationLabelDetails;

  @NonNull
  public final AppCompatTextView viewChatConversationLabelNames;

  private ViewChatConversationLabelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView viewChatConversationLabelDetails,
      @NonNull AppCompatTextView viewChatConversationLabelNames) {
    this.rootView = rootView;
    this.viewChatConversationLabelDetails = viewChatConversationLabelDetails;
    this.viewChatConversationLabelNames = viewChatConversationLabelNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatConversationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root it returns is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatConversationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attaching
    // is done by the addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_chat_conversation_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatConversationLabelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out with id still set to the missing id. For example, if the details
    // view exists but the names view does not, the message names the names id.
    missingId: {
      id = R.id.view_chat_conversation_label_details;
      AppCompatTextView viewChatConversationLabelDetails = rootView.findViewById(id);
      if (viewChatConversationLabelDetails == null) {
        break missingId;
      }

      id = R.id.view_chat_conversation_label_names;
      AppCompatTextView viewChatConversationLabelNames = rootView.findViewById(id);
      if (viewChatConversationLabelNames == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // even after both lookups succeed.
      return new ViewChatConversationLabelBinding((LinearLayout) rootView,
          viewChatConversationLabelDetails, viewChatConversationLabelNames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
