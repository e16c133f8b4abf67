/*
 * Binds InviteFragment's views by id and wires three click handlers to the fragment's methods,
 * then undoes all of it in unbind. The constructor looks up each required view and casts it to the
 * field's type. For the share box, the info text and the action button it also keeps the view, so
 * the listener can be removed later. unbind works once; a second call throws.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public class InviteFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the bindings as already cleared.
   */
  private InviteFragment target;

  /**
   * The clickable views are kept apart from the target because unbind nulls the target's fields
   * before it removes the listeners.
   */
  private View shareBoxClickView;

  private View txtInfoClickView;

  private View btnActionClickView;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // description goes into that error message.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_invite_nav, "field 'navBar'", HoneyNavigationView.class);
    target.shareLink = Utils.findRequiredViewAsType(source, R.id.fragment_invite_link_url, "field 'shareLink'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.fragment_invite_link_box, "field 'shareBox' and method 'onClickShare'");
    target.shareBox = Utils.castView(view, R.id.fragment_invite_link_box, "field 'shareBox'", RoundRectView.class);
    shareBoxClickView = view;
    // A debounced listener keeps a quick double-tap from running onClickShare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.fragment_invite_link_box_icon, "field 'shareIcon'", ImageView.class);
    target.shareDetail = Utils.findRequiredViewAsType(source, R.id.fragment_invite_link_detail, "field 'shareDetail'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.fragment_invite_header, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invite_info, "field 'txtInfo' and method 'onClickControlCenter'");
    target.txtInfo = Utils.castView(view, R.id.fragment_invite_info, "field 'txtInfo'", TextView.class);
    txtInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControlCenter();
      }
    });
    target.btnSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_invite_sub_action, "field 'btnSubAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invite_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_invite_action, "field 'btnAction'", HoneyActionView.class);
    btnActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // A second unbind fails right away instead of reaching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.shareLink = null;
    target.shareBox = null;
    target.shareIcon = null;
    target.shareDetail = null;
    target.txtHeader = null;
    target.txtInfo = null;
    target.btnSubAction = null;
    target.btnAction = null;

    // Removing each listener drops its reference to the target, so the views no longer keep the
    // fragment reachable after unbind.
    shareBoxClickView.setOnClickListener(null);
    shareBoxClickView = null;
    txtInfoClickView.setOnClickListener(null);
    txtInfoClickView = null;
    btnActionClickView.setOnClickListener(null);
    btnActionClickView = null;
  }
}
