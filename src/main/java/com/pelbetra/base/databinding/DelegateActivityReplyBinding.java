/*
 * Exposes the five required children of the delegate_activity_reply layout as non-null final
 * fields, alongside its RelativeLayout root. Control runs from inflate, or from a direct call,
 * into bind. Bind checks the IDs one at a time and either constructs the holder or throws, naming
 * the first ID it could not find. Nothing is cached between calls; each bind does fresh lookups on
 * the view it is given.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ActivityActionView;
import com.pelbetra.base.views.ActivityBubbleView;
import com.pelbetra.base.views.UserViewRounded;

public final class DelegateActivityReplyBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityActionView delegateActivityReplyActionView;

  @NonNull
  public final ActivityBubbleView delegateActivityReplyContentContainer;

  @NonNull
  public final TextView delegateActivityReplyDescription;

  @NonNull
  public final UserViewRounded delegateActivityReplyUserView;

  @NonNull
  public final RelativeLayout delegateActivityReplyViewGroup;

  private DelegateActivityReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityActionView delegateActivityReplyActionView,
      @NonNull ActivityBubbleView delegateActivityReplyContentContainer,
      @NonNull TextView delegateActivityReplyDescription,
      @NonNull UserViewRounded delegateActivityReplyUserView,
      @NonNull RelativeLayout delegateActivityReplyViewGroup) {
    this.rootView = rootView;
    this.delegateActivityReplyActionView = delegateActivityReplyActionView;
    this.delegateActivityReplyContentContainer = delegateActivityReplyContentContainer;
    this.delegateActivityReplyDescription = delegateActivityReplyDescription;
    this.delegateActivityReplyUserView = delegateActivityReplyUserView;
    this.delegateActivityReplyViewGroup = delegateActivityReplyViewGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateActivityReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateActivityReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent. Passing false defers
    // attachment to the check below, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.delegate_activity_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateActivityReplyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report the ID that failed.
    int id;
    // The labelled block lets each failed check jump straight to the error path with one break.
    // The label shares its name with the string variable below, which Java allows because labels
    // have their own namespace.
    missingId: {
      id = R.id.delegate_activity_reply_action_view;
      ActivityActionView delegateActivityReplyActionView = rootView.findViewById(id);
      if (delegateActivityReplyActionView == null) {
        break missingId;
      }

      id = R.id.delegate_activity_reply_content_container;
      ActivityBubbleView delegateActivityReplyContentContainer = rootView.findViewById(id);
      if (delegateActivityReplyContentContainer == null) {
        break missingId;
      }

      id = R.id.delegate_activity_reply_description;
      TextView delegateActivityReplyDescription = rootView.findViewById(id);
      if (delegateActivityReplyDescription == null) {
        break missingId;
      }

      id = R.id.delegate_activity_reply_user_view;
      UserViewRounded delegateActivityReplyUserView = rootView.findViewById(id);
      if (delegateActivityReplyUserView == null) {
        break missingId;
      }

      id = R.id.delegate_activity_reply_view_group;
      RelativeLayout delegateActivityReplyViewGroup = rootView.findViewById(id);
      if (delegateActivityReplyViewGroup == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DelegateActivityReplyBinding((RelativeLayout) rootView,
          delegateActivityReplyActionView, delegateActivityReplyContentContainer,
          delegateActivityReplyDescription, delegateActivityReplyUserView,
          delegateActivityReplyViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
