/*
 * Wraps the view_post_creation_menu layout: a RelativeLayout root with a bar, an overlay view and
 * five image buttons for gallery, image, live, text and video. inflate creates the tree, bind
 * resolves all seven children, and the private constructor stores them, so every field is set
 * once. A missing child stops binding with an exception rather than leaving a partly filled
 * holder.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewPostCreationMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout viewPostCreationMenuBar;

  @NonNull
  public final AppCompatImageButton viewPostCreationMenuGallery;

  @NonNull
  public final AppCompatImageButton viewPostCreationMenuImage;

  @NonNull
  public final AppCompatImageButton viewPostCreationMenuLive;

  @NonNull
  public final View viewPostCreationMenuOverlay;

  @NonNull
  public final AppCompatImageButton viewPostCreationMenuText;

  @NonNull
  public final AppCompatImageButton viewPostCreationMenuVideo;

  private ViewPostCreationMenuBinding(@NonNull final RelativeLayout rootView,
      @NonNull final LinearLayout viewPostCreationMenuBar,
      @NonNull final AppCompatImageButton viewPostCreationMenuGallery,
      @NonNull final AppCompatImageButton viewPostCreationMenuImage,
      @NonNull final AppCompatImageButton viewPostCreationMenuLive,
      @NonNull final View viewPostCreationMenuOverlay,
      @NonNull final AppCompatImageButton viewPostCreationMenuText,
      @NonNull final AppCompatImageButton viewPostCreationMenuVideo) {
    this.rootView = rootView;
    this.viewPostCreationMenuBar = viewPostCreationMenuBar;
    this.viewPostCreationMenuGallery = viewPostCreationMenuGallery;
    this.viewPostCreationMenuImage = viewPostCreationMenuImage;
    this.viewPostCreationMenuLive = viewPostCreationMenuLive;
    this.viewPostCreationMenuOverlay = viewPostCreationMenuOverlay;
    this.viewPostCreationMenuText = viewPostCreationMenuText;
    this.viewPostCreationMenuVideo = viewPostCreationMenuVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostCreationMenuBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflation with no parent, so the root has none of the layout params a parent would
    // generate until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostCreationMenuBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so bind receives the menu root, not the parent. addView attaches it
    // afterwards and throws if attachToParent is true with a null parent.
    final View root = inflater.inflate(R.layout.view_post_creation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostCreationMenuBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run bar, gallery, image, live, overlay, text, then video, with id reassigned
      // before each one, so the first absent child is the one reported.
      id = R.id.view_post_creation_menu_bar;
      final LinearLayout viewPostCreationMenuBar = rootView.findViewById(id);
      if (viewPostCreationMenuBar == null) {
        break missingId;
      }

      id = R.id.view_post_creation_menu_gallery;
      final AppCompatImageButton viewPostCreationMenuGallery = rootView.findViewById(id);
      if (viewPostCreationMenuGallery == null) {
        break missingId;
      }

      id = R.id.view_post_creation_menu_image;
      final AppCompatImageButton viewPostCreationMenuImage = rootView.findViewById(id);
      if (viewPostCreationMenuImage == null) {
        break missingId;
      }

      id = R.id.view_post_creation_menu_live;
      final AppCompatImageButton viewPostCreationMenuLive = rootView.findViewById(id);
      if (viewPostCreationMenuLive == null) {
        break missingId;
      }

      id = R.id.view_post_creation_menu_overlay;
      // The overlay is typed as a plain View, so any view class under this ID passes; only a
      // missing ID breaks out.
      final View viewPostCreationMenuOverlay = rootView.findViewById(id);
      if (viewPostCreationMenuOverlay == null) {
        break missingId;
      }

      id = R.id.view_post_creation_menu_text;
      final AppCompatImageButton viewPostCreationMenuText = rootView.findViewById(id);
      if (viewPostCreationMenuText == null) {
        break missingId;
      }

      id = R.id.view_post_creation_menu_video;
      final AppCompatImageButton viewPostCreationMenuVideo = rootView.findViewById(id);
      if (viewPostCreationMenuVideo == null) {
        break missingId;
      }

      // All seven children were found; the cast now requires the root to be a RelativeLayout or
      // throws ClassCastException.
      return new ViewPostCreationMenuBinding((RelativeLayout) rootView, viewPostCreationMenuBar,
          viewPostCreationMenuGallery, viewPostCreationMenuImage, viewPostCreationMenuLive,
          viewPostCreationMenuOverlay, viewPostCreationMenuText, viewPostCreationMenuVideo);
    }
    // For example, if only the video button is missing, the six earlier lookups succeed, id stays
    // at view_post_creation_menu_video, and its resource name ends the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
