/*
 * Shows one user as avatar, name and username in a layout inflated once at construction. setUser
 * fills all three and can be called again to show another user in the same views.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.pelbetra.base.databinding.ViewUserBinding;
import com.pelbetra.base.models.User;

/**
 * A user's avatar, name and username.
 */
public class UserView extends FrameLayout {

    private final ViewUserBinding binding;

    public UserView(Context context) {
        this(context, null);
    }

    public UserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewUserBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setUser(User user) {
        // Glide loads the square icon asynchronously, so the avatar may appear after the two text
        // lines below are already set.
        Glide.with(getContext()).load(user.getSquareIcon()).into(binding.viewUserIcon);
        binding.viewUserName.setText(user.getName());
        binding.viewUserUsername.setText(user.getUsernameDisplay());
    }

    /**
     * The name is shown in the accent color.
     */
    public void setAccentColor(int color) {
        binding.viewUserName.setTextColor(color);
    }
}
