/*
 * Holds the liked flag and likesCount copied from a Post, plus an accent color from a Community,
 * and redraws the icon tint and the count text from these three fields whenever one changes.
 * toggleLike changes only the local copy and does not touch the Post passed in. A later setPost
 * therefore overwrites the local guess with the post's values.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewLikeIconBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.HumanNumbers;

/**
 * Like button and likes count of a post footer. The icon takes the accent color while the current
 * user likes the post. Tapping the icon likes, tapping the count opens the likes list.
 */
public class LikeIconView extends LinearLayout {

    private final ViewLikeIconBinding binding;
    /**
     * Black until setCommunity supplies the accent color.
     */
    private int accentColor = Color.BLACK;
    private boolean liked;
    private int likesCount;

    public LikeIconView(Context context) {
        this(context, null);
    }

    public LikeIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflated into this LinearLayout, which the lines above have already made horizontal and
        // vertically centered.
        binding = ViewLikeIconBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setPost(Post post) {
        liked = post.hasUserLike();
        likesCount = post.likesCount;
        draw();
    }

    /**
     * Set it before setPost; it gives the color of a liked icon.
     */
    public void setCommunity(Community community) {
        accentColor = community.getAccentColor();
        draw();
    }

    /**
     * The icon and the count are separate click targets, each with its own listener.
     */
    public void setOnLikeCLickListener(View.OnClickListener listener) {
        binding.viewLikeIconLikesIcon.setOnClickListener(listener);
    }

    public void setOnLikesClickListener(View.OnClickListener listener) {
        binding.viewLikeIconLikesCount.setOnClickListener(listener);
    }

    /**
     * Flips the like at once, before the server answers: the icon changes and the count goes one
     * up or down.
     */
    public void toggleLike() {
        liked = !liked;
        // Clamped at zero: a count of 0 with liked true becomes 0, not -1, when unliked.
        likesCount = Math.max(0, likesCount + (liked ? 1 : -1));
        draw();
    }

    private void draw() {
        // An unliked icon takes the grey resource color, whatever the community.
        binding.viewLikeIconLikesIcon.setColorFilter(liked
                ? accentColor
                : ContextCompat.getColor(getContext(), R.color.post_detail_gray));
        // A post without likes shows no number.
        binding.viewLikeIconLikesCount.setText(likesCount > 0 ? HumanNumbers.format(likesCount) : "");
    }
}
