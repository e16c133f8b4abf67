/*
 * Binds the slide menu fragment's views and click handlers from a given root view, and releases
 * them later. The constructor looks up each required view by id and assigns it to the fragment's
 * field. It wires five primary buttons to onPrimaryButtonClick and six secondary entries to
 * onSecondaryButtonClick, keeping each clicked view in a private field. unbind may run only once
 * after construction. It nulls the fragment's fields and detaches every listener it attached,
 * using the private fields because several clicked views have no matching fragment field.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class SlideMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SlideMenuFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for each private view field
   * below.
   */
  private View viewMembers;

  private View viewGroups;

  private View viewProfile;

  private View viewInvite;

  private View viewControlCenter;

  private View viewSettings;

  private View viewMembershipOptions;

  private View viewTermsOfService;

  private View viewPrivacyPolicy;

  private View viewDataPolicy;

  private View viewHelpCenter;

  private View viewLogOut;

  /**
   * All lookups run eagerly, so a layout missing any of these ids fails here. The exception
   * message carries the quoted field or method description, instead of a null reference showing up
   * later.
   */
  public SlideMenuFragment_ViewBinding(final SlideMenuFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_container, "field 'container'", RelativeLayout.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_background_image, "field 'backgroundImage'", AppCompatImageView.class);
    // A plain View lookup with no cast, so any view type is accepted here, as it is for
    // groupsDivider.
    target.backgroundTriangle = Utils.findRequiredView(source, R.id.fragment_slide_menu_background_triangle, "field 'backgroundTriangle'");
    target.name = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_username, "field 'username'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.statsAdded = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_stats_added, "field 'statsAdded'", TextView.class);
    target.statsNotifying = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_stats_notifying, "field 'statsNotifying'", TextView.class);
    target.groupsContainer = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_groups_container, "field 'groupsContainer'", TagView.class);
    // One lookup serves both the field and the click binding. castView then checks the type, so
    // the same view object ends up in membersButton and viewMembers.
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_members, "field 'membersButton' and method 'onPrimaryButtonClick'");
    target.membersButton = Utils.castView(view, R.id.fragment_slide_menu_btn_members, "field 'membersButton'", TextView.class);
    viewMembers = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls the handler once. The flag is shared by all such
    // listeners, so taps on two different menu entries in that window also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into a TextView and throws, naming
        // onPrimaryButtonClick, if it is another type. Every primary button must therefore be a
        // TextView in the layout.
        target.onPrimaryButtonClick(Utils.castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_groups, "field 'groupsButton' and method 'onPrimaryButtonClick'");
    target.groupsButton = Utils.castView(view, R.id.fragment_slide_menu_btn_groups, "field 'groupsButton'", TextView.class);
    viewGroups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    target.groupsDivider = Utils.findRequiredView(source, R.id.fragment_slide_menu_groups_divider, "field 'groupsDivider'");
    target.customMenuItems = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_custom_menu_items, "field 'customMenuItems'", LinearLayout.class);
    // Profile, invite and control center get a click handler but no fragment field of their own;
    // the fragment reaches them only through buttonsPrimary below.
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_profile, "method 'onPrimaryButtonClick'");
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_invite, "method 'onPrimaryButtonClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_control_center, "method 'onPrimaryButtonClick'");
    viewControlCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0, TextView.class));
      }
    });
    // Every secondary entry shares one handler, so the fragment can tell them apart only by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_settings, "method 'onSecondaryButtonClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_membership_options, "method 'onSecondaryButtonClick'");
    viewMembershipOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_terms_of_service, "method 'onSecondaryButtonClick'");
    viewTermsOfService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_privacy_policy, "method 'onSecondaryButtonClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_data_policy, "method 'onSecondaryButtonClick'");
    viewDataPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_help_center, "method 'onSecondaryButtonClick'");
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_log_out, "method 'onSecondaryButtonClick'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0, TextView.class));
      }
    });
    // Looks up the five primary buttons again to build the array in the order profile, members,
    // groups, invite, control center. Required lookups never yield null, so the null filter keeps
    // all five and the indices follow that order.
    target.buttonsPrimary = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_profile, "field 'buttonsPrimary'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_members, "field 'buttonsPrimary'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_groups, "field 'buttonsPrimary'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_invite, "field 'buttonsPrimary'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_control_center, "field 'buttonsPrimary'", TextView.class)
    );
  }

  @Override
  public void unbind() {
    SlideMenuFragment target = this.target;
    // Guards against a double unbind; because target is cleared right after, any later call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view hierarchy, so fragment
    // code reading them after unbind sees null.
    target.container = null;
    target.backgroundImage = null;
    target.backgroundTriangle = null;
    target.name = null;
    target.username = null;
    target.userIcon = null;
    target.statsAdded = null;
    target.statsNotifying = null;
    target.groupsContainer = null;
    target.membersButton = null;
    target.groupsButton = null;
    target.groupsDivider = null;
    target.customMenuItems = null;
    target.buttonsPrimary = null;

    // Removing each listener breaks the link from the view back to the fragment captured by the
    // anonymous listener.
    viewMembers.setOnClickListener(null);
    viewMembers = null;
    viewGroups.setOnClickListener(null);
    viewGroups = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewControlCenter.setOnClickListener(null);
    viewControlCenter = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewMembershipOptions.setOnClickListener(null);
    viewMembershipOptions = null;
    viewTermsOfService.setOnClickListener(null);
    viewTermsOfService = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewDataPolicy.setOnClickListener(null);
    viewDataPolicy = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
  }
}
