/*
 * Shows or hides a small colored mention marker. The layout is inflated and its image bound in the
 * constructor. setUp repaints the marker background with the given color, then sets the whole
 * view's visibility from the mention flag.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.DrawableUtils;

public class ChatMentionView extends RelativeLayout {
    @BindView(R.id.view_group_chat_mention)   protected AppCompatImageView mention;

    public ChatMentionView(Context context) {
        this(context, null);
    }

    public ChatMentionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_chat_mention, this, true);
        ButterKnife.bind(this, this);
    }

    public void setUp(boolean isMentioned, int color) {
        // The background is rebuilt on every call, even when the view is about to be hidden, so it
        // is already current when the flag turns true.
        mention.setBackground(DrawableUtils.getShape(12, color));
        setVisibility(isMentioned ? VISIBLE : GONE);
    }
}
