/*
 * Join button configured entirely by setGroup. The group's type decides between the join and apply
 * text and whether a lock shows. The group's color gives the rounded background, and a color
 * derived from it tints the label and the lock.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewGroupJoinBinding;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.DrawableUtils;

/**
 * Join button of a group's bottom bar, in the group color. Open groups are joined at once; other
 * groups show a lock and ask to apply.
 */
public class GroupJoinButton extends LinearLayout {

    private static final int CORNER_RADIUS_DP = 20;

    private final ViewGroupJoinBinding binding;

    public GroupJoinButton(Context context) {
        this(context, null);
    }

    public GroupJoinButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupJoinButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER_VERTICAL);
        binding = ViewGroupJoinBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setGroup(Group group) {
        // Only Group.Type.OPEN counts as open; every other type gets the apply text and the lock.
        boolean open = group.getGroupType() == Group.Type.OPEN;
        int textColor = ColorUtils.getTextColorForBackground(group.getColor());

        binding.viewGroupJoinBackground.setBackground(DrawableUtils.getShape(CORNER_RADIUS_DP, group.getColor()));
        binding.viewGroupJoinText.setText(open ? R.string.view_group_join_join : R.string.view_group_join_apply);
        binding.viewGroupJoinText.setTextColor(textColor);
        binding.viewGroupJoinLock.setImageResource(R.drawable.ic_lock_filled_white);
        // The lock is tinted with the text color, so it matches the label whatever the drawable's
        // own color is.
        binding.viewGroupJoinLock.setColorFilter(textColor);
        binding.viewGroupJoinLock.setVisibility(open ? GONE : VISIBLE);
    }
}
