/*
 * Shows a user's profile header: name and handle, cover and icon images, follower counts, and
 * action buttons that depend on whether the user is the signed-in one. setUser stores the user and
 * redraws everything, while setFollow and setNotifications update single parts afterwards. Taps
 * arrive through bound click handlers, each of which forwards to the Listener only when one is
 * set, so without a listener taps do nothing. The user field is shared by the draw methods and the
 * click handlers, which pass on whatever user was last stored.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.Map;

public class UserHeaderView extends RelativeLayout {

    /**
     * Callbacks for taps on the header; the methods that take a user receive the last one stored
     * by setUser or setFollow, which is null if none was set yet.
     */
    public interface Listener {

        void followers();

        void following();

        void menu(User user, View anchorView);

        void follow(User user);

        void edit();

        void subscribeNotification(User user);

        void chat(User user);

        void settings();

        void animateUserIcon(User user, View imageView);

        void logEvent(String eventName, Map<String, Object> extras);
    }

    @BindView(R.id.view_user_header_cover_image)
    protected AppCompatImageView coverImage;

    @BindView(R.id.view_user_header_name)
    protected TextView name;

    @BindView(R.id.view_user_header_handle)
    protected TextView username;

    @BindView(R.id.view_user_header_menu)
    protected Button menuButton;

    @BindView(R.id.view_user_header_followers)
    protected TextView userFollowers;

    @BindView(R.id.view_user_header_following)
    protected TextView userFollowing;

    @BindView(R.id.view_user_header_follow_button)
    protected UserFollowButtonView followButton;

    @BindView(R.id.view_user_header_edit_button)
    protected UserEditButtonView editButton;

    @BindView(R.id.view_user_header_notifications_button)
    protected AppCompatImageButton notificationsButton;

    @BindView(R.id.view_user_header_chat_button)
    protected AppCompatImageButton chatButton;

    @BindView(R.id.view_user_header_settings_button)
    protected AppCompatImageButton settingsButton;

    @BindView(R.id.view_user_header_verified_slant)
    protected View verifiedSlant;

    @BindView(R.id.view_user_header_member_box)
    protected View memberBox;

    @BindView(R.id.view_user_header_icon)
    protected AppCompatRoundedImageView userIcon;

    protected Listener listener;

    protected User user;

    public UserHeaderView(Context context) {
        this(context, null);
    }

    public UserHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_user_header, this, true);
        ButterKnife.bind(this, this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null user is stored but redraw then returns early, so the views keep showing the previous
     * user.
     */
    public void setUser(User user) {
        this.user = user;
        redraw();
    }

    public void setAccentColor(int color) {
        coverImage.setBackgroundColor(color);
    }

    /**
     * Needs a non-null user. Replaces the stored user, plays the follow button's state animation
     * and refreshes both counts; drawUserButtons also calls this, so a full redraw animates the
     * button too.
     */
    public void setFollow(User user) {
        this.user = user;
        followButton.animateView(user.isFollowing());
        drawUserFollowNumbers();
    }

    /**
     * Only swaps the icon between the two subscription drawables; the button's visibility is set
     * in drawUserButtons.
     */
    public void setNotifications(boolean enabled) {
        int idRes = enabled
                ? R.drawable.ic_subscribed_filled
                : R.drawable.ic_subscribed;
        notificationsButton.setImageDrawable(ContextCompat.getDrawable(getContext(), idRes));
    }

    @OnClick(R.id.view_user_header_menu)
    public void menu(Button button) {
        if (listener != null) {
            listener.menu(user, button);
        }
    }

    @OnClick(R.id.view_user_header_following)
    public void following() {
        if (listener != null) {
            listener.following();
        }
    }

    @OnClick(R.id.view_user_header_followers)
    public void followers() {
        if (listener != null) {
            listener.followers();
        }
    }

    /**
     * Bound to both the follow button and the container inside that button's own layout, so a tap
     * on either starts a follow request; edit below is wired the same way.
     */
    @OnClick({R.id.view_user_header_follow_button, R.id.view_user_follow_button_container})
    public void follow() {
        if (listener != null) {
            listener.follow(user);
        }
    }

    @OnClick({R.id.view_user_header_edit_button, R.id.view_user_edit_button_container})
    public void edit() {
        if (listener != null) {
            listener.edit();
        }
    }

    @OnClick(R.id.view_user_header_notifications_button)
    public void notifications() {
        if (listener != null) {
            listener.subscribeNotification(user);
        }
    }

    @OnClick(R.id.view_user_header_chat_button)
    public void chat() {
        if (listener != null) {
            listener.chat(user);
        }
    }

    @OnClick(R.id.view_user_header_settings_button)
    public void settings() {
        if (listener != null) {
            listener.settings();
        }
    }

    /**
     * Unlike the other handlers this also requires a user, since the listener animates from that
     * user's icon.
     */
    @OnClick(R.id.view_user_header_icon)
    public void zoomProfile() {
        if (listener != null && user != null) {
            listener.animateUserIcon(user, userIcon);
        }
    }

    /**
     * Does nothing until a user is set; every draw step after this check assumes user is non-null.
     */
    private void redraw() {
        if (user == null) {
            return;
        }
        name.setText(user.getNamedDisplay());
        username.setText(user.getUsernameDisplay());

        drawUserImages();
        drawUserFollowNumbers();
        drawUserButtons();
        drawUserStyle();
    }

    /**
     * An empty cover URL skips the load and leaves the cover image view as it was; the icon is
     * loaded on every redraw.
     */
    private void drawUserImages() {
        if (!TextUtils.isEmpty(user.coverImage())) {
            Glide.with(getContext()).load(user.coverImage()).into(coverImage);
        }

        Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
    }

    /**
     * Each label is built from a string resource holding the formatted count, then its first n
     * characters are made white and bold, n being the count's length: a five-character count
     * styles characters 0 to 4. This highlights only the number if the resource puts it first.
     */
    private void drawUserFollowNumbers() {
        String followers = HumanNumbers.format(user.getAdjustedFollowingsCount());
        String followersText = getContext().getString(R.string.view_user_header_followers, followers);
        SpannableString followersSpan = new SpannableString(followersText);
        followersSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0, followers.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        followersSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, followers.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        userFollowers.setText(followersSpan);

        String following = HumanNumbers.format(user.getAdjustedFollowsCount());
        String followingText = getContext().getString(R.string.view_user_header_following, following);
        SpannableString followingSpan = new SpannableString(followingText);
        followingSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0, following.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        followingSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, following.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        userFollowing.setText(followingSpan);
    }

    /**
     * For the signed-in user only edit and settings are shown; for anyone else follow,
     * notifications, chat and the menu are shown instead.
     */
    private void drawUserButtons() {
        boolean isMe = user.isCurrent(getContext());
        setFollow(user);
        setNotifications(user.isSubscribed());
        editButton.setVisibility(isMe ? View.VISIBLE : View.GONE);
        settingsButton.setVisibility(isMe ? View.VISIBLE : View.GONE);
        followButton.setVisibility(isMe ? View.GONE : View.VISIBLE);

        notificationsButton.setVisibility(isMe ? View.GONE : View.VISIBLE);
        chatButton.setVisibility(isMe ? View.GONE : View.VISIBLE);
        menuButton.setVisibility(isMe ? View.GONE : View.VISIBLE);

        // Chat is dimmed to half opacity and disabled when the user can't be messaged; the check
        // is skipped for the signed-in user because the button is hidden then.
        if (!isMe) {
            chatButton.setAlpha(user.canDirectMessage() ? 1f : 0.5f);
            chatButton.setEnabled(user.canDirectMessage());
        }
    }

    /**
     * Exactly one of the verified slant and the member box is visible at any time.
     */
    private void drawUserStyle() {
        boolean isBadged = user.isVerified();
        verifiedSlant.setVisibility(isBadged ? View.VISIBLE : View.GONE);
        memberBox.setVisibility(isBadged ? View.GONE : View.VISIBLE);
    }
}
