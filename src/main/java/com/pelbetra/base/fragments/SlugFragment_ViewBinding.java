/*
 * Binds the slug screen's views to the fragment's fields and routes a click on the action button
 * to submit(), then undoes both in unbind, which may run only once.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class SlugFragment_ViewBinding implements Unbinder {
  private SlugFragment target;

  private View viewAction;

  /**
   * Each lookup throws if the id is absent or the view has another type, so the layout must
   * contain all six views.
   */
  public SlugFragment_ViewBinding(final SlugFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_slug_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_slug_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpSlug = Utils.findRequiredViewAsType(source, R.id.fragment_slug_slug, "field 'inpSlug'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_slug_footer, "field 'footer'", RelativeLayout.class);
    target.txtSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_slug_sub_action, "field 'txtSubAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_slug_action, "field 'btnAction' and method 'submit'");
    target.btnAction = Utils.castView(view, R.id.fragment_slug_action, "field 'btnAction'", HoneyActionView.class);
    viewAction = view;
    // Debounced, so a rapid double tap calls submit once; combined with submit disabling the
    // button, only one lookup is in flight at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SlugFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.inpSlug = null;
    target.footer = null;
    target.txtSubAction = null;
    target.btnAction = null;

    // Detaches the listener that captures the fragment, so the button no longer references it.
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
