/*
 * Renders a post's author header: avatar, names, a follow toggle and a description line with a
 * premium label, relative time and group link. setUser must come first, since setCommunity,
 * setShowFollow and the click listeners read the stored user. setCommunity must come before
 * setDescriptionText for a paid post, and before showing the follow toggle, because both read its
 * accent color. Taps on the avatar, names and follow label go to an OnInteractionListener with the
 * user held at the time of the tap.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.LinkUtils;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;

public class PostUserView extends ConstraintLayout {

  @BindView(R.id.view_post_user_user_icon)
  AppCompatRoundedImageView userIcon;
  @BindView(R.id.view_post_user_user_name)
  AppCompatTextView name;
  @BindView(R.id.view_post_user_username)
  AppCompatTextView username;
  @BindView(R.id.view_post_user_follow)
  AppCompatTextView follow;
  @BindView(R.id.view_post_user_user_description)
  AppCompatTextView description;

  private PrettyTime prettyTime;
  private User user;
  private Community community;
  /**
   * Remembers the requested follow state so setUser can apply it again for a new user.
   */
  private boolean showFollow = false;

  public PostUserView(Context context) {
    this(context, null);
  }

  public PostUserView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PostUserView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.prettyTime = new PrettyTime();
    init();
  }

  private void init() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View view = inflater.inflate(R.layout.view_post_user, this);
    ButterKnife.bind(this, view);
  }

  public void setUser(User user) {
    this.user = user;
    Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
    name.setText(user.getNamedDisplay());
    username.setText(user.getUsernameDisplay());
    // Reapplies the follow toggle so its checkmark and text match the new user's following state.
    setShowFollow(showFollow);
  }

  public void setDescriptionText(Post post) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    // Only root posts get the premium prefix; for a paid root post the label is colored as a link
    // in the community accent color and followed by a bullet separator.
    if (post.isRoot()) {
      if (post.isPaid()) {
        builder.append(getContext().getString(R.string.view_post_user_premium));
        builder.setSpan(
            LinkUtils.colorLink(community.getAccentColor()), 0, builder.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        builder.append(" " + '\u2022' + " ");
      }
    }

    // With groups, the first group's name becomes a link that opens that group; the span starts at
    // the first occurrence of the name in the built text.
    if (post.isRoot() && ListUtils.notEmpty(post.getGroups())) {
      Map<String, String> group = post.getGroups().get(0);
      String time = prettyTime.format(post.createdAt.toDate());
      String groupName = group.get("name");
      builder.append(getContext().getString(R.string.view_post_user_time_and_group, time, groupName));
      int index = builder.toString().indexOf(groupName);
      builder.setSpan(LinkUtils.groupLink(group.get("color"),
          v -> getContext().startActivity(
              IntentFactory.group(getContext(), group.get("id"), null))),
          index, groupName.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      builder.append(prettyTime.format(post.createdAt.toDate()));
    }

    description.setText(builder);
    // LinkMovementMethod lets the group link span receive taps.
    description.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public void setCommunity(Community community) {
    this.community = community;
    name.setText(user.isVerified() ? StringUtils.appendStar(user.getName(), community.getAccentColor(), true) : user.getName());
  }

  public void setShowFollow(boolean showFollow) {
    // The toggle is never shown for the signed-in user, whatever the caller asks.
    this.showFollow = showFollow && !user.isCurrent(getContext());
    if (this.showFollow) {
      boolean isFollowing = this.user.isFollowing();
      int color = isFollowing ? this.community.getAccentColor() : Color.LTGRAY;
      int res = isFollowing ? R.drawable.ic_checkmark_circle : R.drawable.ic_checkmark_circle_outline;
      int text = isFollowing ? R.string.view_post_user_following : R.string.view_post_user_follow;
      Drawable drawable = ContextCompat.getDrawable(getContext(), res);
      if (drawable == null) {
        follow.setVisibility(GONE);
        return;
      }
      // The icon is drawn at 30 by 30 pixels, tinted with the accent color when followed and light
      // gray otherwise.
      drawable.setBounds(0, 0, 30, 30);
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

      SpannableString string = new SpannableString(getContext().getString(text));
      // The image span covers the first character of the label, so the checkmark replaces that
      // character rather than being added before it.
      string.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      string.setSpan(new ForegroundColorSpan(color), 0, string.length(), 0);
      follow.setText(string);
      // Clears any transformation on the label so the spanned text is displayed as built.
      follow.setTransformationMethod(null);
    }
    follow.setVisibility(this.showFollow ? VISIBLE : GONE);
  }

  public void setOnInteractionListener(final OnInteractionListener listener) {
    // Each lambda reads the user field when tapped, so a later setUser changes which user is
    // reported.
    userIcon.setOnClickListener(v -> listener.onUserClicked(user));
    name.setOnClickListener(v -> listener.onUserClicked(user));
    username.setOnClickListener(v -> listener.onUserClicked(user));
    follow.setOnClickListener(v -> listener.onFollowClicked(user));
  }

  @SuppressWarnings("UnusedParameters")
  public interface OnInteractionListener {

    void onUserClicked(User user);

    void onFollowClicked(User user);
  }
}
