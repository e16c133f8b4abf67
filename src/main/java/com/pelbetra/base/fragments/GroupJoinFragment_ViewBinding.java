/*
 * Finds the join form's ten views in the inflated layout and assigns them to the fragment's
 * fields. It also routes clicks on the submit button to onSubmit. unbind clears every field and
 * detaches that click listener.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupJoinFragment_ViewBinding implements Unbinder {
  private GroupJoinFragment target;

  /**
   * The submit view is kept so unbind can remove the click listener it installed.
   */
  private View submitButtonView;

  @UiThread
  public GroupJoinFragment_ViewBinding(final GroupJoinFragment target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_back, "field 'backButton'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_header, "field 'header'", TextView.class);
    target.headerInfo = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_info, "field 'headerInfo'", TextView.class);
    target.headerProfile = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_profile_header, "field 'headerProfile'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_username, "field 'username'", TextView.class);
    target.bioText = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_bio_text, "field 'bioText'", TextView.class);
    target.charactersRemaining = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_character_count_remaining, "field 'charactersRemaining'", TextView.class);
    target.applicationContainer = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_application, "field 'applicationContainer'", LinearLayout.class);
    target.applicationText = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_application_text, "field 'applicationText'", TextView.class);
    // The submit button is found once as a plain View. The same instance is then cast for the
    // field and given the click listener.
    View view = Utils.findRequiredView(source, R.id.fragment_group_join_submit, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.fragment_group_join_submit, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before forwarding
    // one to onSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupJoinFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.header = null;
    target.headerInfo = null;
    target.headerProfile = null;
    target.username = null;
    target.bioText = null;
    target.charactersRemaining = null;
    target.applicationContainer = null;
    target.applicationText = null;
    target.submitButton = null;

    // Detaching the listener stops the view from holding a reference to the fragment after
    // unbinding.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
