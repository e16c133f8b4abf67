/*
 * Shows the side drawer for one user: a header with cover, avatar, name and counts, the
 * community's group tags, links defined by the community, and fixed primary and secondary buttons.
 * onCreateView attaches the presenter with the user id from the arguments. reload, run on every
 * resume, asks the presenter for the community, user, groups and menu items, and the drawUser,
 * drawCommunity, drawGroups and drawCustomMenuItems callbacks render that data. Clicks start
 * activities or call back to the host, log an event through the presenter, and then close the
 * drawer. The host activity must implement both SlideMenuListener and DrawerListener.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.LanteniaActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.listeners.DrawerListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.MenuItem;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment that manages the appearance and functionality of the side panel
 */
public class SlideMenuFragment extends InjectedFragment<SlideMenuContract.Presenter> implements SlideMenuContract.View, TagView.OnTagClickListener {
  private static final String TAG = "SlideMenuFragment";
  /**
   * Argument key under which newInstance stores the user id and getUserId reads it back.
   */
  private final static String EXTRA_USER_ID = TAG + ".user_id";

  /**
   * Both listeners are the host activity, cast in onCreateView. They stay null until then, which
   * is why closeMenu and the profile case check for null.
   */
  protected DrawerListener drawerListener;
  protected SlideMenuListener listener;

  /**
   * Filled by SlideMenuFragment_MembersInjector during the inject call in onCreateView, so they
   * cannot be used before the view is created.
   */
  @Inject RoxService roxService;
  @Inject TipTool tipTool;

  @BindView(R.id.fragment_slide_menu_background_image) protected AppCompatImageView backgroundImage;
  @BindView(R.id.fragment_slide_menu_background_triangle) protected View backgroundTriangle;
  @BindView(R.id.fragment_slide_menu_container) protected RelativeLayout container;
  @BindView(R.id.fragment_slide_menu_user_icon) protected AppCompatRoundedImageView userIcon;
  @BindView(R.id.fragment_slide_menu_stats_notifying) protected TextView statsNotifying;
  @BindView(R.id.fragment_slide_menu_groups_container) protected TagView groupsContainer;
  @BindView(R.id.fragment_slide_menu_groups_divider) protected View groupsDivider;
  @BindView(R.id.fragment_slide_menu_name) protected TextView name;
  @BindView(R.id.fragment_slide_menu_username) protected TextView username;
  @BindView(R.id.fragment_slide_menu_stats_added) protected TextView statsAdded;
  @BindView(R.id.fragment_slide_menu_custom_menu_items) protected LinearLayout customMenuItems;
  @BindView(R.id.fragment_slide_menu_btn_members) protected TextView membersButton;
  @BindView(R.id.fragment_slide_menu_btn_groups) protected TextView groupsButton;
  /**
   * Groups the five primary buttons so drawCommunity can tint them all with the accent colour in
   * one loop; the same ids route clicks to onPrimaryButtonClick.
   */
  @BindViews({
      R.id.fragment_slide_menu_btn_profile,
      R.id.fragment_slide_menu_btn_members,
      R.id.fragment_slide_menu_btn_groups,
      R.id.fragment_slide_menu_btn_invite,
      R.id.fragment_slide_menu_btn_control_center}) protected TextView[] buttonsPrimary;

  /**
   * The id goes into the arguments rather than a field because arguments are restored when the
   * system recreates the fragment.
   */
  public static SlideMenuFragment newInstance(String userId) {
    SlideMenuFragment fragment = new SlideMenuFragment();
    Bundle args = new Bundle();
    args.putString(EXTRA_USER_ID, userId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_slide_menu, container, false);
    // Order matters: views are bound first, then injection fills presenter, which onViewAttached
    // uses on the next line.
    ButterKnife.bind(this, view);
    getViewComponent().inject(this);
    presenter.onViewAttached(this, getUserId());
    // These casts throw ClassCastException if the host activity does not implement
    // SlideMenuListener and DrawerListener.
    listener = (SlideMenuListener)getActivity();
    drawerListener = (DrawerListener)getActivity();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetches again each time the fragment returns to the foreground, so counts and groups pick up
    // changes made while it was paused.
    reload();
  }

  @Override
  protected FragmentEvent getTerminalEvent() {
    // Pause is the terminal lifecycle event here; the reload in onResume issues the requests again
    // each time the fragment resumes.
    return FragmentEvent.PAUSE;
  }

