/*
 * Holds typed references to the fragment_edit_post layout: a ConstraintLayout content area, a
 * RecyclerView, two AutocompleteEditText fields and a ProgressBar, under a FrameLayout root.
 * inflate creates the view tree and delegates to bind. bind finds each view by ID in a fixed order
 * and stores it through the private constructor, or throws a NullPointerException naming the first
 * ID that is absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.AutocompleteEditText;

public final class FragmentEditPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the short ID content rather than a layout-prefixed one. findViewById returns the first
   * match in a depth-first walk from the root, so any earlier view in the tree with that ID would
   * be picked instead.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView fragmentEditPostAutocompleteRecycler;

  /**
   * The body and title share one view class but have separate IDs, so swapping them in the layout
   * would go unnoticed here.
   */
  @NonNull
  public final AutocompleteEditText fragmentEditPostBody;

  @NonNull
  public final AutocompleteEditText fragmentEditPostTitle;

  /**
   * Same short-ID matching applies as for content: the first view found with ID progress is used.
   */
  @NonNull
  public final ProgressBar progress;

  private FragmentEditPostBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout content,
      @NonNull RecyclerView fragmentEditPostAutocompleteRecycler,
      @NonNull AutocompleteEditText fragmentEditPostBody,
      @NonNull AutocompleteEditText fragmentEditPostTitle, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentEditPostAutocompleteRecycler = fragmentEditPostAutocompleteRecycler;
    this.fragmentEditPostBody = fragmentEditPostBody;
    this.fragmentEditPostTitle = fragmentEditPostTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done below, so bind always receives the
    // FrameLayout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_edit_post, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPostBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Lookup order fixes which ID is reported. If content and progress are both missing, content
      // is named.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fragment_edit_post_autocomplete_recycler;
      RecyclerView fragmentEditPostAutocompleteRecycler = rootView.findViewById(id);
      if (fragmentEditPostAutocompleteRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_edit_post_body;
      AutocompleteEditText fragmentEditPostBody = rootView.findViewById(id);
      if (fragmentEditPostBody == null) {
        break missingId;
      }

      id = R.id.fragment_edit_post_title;
      AutocompleteEditText fragmentEditPostTitle = rootView.findViewById(id);
      if (fragmentEditPostTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentEditPostBinding((FrameLayout) rootView, content,
          fragmentEditPostAutocompleteRecycler, fragmentEditPostBody, fragmentEditPostTitle,
          progress);
    }
    // id still holds the ID that failed. For example, with the title absent it holds
    // R.id.fragment_edit_post_title, and the message ends in id/fragment_edit_post_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
