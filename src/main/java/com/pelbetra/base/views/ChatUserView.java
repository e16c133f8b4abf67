/*
 * Shows a chat participant's avatar with a presence dot coloured for online or offline. The
 * constructor inflates the layout into this view and binds the icon and status views. setUp then
 * loads the user's square icon and rebuilds the status background from the shape drawable, tinting
 * it on each call.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatUserView extends RelativeLayout {

    @BindView(R.id.view_chat_user_icon)
    protected AppCompatRoundedImageView icon;

    @BindView(R.id.view_chat_user_status)
    protected RelativeLayout status;

    int resDrawable = R.drawable.bg_group_chat_user_presence_indicator;

    /**
     * These are colour resource ids, not colours. setUp resolves them against the current context
     * each time, so changing these fields before setUp changes the next indicator.
     */
    int onlineColor = R.color.online_color;
    int offlineColor = R.color.background_media_filler;

    public ChatUserView(Context context) {
        this(context, null);
    }

    public ChatUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_chat_user, this, true);
        ButterKnife.bind(this, this);
    }

    public void setUp(User user, boolean isOnline) {
        Context context = getContext();
        // When the context check fails, the image load is skipped and the icon keeps whatever it
        // showed before.
        if (AndroidUtils.isContextAlive(context)) {
            Glide.with(context).load(user.getSquareIcon()).into(icon);
        }

        // The cast requires the resource to be a GradientDrawable, and any other drawable type
        // throws ClassCastException.
        GradientDrawable wrappedDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), resDrawable);
        if (wrappedDrawable != null) {
            // The drawable is mutated before tinting, so the colour does not show on other users
            // of the same resource.
            wrappedDrawable = (GradientDrawable) wrappedDrawable.mutate();
            wrappedDrawable.setColor(ContextCompat.getColor(getContext(), isOnline ? onlineColor : offlineColor));
        }

        // When the resource lookup returns null, this clears the status background instead of
        // keeping the previous one.
        status.setBackground(wrappedDrawable);
    }
}
