/*
 * Shows a user's profile details: a linkified biography, tappable rows for social accounts, custom
 * profile fields and group tags. newInstance stores the user id in the arguments, and onCreateView
 * binds the views, injects the presenter and hands it that id. The contract callbacks
 * onUserLoaded, onCustomFieldsLoaded and onGroupsLoaded then fill the screen, each emptying its
 * own container first, so a repeated call replaces content instead of adding to it. Taps on
 * hashtags, mentions, URLs, group tags and social rows open an activity or a URL.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.UserAboutContract;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.ProfileCustomFieldView;

import java.util.List;
import java.util.Map;

public class UserAboutFragment extends InjectedFragment<UserAboutContract.Presenter> implements
  UserAboutContract.View, LinkedTextView.OnInteractionListener, TagView.OnTagClickListener {
  private static final String TAG = "UserAboutFragment";
  private static final String EXTRA_USER_ID =
    "UserAboutFragment.extra_user_id";

  @BindView(R.id.fragment_user_about_biography)
  protected LinkedTextView textBiography;
  @BindView(R.id.fragment_user_about_fields_container)
  protected LinearLayout containerFields;
  @BindView(R.id.fragment_user_about_groups_title)
  protected TextView titleGroups;
  @BindView(R.id.fragment_user_about_groups_zero_state)
  protected TextView zeroStateGroups;
  @BindView(R.id.fragment_user_about_groups_container)
  protected TagView containerGroups;
  @BindView(R.id.fragment_user_about_social_title)
  protected TextView titleSocial;
  @BindView(R.id.fragment_user_about_social_container)
  protected LinearLayout containerSocial;

  /**
   * The id travels in the arguments bundle so onCreateView can read it back; building the fragment
   * any other way leaves getArguments null there.
   */
  public static UserAboutFragment newInstance(String userId) {
    UserAboutFragment fragment = new UserAboutFragment();

    Bundle args = new Bundle();
    args.putString(EXTRA_USER_ID, userId);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    @Nullable ViewGroup container,
    Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_user_about, container, false);
    ButterKnife.bind(this, view);

    // Views are bound and the presenter injected before onViewAttached, so the presenter field is
    // set and every bound view exists when callbacks arrive.
    getViewComponent().inject(this);
    presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));

    return view;
  }

  @Override
  public void onUserLoaded(User user) {
    // Hashtags and mentions take the community accent colour and plain URLs the shared link
    // colour; this fragment handles taps on all three kinds.
    int accentColor = presenter.getCurrentCommunity().getAccentColor();
    textBiography.setOnHashtagListener(this);
    textBiography.setOnMentionListener(this);
    textBiography.setOnUrlListener(this);
    textBiography.setHashtagLinkColor(accentColor);
    textBiography.setMentionLinkColor(accentColor);
    textBiography.setWebUrlsLinkColor(ContextCompat.getColor(getContext(), R.color.link));
    textBiography.setText(user.getBiography());
    textBiography.link();

    // Rebuilt on every call: each non-empty handle adds one row whose tap fires an ACTION_VIEW
    // intent on that network's profile address with the handle appended.
    containerSocial.removeAllViews();
    if (!TextUtils.isEmpty(user.getInstagram())) {
      TextView instagramAccount = generateSocialAccount("Instagram", "@", user.getInstagram());
      instagramAccount.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://instagram.com/" + user.getInstagram()))));
      containerSocial.addView(instagramAccount);
    }
    if (!TextUtils.isEmpty(user.getTwitter())) {
      TextView twitterAccount = generateSocialAccount("Twitter", "@", user.getTwitter());
      twitterAccount.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://twitter.com/" + user.getTwitter()))));
      containerSocial.addView(twitterAccount);
    }
    if (!TextUtils.isEmpty(user.getFacebook())) {
      TextView facebookAccount = generateSocialAccount("Facebook", "/", user.getFacebook());
      facebookAccount.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://facebook.com/" + user.getFacebook()))));
      containerSocial.addView(facebookAccount);
    }
    if (!TextUtils.isEmpty(user.getLinkedin())) {
      TextView linkedinAccount = generateSocialAccount("LinkedIn", "/", user.getLinkedin());
      linkedinAccount.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://linkedin.com/in/" + user.getLinkedin()))));
      containerSocial.addView(linkedinAccount);
    }

    // The title and the container hide together when no handle was set, so an empty section leaves
    // no heading behind.
    boolean hasSocial = containerSocial.getChildCount() > 0;
    titleSocial.setVisibility(hasSocial ? View.VISIBLE : View.GONE);
    containerSocial.setVisibility(hasSocial ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onCustomFieldsLoaded(
    List<CustomField> customFields,
    Map<String, String> customFieldValues
  ) {
    // Clearing first stops repeated loads from stacking rows; a field with no entry in
    // customFieldValues has a null value passed to its view.
    containerFields.removeAllViews();
    if (ListUtils.notEmpty(customFields)) {
      for (CustomField field : customFields) {
        ProfileCustomFieldView profileCustomFieldView = new ProfileCustomFieldView(getContext());
        profileCustomFieldView.setCustomField(field, customFieldValues.get(field.getStoreKey()));
        containerFields.addView(profileCustomFieldView);
      }
    }
  }

  @Override
  public void onGroupsLoaded(List<Group> groups, Boolean hasCommunityGroups) {
    // Tags are cleared and rebuilt on each call, and the click listener is set whether or not any
    // group exists.
    containerGroups.removeAll();
    containerGroups.setOnTagClickListener(this);

    boolean hasGroups = ListUtils.notEmpty(groups);
    if (hasGroups) {
      for (Group group : groups) {
        int tagColor = group.getColor();

        Tag tag = new Tag(group.getName());
        // The group id must be a numeric string, since parseInt throws on anything else;
        // onTagClick turns this int back into the string id.
        tag.id = Integer.parseInt(group.getId());
        tag.radius = AndroidUtils.dpToPx(20);
        // Text colour is derived from the group colour, and the pressed colour equals the normal
        // one, so a tap shows no colour change.
        tag.tagTextColor = ColorUtils.getTextColorForBackground(tagColor);
        tag.layoutColor = tagColor;
        tag.layoutColorPress = tagColor;

        containerGroups.addTag(tag);
      }
    }

    // The title is the community's translation of the groups label for the device locale,
    // capitalised. Without community groups all three views hide; with them either the tags or the
    // zero-state text shows, never both.
    if (hasCommunityGroups) {
      String groupLabel = presenter.getCurrentCommunity()
        .getTranslation(getString(R.string.groups), AndroidUtils.getLocale(getContext()));
      titleGroups.setText(StringUtils.capitalize(groupLabel));
      titleGroups.setVisibility(View.VISIBLE);

      containerGroups.setVisibility(hasGroups ? View.VISIBLE : View.GONE);
      zeroStateGroups.setVisibility(hasGroups ? View.GONE : View.VISIBLE);
    } else {
      titleGroups.setVisibility(View.GONE);
      containerGroups.setVisibility(View.GONE);
      zeroStateGroups.setVisibility(View.GONE);
    }
  }

  /**
   * Both url overloads open the target through UrlUtils; the metadata argument here goes unused.
   */
  @Override
  public void url(LinkedTextView.ClickableUrlSpan clickableUrlSpan, UrlMeta result) {
    UrlUtils.openUrl(getContext(), clickableUrlSpan.getUrl());
  }

  @Override
  public void url(String name) {
    UrlUtils.openUrl(getContext(), name);
  }

  @Override
  public void hashtag(String name) {
    startActivity(IntentFactory.hashtag(getContext(), name, true));
  }

  @Override
  public void mention(String name) {
    startActivity(IntentFactory.user(getContext(), name));
  }

  @Override
  public void onTagClick(Tag tag, int position) {
    // tag.id holds the group id parsed in onGroupsLoaded, so String.valueOf restores it, e.g. "42"
    // → 42 → "42"; leading zeros do not survive, as "007" → 7 → "7".
    startActivity(IntentFactory.group(getContext(), String.valueOf(tag.id), null));
  }

  private TextView generateSocialAccount(String name, String prefix, String account) {
    TextView textView =
      new TextView(new ContextThemeWrapper(getContext(), R.style.Form_Body), null, 0);
    textView.setPadding(0, AndroidUtils.dpToPx(8), 0, AndroidUtils.dpToPx(8));
    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_ext, 0);

    // Example: name Instagram, prefix @, account jane gives "Instagram: @jane". split on "@"
    // yields "Instagram: " of length 11, so the link colour spans indices 11 to 16 and covers
    // "@jane". split takes a regex, and both prefixes used here match themselves literally.
    String fullAccount = String.format("%s: %s%s", name, prefix, account);
    int linkStart = fullAccount.split(prefix)[0].length();
    int linkFinish = fullAccount.length();
    SpannableString wordToSpan = new SpannableString(fullAccount);
    ForegroundColorSpan sepSpan =
      new ForegroundColorSpan(getResources().getColor(R.color.link));
    wordToSpan.setSpan(sepSpan, linkStart, linkFinish, 0);
    textView.setText(wordToSpan);
    return textView;
  }
}
