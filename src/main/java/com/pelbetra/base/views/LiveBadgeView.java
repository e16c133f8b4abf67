/*
 * Shows a fixed label at one of two text sizes and sets its own visibility from a post. The text
 * and the 12 sp default are set once at build time. setPost only changes visibility and setSmall
 * only changes the size, so the two may be called in either order.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewLiveBadgeBinding;
import com.pelbetra.base.models.Post;

/**
 * "LIVE" badge on the media of a live post that is still streaming; hidden for other posts.
 */
public class LiveBadgeView extends RelativeLayout {

    private static final float TEXT_SIZE_SP = 12f;
    private static final float TEXT_SIZE_SMALL_SP = 9f;

    private final ViewLiveBadgeBinding binding;

    public LiveBadgeView(Context context) {
        this(context, null);
    }

    public LiveBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewLiveBadgeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewLiveBadgeText.setText(R.string.view_live_badge_text);
        binding.viewLiveBadgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
    }

    public void setPost(Post post) {
        // Uses GONE rather than INVISIBLE, so a hidden badge takes no space in its parent.
        setVisibility(post.isStreaming() ? VISIBLE : GONE);
    }

    /**
     * The small badge is used on the half-width cards.
     */
    public void setSmall(boolean small) {
        binding.viewLiveBadgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, small ? TEXT_SIZE_SMALL_SP : TEXT_SIZE_SP);
    }
}
