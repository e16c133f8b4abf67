/*
 * Holds typed references to the seven child views of the video post thumbnail card and builds them
 * by looking each one up by resource ID. Unlike the other bindings here, inflate puts the layout's
 * views straight into the caller's parent and then binds against that parent, so the parent
 * becomes the root. bind must find every child, or it throws before any binding object exists.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostActionView;
import com.pelbetra.base.views.PostTextView;
import com.pelbetra.base.views.PostUserView;
import com.pelbetra.base.views.PostVideoThumbnailView;
import com.pelbetra.base.views.UrlView;

import java.util.Objects;

public final class ViewPostVideoThumbCardBinding implements ViewBinding {
  /**
   * This is the view that bind was called with. After inflate it is the caller's parent, not a
   * view created from the layout, which is why it is typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewPostCardLowerDivider;

  @NonNull
  public final PostActionView viewVideoPostThumbCardActionView;

  @NonNull
  public final TextView viewVideoPostThumbCardProcessing;

  @NonNull
  public final PostTextView viewVideoPostThumbCardText;

  @NonNull
  public final UrlView viewVideoPostThumbCardUrl;

  @NonNull
  public final PostUserView viewVideoPostThumbCardUserView;

  @NonNull
  public final PostVideoThumbnailView viewVideoPostThumbCardVideoView;

  /**
   * Private, so instances come only from bind, which has already checked each reference for null.
   */
  private ViewPostVideoThumbCardBinding(@NonNull View rootView,
      @NonNull View viewPostCardLowerDivider,
      @NonNull PostActionView viewVideoPostThumbCardActionView,
      @NonNull TextView viewVideoPostThumbCardProcessing,
      @NonNull PostTextView viewVideoPostThumbCardText, @NonNull UrlView viewVideoPostThumbCardUrl,
      @NonNull PostUserView viewVideoPostThumbCardUserView,
      @NonNull PostVideoThumbnailView viewVideoPostThumbCardVideoView) {
    this.rootView = rootView;
    this.viewPostCardLowerDivider = viewPostCardLowerDivider;
    this.viewVideoPostThumbCardActionView = viewVideoPostThumbCardActionView;
    this.viewVideoPostThumbCardProcessing = viewVideoPostThumbCardProcessing;
    this.viewVideoPostThumbCardText = viewVideoPostThumbCardText;
    this.viewVideoPostThumbCardUrl = viewVideoPostThumbCardUrl;
    this.viewVideoPostThumbCardUserView = viewVideoPostThumbCardUserView;
    this.viewVideoPostThumbCardVideoView = viewVideoPostThumbCardVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostVideoThumbCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and the parent then serves as
    // the binding's root. A null parent fails here with a NullPointerException that names the
    // parameter.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent. Its return value is dropped
    // because bind searches from parent.
    inflater.inflate(R.layout.view_post_video_thumb_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostVideoThumbCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so when a lookup returns null and the block
    // is left, id names exactly that missing view. Checks run in a fixed order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.view_post_card_lower_divider;
      View viewPostCardLowerDivider = rootView.findViewById(id);
      if (viewPostCardLowerDivider == null) {
        break missingId;
      }

      id = R.id.view_video_post_thumb_card_action_view;
      // findViewById is generic, so this assignment casts its result. A view that has this ID but
      // a different class causes a ClassCastException, not the missing-view error.
      PostActionView viewVideoPostThumbCardActionView = rootView.findViewById(id);
      if (viewVideoPostThumbCardActionView == null) {
        break missingId;
      }

      id = R.id.view_video_post_thumb_card_processing;
      TextView viewVideoPostThumbCardProcessing = rootView.findViewById(id);
      if (viewVideoPostThumbCardProcessing == null) {
        break missingId;
      }

      id = R.id.view_video_post_thumb_card_text;
      PostTextView viewVideoPostThumbCardText = rootView.findViewById(id);
      if (viewVideoPostThumbCardText == null) {
        break missingId;
      }

      id = R.id.view_video_post_thumb_card_url;
      UrlView viewVideoPostThumbCardUrl = rootView.findViewById(id);
      if (viewVideoPostThumbCardUrl == null) {
        break missingId;
      }

      id = R.id.view_video_post_thumb_card_user_view;
      PostUserView viewVideoPostThumbCardUserView = rootView.findViewById(id);
      if (viewVideoPostThumbCardUserView == null) {
        break missingId;
      }

      id = R.id.view_video_post_thumb_card_video_view;
      PostVideoThumbnailView viewVideoPostThumbCardVideoView = rootView.findViewById(id);
      if (viewVideoPostThumbCardVideoView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ViewPostVideoThumbCardBinding(rootView, viewPostCardLowerDivider,
          viewVideoPostThumbCardActionView, viewVideoPostThumbCardProcessing,
          viewVideoPostThumbCardText, viewVideoPostThumbCardUrl, viewVideoPostThumbCardUserView,
          viewVideoPostThumbCardVideoView);
    }
    // Turns the failing ID into its full name, package:id/entry. For example, if the processing
    // TextView is absent, the message ends with the name of view_video_post_thumb_card_processing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
