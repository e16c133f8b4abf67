/*
 * A single row that passes one user and the caller's accent color to an inner user view from its
 * inflated layout; it keeps no state of its own.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelbetra.base.databinding.ViewLikeBinding;
import com.pelbetra.base.models.User;

/**
 * Row of the likes list: the user who liked the post.
 */
public class LikeView extends LinearLayout {

    private final ViewLikeBinding binding;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewLikeBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setUser(User user, int accentColor) {
        // Both values go straight to the inner view, user first and then the color; nothing is
        // stored here.
        binding.viewLikeUserView.setUser(user);
        binding.viewLikeUserView.setAccentColor(accentColor);
    }
}
