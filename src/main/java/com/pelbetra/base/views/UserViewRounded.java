/*
 * Shows a user's avatar with an optional verified star, in a normal or a small layout chosen on
 * each call. The constructors inflate nothing, and the icon and star fields exist only after setUp
 * has inflated a layout. A later setUp with the other size swaps the layout, while one with the
 * same size reuses the current views.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewUserRoundedBinding;
import com.pelbetra.base.databinding.ViewUserRoundedSmallBinding;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

/**
 * A user's rounded avatar with a star in the accent color for verified users. The layout (normal
 * or small) is inflated on the first setUp.
 */
public class UserViewRounded extends RelativeLayout {

    private AppCompatRoundedImageView icon;
    private AppCompatRoundedImageView star;
    /**
     * Boxed so that null can mean no layout inflated yet. After a setUp it holds the size of the
     * current layout.
     */
    private Boolean small;

    public UserViewRounded(Context context) {
        this(context, null);
    }

    public UserViewRounded(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserViewRounded(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUp(User user, int accentColor, boolean small) {
        setUp(user, accentColor, small, false);
    }

    /**
     * @param small        true for the small avatar, as in rows of several users
     * @param hideVerified true to leave out the verified star
     */
    public void setUp(User user, int accentColor, boolean small, boolean hideVerified) {
        inflateLayout(small);

        Glide.with(getContext()).load(user.getSquareIcon()).into(icon);

        star.setImageResource(R.drawable.ic_checkmark_circle);
        star.setColorFilter(accentColor);
        // A verified user with hideVerified false gets VISIBLE. Every other case gets GONE, which
        // also gives up the star's space.
        star.setVisibility(user.isVerified() && !hideVerified ? VISIBLE : GONE);
    }

    /**
     * Inflates the layout for the size, replacing the other one if it was inflated before.
     */
    private void inflateLayout(boolean small) {
        // The size already matches, so the existing views are reused and repeated binds do not
        // inflate again.
        if (this.small != null && this.small == small) {
            return;
        }
        this.small = small;
        // Clears the old layout first, so only one icon and one star are ever children.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (small) {
            ViewUserRoundedSmallBinding binding = ViewUserRoundedSmallBinding.inflate(inflater, this, true);
            icon = binding.viewUserRoundedIcon;
            star = binding.viewUserRoundedStar;
        } else {
            ViewUserRoundedBinding binding = ViewUserRoundedBinding.inflate(inflater, this, true);
            icon = binding.viewUserRoundedIcon;
            star = binding.viewUserRoundedStar;
        }
    }
}
