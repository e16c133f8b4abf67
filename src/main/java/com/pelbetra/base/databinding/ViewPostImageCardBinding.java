/*
 * Binds the view_post_image_card layout into a parent the caller supplies and exposes eight
 * children, including the card container, image, text, URL, user and action views. inflate adds
 * the layout's views straight into that parent and then binds the parent itself, so the holder's
 * root is the parent and every lookup searches beneath it. bind checks the eight IDs in order and
 * throws on the first one not found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostActionView;
import com.pelbetra.base.views.PostImageView;
import com.pelbetra.base.views.PostTextView;
import com.pelbetra.base.views.PostUserView;
import com.pelbetra.base.views.UrlView;

public final class ViewPostImageCardBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was passed to bind, such as the parent
   * given to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PostActionView viewImagePostCardActionView;

  @NonNull
  public final CardView viewImagePostCardContainer;

  @NonNull
  public final PostImageView viewImagePostCardImageView;

  @NonNull
  public final TextView viewImagePostCardProcessing;

  @NonNull
  public final PostTextView viewImagePostCardText;

  @NonNull
  public final UrlView viewImagePostCardUrl;

  @NonNull
  public final PostUserView viewImagePostCardUserView;

  @NonNull
  public final View viewPostCardLowerDivider;

  private ViewPostImageCardBinding(@NonNull final View rootView,
      @NonNull final PostActionView viewImagePostCardActionView,
      @NonNull final CardView viewImagePostCardContainer,
      @NonNull final PostImageView viewImagePostCardImageView,
      @NonNull final TextView viewImagePostCardProcessing,
      @NonNull final PostTextView viewImagePostCardText,
      @NonNull final UrlView viewImagePostCardUrl,
      @NonNull final PostUserView viewImagePostCardUserView,
      @NonNull final View viewPostCardLowerDivider) {
    this.rootView = rootView;
    this.viewImagePostCardActionView = viewImagePostCardActionView;
    this.viewImagePostCardContainer = viewImagePostCardContainer;
    this.viewImagePostCardImageView = viewImagePostCardImageView;
    this.viewImagePostCardProcessing = viewImagePostCardProcessing;
    this.viewImagePostCardText = viewImagePostCardText;
    this.viewImagePostCardUrl = viewImagePostCardUrl;
    this.viewImagePostCardUserView = viewImagePostCardUserView;
    this.viewPostCardLowerDivider = viewPostCardLowerDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given, which after inflate is the caller's parent, not a view
    // created from this layout.
    return rootView;
  }

  @NonNull
  public static ViewPostImageCardBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Rejects a null parent with the message parent before inflation, because this class has no
    // detached inflate and the parent becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches into parent because parent is non-null. Its return value
    // is not used, and bind searches parent for the new children.
    inflater.inflate(R.layout.view_post_image_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostImageCardBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run action view, container, image view, processing, text, URL, user view, then
      // lower divider. id is set before each one, so a break reports the first missing view.
      id = R.id.view_image_post_card_action_view;
      final PostActionView viewImagePostCardActionView = rootView.findViewById(id);
      if (viewImagePostCardActionView == null) {
        break missingId;
      }

      id = R.id.view_image_post_card_container;
      final CardView viewImagePostCardContainer = rootView.findViewById(id);
      if (viewImagePostCardContainer == null) {
        break missingId;
      }

      id = R.id.view_image_post_card_image_view;
      final PostImageView viewImagePostCardImageView = rootView.findViewById(id);
      if (viewImagePostCardImageView == null) {
        break missingId;
      }

      id = R.id.view_image_post_card_processing;
      final TextView viewImagePostCardProcessing = rootView.findViewById(id);
      if (viewImagePostCardProcessing == null) {
        break missingId;
      }

      id = R.id.view_image_post_card_text;
      final PostTextView viewImagePostCardText = rootView.findViewById(id);
      if (viewImagePostCardText == null) {
        break missingId;
      }

      id = R.id.view_image_post_card_url;
      final UrlView viewImagePostCardUrl = rootView.findViewById(id);
      if (viewImagePostCardUrl == null) {
        break missingId;
      }

      id = R.id.view_image_post_card_user_view;
      final PostUserView viewImagePostCardUserView = rootView.findViewById(id);
      if (viewImagePostCardUserView == null) {
        break missingId;
      }

      id = R.id.view_post_card_lower_divider;
      final View viewPostCardLowerDivider = rootView.findViewById(id);
      if (viewPostCardLowerDivider == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so any view that holds all eight
      // IDs can be bound.
      return new ViewPostImageCardBinding(rootView, viewImagePostCardActionView,
          viewImagePostCardContainer, viewImagePostCardImageView, viewImagePostCardProcessing,
          viewImagePostCardText, viewImagePostCardUrl, viewImagePostCardUserView,
          viewPostCardLowerDivider);
    }
    // For example, if every view but the lower divider is found, id is still
    // view_post_card_lower_divider when the break lands here, and the message carries its resource
    // name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
