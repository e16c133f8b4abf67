/*
 * Draws a user's profile header (avatar, cover, name, username, a decorative shape and biography)
 * and forwards url, mention and hashtag taps from the biography to a PostCardView listener.
 * setUser and setAccentColor each store their value and redraw. redraw does nothing until a user
 * is set, so the two can be called in either order. Verified users get a larger name, a taller
 * cover and a white triangle instead of a white bar. The accent color fills the cover when there
 * is no cover image and colors the line beside the biography.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserActivityFollowView extends RelativeLayout implements LinkedTextView.OnInteractionListener {
    @BindView(R.id.view_user_activity_follow_cover)
    protected AppCompatImageView cover;
    @BindView(R.id.view_user_activity_follow_element)
    protected View element;
    @BindView(R.id.view_user_activity_follow_icon)
    protected AppCompatRoundedImageView icon;
    @BindView(R.id.view_user_activity_follow_name)
    protected TextView name;
    @BindView(R.id.view_user_activity_follow_username)
    protected TextView username;
    @BindView(R.id.view_user_activity_follow_line)
    protected View line;
    @BindView(R.id.view_user_activity_follow_biography)
    protected LinkedTextView biography;
    @BindView(R.id.view_user_activity_follow_no_content)
    protected TextView noContent;

    protected User user;
    /**
     * Accent color as an ARGB int; 0, fully transparent, until setAccentColor is called.
     */
    protected int color = 0;

    /**
     * May be null; each callback checks it and drops the event when it is.
     */
    private PostCardView.OnInteractionListener listener;

    public UserActivityFollowView(Context context) {
        this(context, null);
    }

    public UserActivityFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserActivityFollowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_user_activity_follow, this, true);
        ButterKnife.bind(this, this);
    }

    public void setAccentColor(int color) {
        this.color = color;
        redraw();
    }

    public void setUser(User user) {
        this.user = user;
        redraw();
    }

    public void setListener(PostCardView.OnInteractionListener listener) {
        this.listener = listener;
    }

    private void redraw() {
        if (user == null) {
            return;
        }

        name.setText(user.isVerified() ? user.getNameProfileDisplay() : user.getNamedDisplay());
        // A bare float to setTextSize is in sp: 40 for verified users, 24 otherwise.
        name.setTextSize(user.isVerified() ? 40 : 24);
        username.setText(user.getUsernameDisplay());

        drawGraphics();
        drawElement();
        drawBiography();
    }

    private void drawGraphics() {
        Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
        // Height is set in pixels converted from dp: 220 dp for verified users, 180 dp otherwise.
        cover.getLayoutParams().height = AndroidUtils.dpToPx(user.isVerified() ? 220 : 180);
        if (TextUtils.isEmpty(user.coverImage())) {
            // Clearing first cancels any load still running for the cover, so an earlier user's
            // image cannot land on top of the accent color.
            Glide.with(getContext()).clear(cover);
            cover.setImageDrawable(null);
            cover.setBackgroundColor(color);
        } else {
            Glide.with(getContext()).load(user.coverImage()).into(cover);
        }
    }

    private void drawElement() {
        // Both the color and the drawable are reset so nothing from the other branch survives when
        // a redraw switches between verified and unverified.
        element.setBackgroundColor(Color.TRANSPARENT);
        element.setBackground(null);

        if (user.isVerified()) {
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.bg_triangle);
            // Tinted white with SRC_ATOP so the triangle matches the white bar used for unverified
            // users.
            d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            element.setBackground(d);
            element.getLayoutParams().height = AndroidUtils.dpToPx(70);
        } else {
            element.setBackgroundColor(Color.WHITE);
            element.getLayoutParams().height = AndroidUtils.dpToPx(40);
        }
    }

    private void drawBiography() {
        line.setBackgroundColor(color);

        if (TextUtils.isEmpty(user.getBiography())) {
            noContent.setVisibility(VISIBLE);
            biography.setVisibility(GONE);
        } else {
            noContent.setVisibility(GONE);
            biography.setVisibility(VISIBLE);
            biography.setText(user.getBiography());
        }

        // The listeners are attached and link() runs even when the biography is hidden or empty.
        biography.setOnUrlListener(this);
        biography.setOnMentionListener(this);
        biography.setOnHashtagListener(this);
        biography.link();
    }

    /**
     * These overrides only pass biography events through to the outer listener; with none set they
     * do nothing.
     */
    @Override
    public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
        if (listener != null) {
            listener.url(span, meta);
        }
    }

    @Override
    public void url(String url) {
        if (listener != null) {
            listener.url(url);
        }
    }

    @Override
    public void hashtag(String hashtag) {
        if (listener != null) {
            listener.hashtag(hashtag);
        }
    }

    @Override
    public void mention(String mention) {
        if (listener != null) {
            listener.mention(mention);
        }
    }
}
