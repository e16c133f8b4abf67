/*
 * Compact author header for a post card: it inflates its layout, binds the icon, name and
 * description views, and setup fills them from the post's user. The icon and the name both forward
 * clicks to the listener's onUserClicked with that user. The description shows when the post was
 * created, led by a premium label for paid root posts.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.LinkUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Custom view to show user data
 */
public class HalfUserView extends ConstraintLayout {
    @BindView(R.id.view_half_user_icon)
    protected AppCompatRoundedImageView userIcon;
    @BindView(R.id.view_half_user_username)
    protected TextView username;
    @BindView(R.id.view_half_user_description)
    protected TextView description;

    /**
     * Kept per view so that setup reuses one formatter for the relative creation time.
     */
    private PrettyTime prettyTime = new PrettyTime();

    public HalfUserView(Context context) {
        this(context, null);
    }

    public HalfUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfUserView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_half_user, this);
        ButterKnife.bind(this, rootView);
    }

    public void setup(Post post, Community community, PostCardView.OnInteractionListener listener) {
        final User user = post.getUser();

        Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
        userIcon.setOnClickListener((v) -> listener.onUserClicked(user));

        username.setText(user.getUsernameDisplay());
        username.setOnClickListener((v) -> listener.onUserClicked(user));

        SpannableStringBuilder text = new SpannableStringBuilder();
        if (post.isRoot() && post.isPaid()) {
            text.append(getContext().getString(R.string.view_half_user_premium));
            // The span covers 0 to the current length and is set before the separator is appended,
            // so only the premium label takes the community accent color.
            text.setSpan(LinkUtils.colorLink(community.getAccentColor()), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(" • ");
        }

        // PrettyTime renders the creation time relative to the present moment.
        text.append(prettyTime.format(post.createdAt.toDate()));
        description.setText(text);
    }
}
