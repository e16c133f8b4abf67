/*
 * Post footer widget whose icon tint depends on two inputs that can be set in any order. setPost
 * records whether the user commented and writes the count, setCommunity supplies the accent color,
 * and each call redraws through drawIcon. Until setCommunity runs, a commented post is tinted
 * black, and uncommented posts always use the gray resource.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewCommentIconBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.HumanNumbers;

/**
 * Comment button and comments count of a post footer. The icon takes the accent color when the
 * current user has commented.
 */
public class CommentIconView extends LinearLayout {

    private final ViewCommentIconBinding binding;
    /**
     * Default tint used when a commented post is drawn before any community has been set.
     */
    private int accentColor = Color.BLACK;
    private boolean commented;

    public CommentIconView(Context context) {
        this(context, null);
    }

    public CommentIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The two-argument inflate attaches the layout to this view, so the orientation and
        // gravity set above govern how its children are arranged.
        binding = ViewCommentIconBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setPost(Post post) {
        commented = post.hasUserComment();
        int count = post.descendantsCount;
        // A post without comments shows no number.
        binding.viewCommentIconCommentsCount.setText(count > 0 ? HumanNumbers.format(count) : "");
        drawIcon();
    }

    public void setCommunity(Community community) {
        accentColor = community.getAccentColor();
        drawIcon();
    }

    private void drawIcon() {
        binding.viewCommentIconCommentsIcon.setColorFilter(commented
                ? accentColor
                : ContextCompat.getColor(getContext(), R.color.post_detail_gray));
    }
}
