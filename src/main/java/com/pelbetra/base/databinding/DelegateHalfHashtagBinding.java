/*
 * Binds the delegate_half_hashtag layout, a FrameLayout root with two TextViews and a rounded user
 * icon, into final fields. inflate creates the tree and passes it to bind. bind resolves
 * description, hashtag and icon in that order and throws at the first missing one. Callers that
 * already hold an inflated view can call bind directly and skip inflation.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class DelegateHalfHashtagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView delegateHalfHashtagDescription;

  @NonNull
  public final TextView delegateHalfHashtagHashtag;

  @NonNull
  public final AppCompatRoundedImageView delegateHalfHashtagUserIcon;

  private DelegateHalfHashtagBinding(@NonNull FrameLayout rootView,
      @NonNull TextView delegateHalfHashtagDescription,
      @NonNull TextView delegateHalfHashtagHashtag,
      @NonNull AppCompatRoundedImageView delegateHalfHashtagUserIcon) {
    this.rootView = rootView;
    this.delegateHalfHashtagDescription = delegateHalfHashtagDescription;
    this.delegateHalfHashtagHashtag = delegateHalfHashtagHashtag;
    this.delegateHalfHashtagUserIcon = delegateHalfHashtagUserIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHalfHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHalfHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand rather than by the inflater, so a parent passed with
    // attachToParent false only shapes layout parameters. A null parent with true fails at
    // addView.
    View root = inflater.inflate(R.layout.delegate_half_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHalfHashtagBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // If the description and hashtag resolve but the user icon does not, id ends as
    // R.id.delegate_half_hashtag_user_icon. That resource's name is what the exception reports.
    missingId: {
      id = R.id.delegate_half_hashtag_description;
      TextView delegateHalfHashtagDescription = rootView.findViewById(id);
      if (delegateHalfHashtagDescription == null) {
        break missingId;
      }

      id = R.id.delegate_half_hashtag_hashtag;
      TextView delegateHalfHashtagHashtag = rootView.findViewById(id);
      if (delegateHalfHashtagHashtag == null) {
        break missingId;
      }

      id = R.id.delegate_half_hashtag_user_icon;
      AppCompatRoundedImageView delegateHalfHashtagUserIcon = rootView.findViewById(id);
      if (delegateHalfHashtagUserIcon == null) {
        break missingId;
      }

      // This layout's root is cast to FrameLayout; a root of another class throws
      // ClassCastException here.
      return new DelegateHalfHashtagBinding((FrameLayout) rootView, delegateHalfHashtagDescription,
          delegateHalfHashtagHashtag, delegateHalfHashtagUserIcon);
    }
    // The name is looked up only on failure, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
