/*
 * Connects CommunityCreationFragment to its layout: the constructor finds each required view in
 * the source view by id, stores it in the matching fragment field, and attaches debounced click
 * listeners to the image and action views that call onClickImage and onClickAction. unbind
 * reverses all of this, clearing every field and both listeners, and throws if it is called a
 * second time.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class CommunityCreationFragment_ViewBinding implements Unbinder {
  private CommunityCreationFragment target;

  /**
   * These two views are kept only so unbind can remove the click listeners they were given.
   */
  private View view2131362526;

  private View view2131362522;

  public CommunityCreationFragment_ViewBinding(final CommunityCreationFragment target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_nav, "field 'navBar'", HoneyNavigationView.class);
    // The image view is both a field and a click target, so it is found once, cast to its type and
    // then given a listener; a missing view or a wrong type throws, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.fragment_community_creation_image, "field 'inpImage' and method 'onClickImage'");
    target.inpImage = Utils.castView(view, R.id.fragment_community_creation_image, "field 'inpImage'", HoneyInputImageView.class);
    view2131362526 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    target.inpName = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_name, "field 'inpName'", HoneyInputView.class);
    target.inpCover = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_domain_mask, "field 'inpCover'", HoneyInputView.class);
    target.inpDomain = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_domain, "field 'inpDomain'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_footer, "field 'footer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_community_creation_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_community_creation_action, "field 'btnAction'", HoneyActionView.class);
    view2131362522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityCreationFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.inpImage = null;
    target.inpName = null;
    target.inpCover = null;
    target.inpDomain = null;
    target.footer = null;
    target.btnAction = null;

    // The anonymous listeners hold a reference to the fragment, so they are removed so the views
    // no longer reach it after unbinding.
    view2131362526.setOnClickListener(null);
    view2131362526 = null;
    view2131362522.setOnClickListener(null);
    view2131362522 = null;
  }
}
