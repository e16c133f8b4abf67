/*
 * Connects a TabBarView to the views in its layout. It fills the bubble, border and tabButtons
 * fields and gives each tab button a click listener that calls the matching handler. The profile
 * button also gets a long-click listener, and the bottom bar gets a touch listener. Every view
 * that receives a listener is kept in its own field, so unbind can detach exactly those listeners
 * later. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.pelbetra.base.views;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

public class TabBarView_ViewBinding implements Unbinder {
  private TabBarView target;

  private View feedButtonView;

  private View discoverButtonView;

  private View createButtonView;

  private View activityButtonView;

  private View profileButtonView;

  private View bottomBarView;

  public TabBarView_ViewBinding(TabBarView target) {
    // Passing target as the source means the ids are searched among the tab bar's own child views.
    this(target, target);
  }

  public TabBarView_ViewBinding(final TabBarView target, View source) {
    this.target = target;

    View view;
    target.bubble = Utils.findRequiredViewAsType(source, R.id.view_tab_bar_activity_bubble, "field 'bubble'", LinearLayout.class);
    target.border = Utils.findRequiredViewAsType(source, R.id.view_tab_bar_user_border, "field 'border'", CircleView.class);
    view = Utils.findRequiredView(source, R.id.view_tab_bar_feed, "method 'onFeedClick'");
    feedButtonView = view;
    // Each click is forwarded through a debouncing listener, so a quick repeat tap does not call
    // the tab handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_discover, "method 'onDiscoverClick'");
    discoverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_create, "method 'onCreateClick'");
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_activity, "method 'onActivityClick'");
    activityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityClick();
      }
    });
    // This button carries both a click and a long-click listener, so the description names both
    // methods and unbind has to clear both.
    view = Utils.findRequiredView(source, R.id.view_tab_bar_user, "method 'onProfileClick' and method 'onProfileLongClick'");
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    // A plain listener is used for the long press. Its result is onProfileLongClick's boolean,
    // which is false when TabBarView has no listener, leaving the press unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onProfileLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_bottom_bar, "method 'onTouch'");
    bottomBarView = view;
    // TabBarView.onTouch returns true for every event, so each touch on the bottom bar is consumed
    // there and does not reach views behind it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    // The five buttons are looked up again in the order feed, discover, create, activity, profile.
    // This keeps each array index equal to its TAB_ constant (0 to 4), which drawColorFilter and
    // setUser rely on, for example tabButtons[4] being the profile button.
    target.tabButtons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.view_tab_bar_feed, "field 'tabButtons'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.view_tab_bar_discover, "field 'tabButtons'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.view_tab_bar_create, "field 'tabButtons'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.view_tab_bar_activity, "field 'tabButtons'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.view_tab_bar_user, "field 'tabButtons'", AppCompatImageButton.class));
  }

  @Override
  public void unbind() {
    TabBarView target = this.target;
    // This check stops a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bubble = null;
    target.border = null;
    target.tabButtons = null;

    feedButtonView.setOnClickListener(null);
    feedButtonView = null;
    discoverButtonView.setOnClickListener(null);
    discoverButtonView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    activityButtonView.setOnClickListener(null);
    activityButtonView = null;
    profileButtonView.setOnClickListener(null);
    // The profile button is the only view with two listeners, so both are removed before the
    // reference is dropped.
    profileButtonView.setOnLongClickListener(null);
    profileButtonView = null;
    // The bottom bar used a touch listener rather than a click listener, so the touch setter is
    // the one reset.
    bottomBarView.setOnTouchListener(null);
    bottomBarView = null;
  }
}
