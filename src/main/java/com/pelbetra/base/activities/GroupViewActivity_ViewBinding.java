/*
 * Looks up each view by id under a root view and stores it in the matching field of a
 * GroupViewActivity, then on unbind nulls every field and drops the reference to the activity. The
 * one-argument constructor uses the window's decor view as the root, so it can only run once the
 * content layout is set. Each lookup is required: a missing id or a view of another type fails at
 * once with a message naming the field instead of leaving a null behind.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.GroupChatPill;
import com.pelbetra.base.views.GroupViewBottomBar;
import com.pelbetra.base.views.PostCreationMenu;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binds GroupViewActivity's annotated fields to the views of its content layout
 * (activity_group_view), and clears them again on unbind.
 */
public class GroupViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses a null here as the sign that the fields are already cleared.
   */
  private GroupViewActivity target;

  public GroupViewActivity_ViewBinding(GroupViewActivity target) {
    // The decor view covers the whole window, so ids are searched across the full window
    // hierarchy, not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any root that holds these ids, so the same activity can be bound
   * against a view other than the window.
   */
  public GroupViewActivity_ViewBinding(GroupViewActivity target, View source) {
    this.target = target;

    // Lookups run in order; if one fails, the constructor stops and the fields assigned before it
    // stay set.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_sliding_layout, "field 'slidingPaneLayout'", SlidingUpPanelLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.activity_group_view_bottom_bar, "field 'bottomBar'", GroupViewBottomBar.class);
    target.chatPill = Utils.findRequiredViewAsType(source, R.id.activity_group_view_chat_pill, "field 'chatPill'", GroupChatPill.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_group_view_view_pager, "field 'viewPager'", ViewPager.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.activity_group_view_main_container, "field 'mainContainer'", CoordinatorLayout.class);
    // Found without a type check, so any kind of view under this id is accepted, and the same
    // holds for groupHeaderLine.
    target.shadowView = Utils.findRequiredView(source, R.id.activity_group_view_shadow, "field 'shadowView'");
    // progressView is expected to be a RelativeLayout, not a ProgressBar; the ProgressBar bound
    // here is connection.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.activity_group_view_progress_bar, "field 'progressView'", RelativeLayout.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.activity_group_view_group_name, "field 'groupName'", TextView.class);
    target.groupInfo = Utils.findRequiredViewAsType(source, R.id.activity_group_view_group_info, "field 'groupInfo'", TextView.class);
    target.connection = Utils.findRequiredViewAsType(source, R.id.activity_group_view_connection, "field 'connection'", ProgressBar.class);
    target.postCreationBar = Utils.findRequiredViewAsType(source, R.id.activity_group_view_creation_view, "field 'postCreationBar'", PostCreationMenu.class);
    target.groupHeader = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header, "field 'groupHeader'", FrameLayout.class);
    target.groupHeaderImage = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_image, "field 'groupHeaderImage'", ImageView.class);
    target.groupHeaderName = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_name, "field 'groupHeaderName'", TextView.class);
    target.groupHeaderLine = Utils.findRequiredView(source, R.id.activity_group_view_header_line, "field 'groupHeaderLine'");
    target.groupHeaderBio = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_bio, "field 'groupHeaderBio'", TextView.class);
    target.groupHeaderInvite = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_invite, "field 'groupHeaderInvite'", TextView.class);
    target.groupHeaderSettings = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_settings, "field 'groupHeaderSettings'", TextView.class);
    target.groupHeaderShop = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_shop, "field 'groupHeaderShop'", TextView.class);
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.activity_group_view_toolbar_menu, "field 'toolbarButton'", ImageButton.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_name_layout, "field 'nameLayout'", RelativeLayout.class);
    target.groupHeaderContainer = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_container, "field 'groupHeaderContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the binder's own reference can be dropped before the activity's fields
    // are cleared.
    GroupViewActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still reads these fields gets null, so nothing may touch
    // them after unbind.
    target.toolbarLayout = null;
    target.appBarLayout = null;
    target.slidingPaneLayout = null;
    target.bottomBar = null;
    target.chatPill = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mainContainer = null;
    target.shadowView = null;
    target.progressView = null;
    target.groupName = null;
    target.groupInfo = null;
    target.connection = null;
    target.postCreationBar = null;
    target.groupHeader = null;
    target.groupHeaderImage = null;
    target.groupHeaderName = null;
    target.groupHeaderLine = null;
    target.groupHeaderBio = null;
    target.groupHeaderInvite = null;
    target.groupHeaderSettings = null;
    target.groupHeaderShop = null;
    target.toolbarButton = null;
    target.nameLayout = null;
    target.groupHeaderContainer = null;
  }
}
