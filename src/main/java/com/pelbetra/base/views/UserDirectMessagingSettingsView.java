/*
 * Shows one user row in direct-messaging settings: an avatar, an accent-colored name, the username
 * and a following or not-following note. Taps are reported through Listener. setUp must come
 * before taps mean anything. It stores the user and listener, fills the row, and makes the row and
 * each child report the same stored user.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;

public class UserDirectMessagingSettingsView extends RelativeLayout {

    @BindView(R.id.view_user_direct_messaging_settings_icon)
    protected AppCompatImageView  icon;
    @BindView(R.id.view_user_direct_messaging_settings_name)
    protected AppCompatTextView   name;
    @BindView(R.id.view_user_direct_messaging_settings_username)
    protected AppCompatTextView   username;
    @BindView(R.id.view_user_direct_messaging_settings_info)
    protected AppCompatTextView   info;

    private Listener listener;
    private User     user;

    public UserDirectMessagingSettingsView(Context context) {
        this(context, null);
    }

    public UserDirectMessagingSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserDirectMessagingSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_user_direct_messaging_settings, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * user must be non-null because its getters are called directly; calling setUp again replaces
     * the stored user and listener and reinstalls every click handler.
     */
    public void setUp(User user, int accentColor, Listener listener) {
        this.listener = listener;
        this.user = user;

        Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
        name.setText(user.getNamedColorDisplay(accentColor));
        username.setText(user.getUsernameDisplay());
        info.setText(getContext().getString(user.isFollowing() ? R.string.following : R.string.not_following));

        // The row and each child all route to the same onClick, so a tap anywhere on the row
        // reports the stored user.
        setOnClickListener(view -> onClick());
        icon.setOnClickListener(view -> onClick());
        name.setOnClickListener(view -> onClick());
        username.setOnClickListener(view -> onClick());
        info.setOnClickListener(view -> onClick());
    }

    /**
     * Passes the user stored by setUp to the listener stored by setUp.
     */
    public void onClick() {
        listener.user(user);
    }

    public interface Listener {
        void user(User user);
    }
}
