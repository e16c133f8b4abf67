/*
 * Looks up the seven views of the user-about layout and assigns them to the fragment's bound
 * fields, then nulls those fields on unbind so the fragment keeps no references to that view
 * hierarchy.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.LinkedTextView;

public class UserAboutFragment_ViewBinding implements Unbinder {
  private UserAboutFragment target;

  public UserAboutFragment_ViewBinding(UserAboutFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws at bind time
    // instead of leaving a null field for the load callbacks to hit.
    target.textBiography = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_biography, "field 'textBiography'", LinkedTextView.class);
    target.containerFields = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_fields_container, "field 'containerFields'", LinearLayout.class);
    target.titleGroups = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_groups_title, "field 'titleGroups'", TextView.class);
    target.zeroStateGroups = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_groups_zero_state, "field 'zeroStateGroups'", TextView.class);
    target.containerGroups = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_groups_container, "field 'containerGroups'", TagView.class);
    target.titleSocial = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_social_title, "field 'titleSocial'", TextView.class);
    target.containerSocial = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_social_container, "field 'containerSocial'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAboutFragment target = this.target;
    // Only one unbind is allowed per binding; calling it again throws because target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so any callback that still touches them
    // would fail.
    target.textBiography = null;
    target.containerFields = null;
    target.titleGroups = null;
    target.zeroStateGroups = null;
    target.containerGroups = null;
    target.titleSocial = null;
    target.containerSocial = null;
  }
}
