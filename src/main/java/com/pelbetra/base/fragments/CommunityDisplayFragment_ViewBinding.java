/*
 * Connects a CommunityDisplayFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the declared widget type, stores it on the fragment, and routes
 * the action button's clicks to onClickAction. unbind reverses this by clearing the fragment's
 * view fields and the click listener, and it may be called only once per binding.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyNavigationView;

public class CommunityDisplayFragment_ViewBinding implements Unbinder {
  private CommunityDisplayFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view that the constructor
   * wired.
   */
  private View btnActionView;

  @UiThread
  public CommunityDisplayFragment_ViewBinding(final CommunityDisplayFragment target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpImage = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_image, "field 'inpImage'", HoneyInputImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_header, "field 'txtHeader'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_info, "field 'txtInfo'", TextView.class);
    target.txtSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_sub_action, "field 'txtSubAction'", TextView.class);
    // Looked up as a plain View first because the same object serves as both the btnAction field
    // and the click target. A missing view throws with this description in its message.
    view = Utils.findRequiredView(source, R.id.fragment_community_display_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_community_display_action, "field 'btnAction'", HoneyActionView.class);
    btnActionView = view;
    // Debounced so a quick double tap does not run onClickAction twice.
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
    CommunityDisplayFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.inpImage = null;
    target.txtHeader = null;
    target.txtInfo = null;
    target.txtSubAction = null;
    target.btnAction = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
