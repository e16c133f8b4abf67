/*
 * Draws a conversation avatar in one of two modes: one user's icon with a presence dot, or two
 * users' icons for a group. Each setUp overload loads images with Glide only while the context is
 * alive. Each then sets the visibility of all four child views, so switching modes on a reused
 * view hides the other mode's parts. The layout is inflated and bound in the constructor, before
 * either setUp can run.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.List;

public class ChatConversationUserView extends RelativeLayout {
    @BindView(R.id.view_chat_conversation_icon)            protected AppCompatRoundedImageView icon;
    @BindView(R.id.view_chat_conversation_multi_icon_1)    protected AppCompatRoundedImageView multiIconOne;
    @BindView(R.id.view_chat_conversation_multi_icon_2)    protected AppCompatRoundedImageView multiIconTwo;
    @BindView(R.id.view_chat_conversation_status)          protected RelativeLayout status;

    /**
     * Shape drawable that is tinted on each single-user setUp to draw the presence dot; the two
     * color ids below choose its fill.
     */
    int resDrawable = R.drawable.bg_group_chat_user_presence_indicator;
    int onlineColor = R.color.online_color;
    int offlineColor = R.color.background_media_filler;

    public ChatConversationUserView(Context context) {
        this(context, null);
    }

    public ChatConversationUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatConversationUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_chat_conversation_user, this, true);
        ButterKnife.bind(this, this);
    }

    public void setUp(User user, boolean isOnline) {
        Context context = getContext();
        // When AndroidUtils.isContextAlive reports false, no load starts and the icon keeps its
        // earlier image.
        if (AndroidUtils.isContextAlive(context)) {
            Glide.with(context)
                .load(user.getSquareIcon())
                .into(icon);
        }

        // The cast assumes the resource is a shape drawable; any other drawable type throws
        // ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), resDrawable);
        if (drawable != null) {
            // mutate() gives this instance its own state, so setColor does not recolor other views
            // that loaded the same resource.
            drawable = (GradientDrawable) drawable.mutate();
            drawable.setColor(ContextCompat.getColor(getContext(), isOnline ? onlineColor : offlineColor));
        }

        // If getDrawable returned null, this clears the status background.
        status.setBackground(drawable);

        icon.setVisibility(View.VISIBLE);
        multiIconOne.setVisibility(View.GONE);
        multiIconTwo.setVisibility(View.GONE);
        status.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the first two users. The list must hold at least two, or get(1) throws. The
     * presence dot is hidden in this mode.
     */
    public void setUp(List<User> users) {
        Context context = getContext();
        if (AndroidUtils.isContextAlive(context)) {
            Glide.with(context)
                .load(users.get(0).getSquareIcon())
                .into(multiIconOne);

            Glide.with(context)
                .load(users.get(1).getSquareIcon())
                .into(multiIconTwo);
        }

        icon.setVisibility(View.GONE);
        multiIconOne.setVisibility(View.VISIBLE);
        multiIconTwo.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }
}
