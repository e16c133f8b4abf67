/*
 * Holds the inflated delegate_post_video layout and its VideoPostThumbnailCardView, which is found
 * once so callers avoid repeated lookups. Callers either call inflate, which builds the tree and
 * then hands it to bind, or call bind directly on an existing FrameLayout-rooted view. An absent
 * child stops construction with an exception that names it.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.VideoPostThumbnailCardView;

public final class DelegatePostVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoPostThumbnailCardView delegatePostVideoCard;

  private DelegatePostVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPostThumbnailCardView delegatePostVideoCard) {
    this.rootView = rootView;
    this.delegatePostVideoCard = delegatePostVideoCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegatePostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegatePostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegatePostVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      VideoPostThumbnailCardView delegatePostVideoCard = rootView.findViewById(id = R.id.delegate_post_video_card);
      if (delegatePostVideoCard == null) {
        break missingId;
      }

      return new DelegatePostVideoBinding((FrameLayout) rootView, delegatePostVideoCard);
    }
    // Reached only through the break above, so id is always the card's id here. getResourceName
    // turns that id into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
