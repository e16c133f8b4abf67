/*
 * Row-end control for an activity entry. It holds a menu button, which setUpMenu wires, and an
 * icon-and-label follow toggle that stays hidden until setUpFollow supplies a user. Both follow
 * views share one click listener, so the caller decides what a tap does. This view only reflects
 * the user's current following state and never changes it itself.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewActivityActionViewBinding;
import com.pelbetra.base.models.User;

/**
 * Actions at the end of an activity row: a follow button for follow activities and the menu
 * button.
 */
public class ActivityActionView extends RelativeLayout {

    private final ViewActivityActionViewBinding binding;

    public ActivityActionView(Context context) {
        this(context, null);
    }

    public ActivityActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated layout is attached directly to this RelativeLayout (attachToRoot true), so
        // the binding's root is not added separately.
        binding = ViewActivityActionViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The follow button only shows once setUpFollow is called.
        binding.viewActivityActionViewIcon.setVisibility(GONE);
        binding.viewActivityActionViewText.setVisibility(GONE);
    }

    /**
     * Shows the follow button, checked when the user is already followed.
     */
    public void setUpFollow(User user, View.OnClickListener listener) {
        // The state is read once per call, so after the caller toggles following, setUpFollow must
        // be called again to swap the checkmark and the label.
        boolean following = user.isFollowing();
        binding.viewActivityActionViewIcon.setImageResource(following
                ? R.drawable.ic_checkmark_circle
                : R.drawable.ic_checkmark_circle_outline);
        binding.viewActivityActionViewText.setText(following ? R.string.following : R.string.view_activity_action_view_follow);
        binding.viewActivityActionViewIcon.setVisibility(VISIBLE);
        binding.viewActivityActionViewText.setVisibility(VISIBLE);
        // Icon and text get the same listener, so either one is a tap target.
        binding.viewActivityActionViewIcon.setOnClickListener(listener);
        binding.viewActivityActionViewText.setOnClickListener(listener);
    }

    public void setUpMenu(View.OnClickListener listener) {
        binding.viewActivityActionViewMenu.setOnClickListener(listener);
    }
}