  public void showTips() {
    tipTool.showFor(getContext(), container, false);
  }

  /**
   * The draw methods for groups and menu items clear their containers before adding, so repeated
   * reloads do not stack duplicate tags or items.
   */
  public void reload() {
    presenter.onViewDestroyed();
    presenter.getCommunity();
    presenter.getUser();
    presenter.getGroups();
    presenter.getMenuItems();
  }

  @Override public void drawUser(User user) {
    // Image loads are skipped while the fragment is detached, because Glide.with needs a live
    // context; the text fields below are still set.
    if(isAdded() && getContext() != null) {
      if(!TextUtils.isEmpty(user.coverImage())) {
        Glide.with(getContext()).load(user.coverImage()).into(backgroundImage);
      }
      userIcon.bringToFront();
      if(!TextUtils.isEmpty(user.getSquareIcon()) && isAdded()) {
        Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
      }
    }
    name.setText(user.getNamedDisplay());
    username.setText(user.getUsernameDisplay());
    addImageToTextView(statsAdded, R.drawable.ic_checkmark_circle);
    // Verified users show their followers count, others the number they follow. The two leading
    // spaces separate the text from the compound icon, and boldNumbersInString bolds everything
    // after the colon.
    statsAdded.setText(user.isVerified() ?
        boldNumbersInString("  " + getString(R.string.followers_count, HumanNumbers.format(user.getAdjustedFollowingsCount()))) :
        boldNumbersInString("  " + (getString(R.string.following_count, HumanNumbers.format(user.getAdjustedFollowsCount())))));
    addImageToTextView(statsNotifying, R.drawable.ic_subscribed_clear);
    statsNotifying.setText(boldNumbersInString("  " + getString(R.string.notifying, String.valueOf(user.getSubscribersCount()))));
    backgroundImage.getLayoutParams().height = AndroidUtils.dpToPx(user.isVerified() ? 175 : 150); //verified users have tall slideouts
    backgroundTriangle.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE); //and triangle
    statsNotifying.setVisibility(!user.isVerified() ? View.GONE : View.VISIBLE); //and our notifying count
  }

  @Override public void drawCommunity(Community community) {
    backgroundImage.setBackgroundColor(community.getAccentColor());
    // Both labels are looked up in the community's translations using the default string and the
    // device locale, then capitalized.
    String groupsStr = community.getTranslation(getString(R.string.groups), AndroidUtils.getLocale(getContext()));
    groupsButton.setText(StringUtils.capitalize(groupsStr));
    String membersStr = community.getTranslation(getString(R.string.members), AndroidUtils.getLocale(getContext()));
    membersButton.setText(StringUtils.capitalize(membersStr));

    View view = getView();
    if(view != null) {
      // Hide the groups button when the community does not have one
      view.findViewById(R.id.fragment_slide_menu_btn_groups).setVisibility(community.getHasGroup() ? View.VISIBLE : View.GONE);
      // Control center button visibility is decided by the presenter
      view.findViewById(R.id.fragment_slide_menu_btn_control_center).setVisibility(presenter.getControlCenterVisibility());
      // Hide membership options unless it is enabled for this community
      view.findViewById(R.id.fragment_slide_menu_membership_options).setVisibility(
          community.hasMembership() && roxService.getFlags().membershipV2.isEnabled() ? View.VISIBLE : View.GONE
      );
      // Hide invite button based on community settings
      String showInviteLink = community.getSetting("show_invite_link");
      // A setting equal to "false" removes the invite button from its parent; any other value, or
      // null, keeps it. After removal findViewById returns null, so the null check makes later
      // redraws do nothing.
      if("false".equals(showInviteLink)){
        View btn = view.findViewById(R.id.fragment_slide_menu_btn_invite);
        if (btn != null) {
          ((ViewGroup)btn.getParent()).removeView(btn);
        }
      }
    }

    for(TextView button: buttonsPrimary) {
      button.setTextColor(community.getAccentColor());
    }
  }

  @Override public void drawGroups(List<Group> groups) {
    // Clearing first lets the method run on every reload without duplicating tags.
    groupsContainer.removeAll();
    groupsContainer.setOnTagClickListener(this);
    boolean hasGroups = ListUtils.notEmpty(groups);
    if(hasGroups) {
      for(Group group: groups) {
        int groupColor = group.getColor();
        Tag groupTag = new Tag(group.getName());
        // The tag carries the group id as an int so onTagClick can rebuild the string id; a
        // non-numeric id makes parseInt throw NumberFormatException.
        groupTag.id = Integer.parseInt(group.getId());
        groupTag.radius = AndroidUtils.dpToPx(20);
        groupTag.tagTextColor = ColorUtils.getTextColorForBackground(groupColor);
        groupTag.layoutColor = groupColor;
        groupTag.layoutColorPress = groupColor;
        groupsContainer.addTag(groupTag);
      }
    }
    // When there are no groups, both the tag row and its divider are hidden.
    groupsContainer.setVisibility(hasGroups ? View.VISIBLE : View.GONE);
    groupsDivider.setVisibility(!hasGroups ? View.GONE : View.VISIBLE);
  }

  @Override public void drawCustomMenuItems(Community community, List<MenuItem> menuItems) {
    customMenuItems.removeAllViews();
    for(MenuItem menuItem: menuItems) {
      // Create layout params for the TextView
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );
      // Each item gets 20dp side margins and 12dp below, with 26sp text in the community's accent
      // colour.
      params.setMargins(AndroidUtils.dpToPx(20), 0, AndroidUtils.dpToPx(20), AndroidUtils.dpToPx(12));
      TextView customItem = new TextView(getContext());
      customItem.setLayoutParams(params);
      customItem.setText(community.getTranslation(menuItem.translationKey, getResources().getConfiguration().locale));
      customItem.setTextColor(community.getAccentColor());
      customItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
      // The lambda captures this item's url and external flag, so each view opens its own link.
      customItem.setOnClickListener((view) -> onUrl(menuItem.url, menuItem.external));
      customMenuItems.addView(customItem);
    }
  }

  /**
   * External links go to whichever app handles ACTION_VIEW for the URI; others open through
   * UrlUtils. Nothing happens once the fragment has lost its context.
   */
  @Override public void onUrl(String url, boolean external) {
    if(getContext() != null) {
      if(external){
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
      }
      else {
       UrlUtils.openUrl(getContext(), url);
      }
    }
  }

  @Override public void onTagClick(Tag tag, int position) {
    // Turns the int tag id back into the string used by the group screen and the analytics event,
    // e.g. tag id 42 becomes "42".
    final String groupId = String.valueOf(tag.id);
    startActivity(IntentFactory.group(getContext(), groupId, null));
    Map<String, Object> args = new HashMap<>();
    args.put("group_id", groupId);
    args.put("origin", "slide_out");
    presenter.logEvent("group_open", args);
    closeMenu();
  }

  @OnClick({
      R.id.fragment_slide_menu_btn_profile,
      R.id.fragment_slide_menu_btn_members,
      R.id.fragment_slide_menu_btn_groups,
      R.id.fragment_slide_menu_btn_invite,
      R.id.fragment_slide_menu_btn_control_center})
  public void onPrimaryButtonClick(TextView button) {
    // Taken from the presenter's cache rather than fetched; only the invite and control-center
    // cases use it.
    Community community = presenter.getCachedCommunity();
    Map<String, Object> args = new HashMap<>();
    // Each case overwrites action; a profile click with no listener is logged as no_action. Every
    // path ends by logging slideout_closed and closing the drawer.
    args.put("action", "no_action");
    switch(button.getId()) {
      case R.id.fragment_slide_menu_btn_profile:
        if(listener != null) {
          args.put("action", "profile");
          listener.onProfileClicked();
        }
        break;
      case R.id.fragment_slide_menu_btn_members:
        args.put("action", "search");
        args.put("type", "members");
        startActivity(IntentFactory.search(getContext(), SearchActivity.Tab.MEMBER));
        break;
      case R.id.fragment_slide_menu_btn_groups:
        args.put("action", "search");
        args.put("type", "groups");
        startActivity(IntentFactory.search(getContext(), SearchActivity.Tab.GROUP));
        break;
      case R.id.fragment_slide_menu_btn_invite:
        tipTool.markAsSeen(getString(R.string.tip_slideout_menu_invite));
        args.put("action", "invite");
        // When the control center is visible, invites go to its web invite page instead of the
        // in-app invite flow, and the break skips the generic invite below.
        if(presenter.getControlCenterVisibility() == View.VISIBLE){
          startActivity(
              IntentFactory.browser(getActivity(), community.getRoute("control_center_members_invite_url"))
          );
          break;
        }
        IntentFactory.invite(getActivity(), community.getName(), presenter.getCachedUser());
        break;
      case R.id.fragment_slide_menu_btn_control_center:
        args.put("action", "control_center");
        startActivity(IntentFactory.browser(getContext(), community.getRoute("control_center_url")));
        break;
    }
    presenter.logEvent("slideout_closed", args);
    closeMenu();
  }

  @OnClick ({
      R.id.fragment_slide_menu_settings,
      R.id.fragment_slide_menu_terms_of_service,
      R.id.fragment_slide_menu_privacy_policy,
      R.id.fragment_slide_menu_help_center,
      R.id.fragment_slide_menu_data_policy,
      R.id.fragment_slide_menu_membership_options,
      R.id.fragment_slide_menu_log_out
  })
  public void onSecondaryButtonClick(TextView button) {
    Map<String, Object> args = new HashMap<>();
    args.put("action", "no_action");
    switch(button.getId()) {
      case R.id.fragment_slide_menu_log_out:
        // logged_out is logged before unauthorizing; the shared slideout_closed event is still
        // logged after the switch.
        presenter.logEvent("logged_out", null);
        args.put("action", "log_out");
        // Assumes the host activity is a LanteniaActivity; any other host makes this cast fail.
        LanteniaActivity activity = ((LanteniaActivity)getActivity());
        // Forcefully unauthorize.
        activity.onUnauthorized();
        break;
      case R.id.fragment_slide_menu_settings:
        args.put("action", "settings");
        startActivity(IntentFactory.settings(getContext()));
        break;
      case R.id.fragment_slide_menu_terms_of_service:
        args.put("action", "terms_of_service");
        startActivity(IntentFactory.terms(getContext(), true));
        break;
      case R.id.fragment_slide_menu_privacy_policy:
        args.put("action", "privacy_policy");
        startActivity(IntentFactory.privacyPolicy(getContext()));
        break;
      case R.id.fragment_slide_menu_help_center:
        args.put("action", "help_center");
        // The help center URL comes from the cached community, not a fresh fetch.
        startActivity(IntentFactory.browser(getContext(), presenter.getCachedCommunity().getHelpCenterUrl()));
        break;
      case R.id.fragment_slide_menu_data_policy:
        args.put("action", "data_policy");
        startActivity(IntentFactory.dataPolicy(getContext()));
        break;
      case R.id.fragment_slide_menu_membership_options:
        args.put("action", "membership_options");
        // The presenter opens the products route; as with every other item, the drawer closes
        // after the switch.
        presenter.openRouteWithToken("products_url");
        break;
    }
    presenter.logEvent("slideout_closed", args);
    closeMenu();
  }

  /**
   * Closes the start-side drawer. Before onCreateView sets drawerListener, this does nothing.
   */
  private void closeMenu() {
    if(drawerListener != null) {
      drawerListener.drawerVisibility(false, Gravity.START);
    }
  }

  private String getUserId() {
    // Relies on the fragment being created through newInstance, since getArguments returns null
    // otherwise; a missing key yields an empty string.
    return getArguments().getString(EXTRA_USER_ID, "");
  }

  private SpannableString boldNumbersInString(String str) {
    // Bolds from just after the first colon to the end. For example, "  Following: 12" has its
    // colon at index 11, so " 12" (indices 12 to 14) is bold. With no colon, indexOf gives -1 and
    // the whole string is bold.
    int startSpan = str.indexOf(":") + 1;
    int endSpan = str.length();
    SpannableString spanableStr = new SpannableString(str);
    spanableStr.setSpan(new StyleSpan(Typeface.BOLD), startSpan, endSpan, 0);
    return spanableStr;
  }

  private void addImageToTextView(TextView textView, int imageResource) {
    // The icon is tinted white and given explicit 15dp bounds, because setCompoundDrawables,
    // unlike its WithIntrinsicBounds variant, draws nothing without bounds. A missing drawable
    // leaves the view unchanged.
    Drawable iconDrawable = ContextCompat.getDrawable(getContext(), imageResource);
    if(iconDrawable != null) {
      iconDrawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
      iconDrawable.setBounds(0,0, AndroidUtils.dpToPx(15), AndroidUtils.dpToPx(15));
      textView.setCompoundDrawables(iconDrawable, null, null, null);
    }
  }

  /**
   * Implemented by the host activity; onCreateView casts the activity to this type, and the
   * profile button calls it.
   */
  public interface SlideMenuListener {
    // Call back to the activity when the profile is clicked in the menu
    void onProfileClicked();
  }
}
