/*
 * Binds the fragment_conversations layout, rooted at a LinearLayout, to typed fields. These cover
 * an app bar, a swipe-refresh container, a toolbar with its center area, left and right image
 * buttons and title, and a zero-state layout. Both inflate overloads build the tree and hand its
 * root to bind, which finds the eight views by id in declaration order. The instance exists only
 * when all are found. If one is absent, the search stops and a NullPointerException names that
 * view's resource.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public final class FragmentConversationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; not found by id but cast from the view bind receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout fragmentConversationAppbar;

  @NonNull
  public final SwipeRefreshLayout fragmentConversationSwipeRefresh;

  /**
   * Like every field, found by a search that starts at rootView, so the layout may place it
   * anywhere below the root.
   */
  @NonNull
  public final Toolbar fragmentConversationToolbar;

  /**
   * A LinearLayout serves as the center button, while the left and right buttons are image views.
   */
  @NonNull
  public final LinearLayout fragmentConversationToolbarBtnCenter;

  @NonNull
  public final AppCompatImageView fragmentConversationToolbarBtnLeft;

  @NonNull
  public final AppCompatImageView fragmentConversationToolbarBtnRight;

  @NonNull
  public final AppCompatTextView fragmentConversationToolbarTitle;

  @NonNull
  public final ZeroStateLayout fragmentConversationsZeroStateLayout;

  /**
   * Private constructor: instances come only from bind, with every view already checked non-null.
   */
  private FragmentConversationsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout fragmentConversationAppbar,
      @NonNull SwipeRefreshLayout fragmentConversationSwipeRefresh,
      @NonNull Toolbar fragmentConversationToolbar,
      @NonNull LinearLayout fragmentConversationToolbarBtnCenter,
      @NonNull AppCompatImageView fragmentConversationToolbarBtnLeft,
      @NonNull AppCompatImageView fragmentConversationToolbarBtnRight,
      @NonNull AppCompatTextView fragmentConversationToolbarTitle,
      @NonNull ZeroStateLayout fragmentConversationsZeroStateLayout) {
    this.rootView = rootView;
    this.fragmentConversationAppbar = fragmentConversationAppbar;
    this.fragmentConversationSwipeRefresh = fragmentConversationSwipeRefresh;
    this.fragmentConversationToolbar = fragmentConversationToolbar;
    this.fragmentConversationToolbarBtnCenter = fragmentConversationToolbarBtnCenter;
    this.fragmentConversationToolbarBtnLeft = fragmentConversationToolbarBtnLeft;
    this.fragmentConversationToolbarBtnRight = fragmentConversationToolbarBtnRight;
    this.fragmentConversationToolbarTitle = fragmentConversationToolbarTitle;
    this.fragmentConversationsZeroStateLayout = fragmentConversationsZeroStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated LinearLayout root itself, not the parent,
    // and bind casts that root.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    // The manual attach needs a parent; passing null with true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break it names the first absent view.
      // For example, a missing right button means five views were found and id is
      // R.id.fragment_conversation_toolbar_btn_right. The title and zero-state lookups then never
      // happen.
      id = R.id.fragment_conversation_appbar;
      AppBarLayout fragmentConversationAppbar = rootView.findViewById(id);
      if (fragmentConversationAppbar == null) {
        break missingId;
      }

      id = R.id.fragment_conversation_swipe_refresh;
      SwipeRefreshLayout fragmentConversationSwipeRefresh = rootView.findViewById(id);
      if (fragmentConversationSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_conversation_toolbar;
      Toolbar fragmentConversationToolbar = rootView.findViewById(id);
      if (fragmentConversationToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_conversation_toolbar_btn_center;
      LinearLayout fragmentConversationToolbarBtnCenter = rootView.findViewById(id);
      if (fragmentConversationToolbarBtnCenter == null) {
        break missingId;
      }

      id = R.id.fragment_conversation_toolbar_btn_left;
      AppCompatImageView fragmentConversationToolbarBtnLeft = rootView.findViewById(id);
      if (fragmentConversationToolbarBtnLeft == null) {
        break missingId;
      }

      id = R.id.fragment_conversation_toolbar_btn_right;
      AppCompatImageView fragmentConversationToolbarBtnRight = rootView.findViewById(id);
      if (fragmentConversationToolbarBtnRight == null) {
        break missingId;
      }

      id = R.id.fragment_conversation_toolbar_title;
      AppCompatTextView fragmentConversationToolbarTitle = rootView.findViewById(id);
      if (fragmentConversationToolbarTitle == null) {
        break missingId;
      }

      id = R.id.fragment_conversations_zero_state_layout;
      ZeroStateLayout fragmentConversationsZeroStateLayout = rootView.findViewById(id);
      if (fragmentConversationsZeroStateLayout == null) {
        break missingId;
      }

      // The cast follows all eight lookups, so a root that is not a LinearLayout gives
      // ClassCastException rather than the missing-view error.
      return new FragmentConversationsBinding((LinearLayout) rootView, fragmentConversationAppbar,
          fragmentConversationSwipeRefresh, fragmentConversationToolbar,
          fragmentConversationToolbarBtnCenter, fragmentConversationToolbarBtnLeft,
          fragmentConversationToolbarBtnRight, fragmentConversationToolbarTitle,
          fragmentConversationsZeroStateLayout);
    }
    // Turns the int id into its package:id/entry name, such as one ending in
    // id/fragment_conversations_zero_state_layout. That name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
