/*
 * Circular action button tinted from a group. setGroup builds an oval background in the group
 * color and picks an icon tint for it. setIconForPage swaps the icon as the group pager moves.
 * Clicks are taken on the container, so the whole circle responds.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewGroupActionBinding;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.ColorUtils;

/**
 * Round button of a group's bottom bar, in the group color: "new post" on the feed page, "search"
 * on the members page.
 */
public class GroupActionButton extends LinearLayout {

    private final ViewGroupActionBinding binding;

    public GroupActionButton(Context context) {
        this(context, null);
    }

    public GroupActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER_VERTICAL);
        binding = ViewGroupActionBinding.inflate(LayoutInflater.from(context), this);
        // The settings view from the layout is hidden here, and nothing in this class shows it
        // again.
        binding.viewGroupActionSettings.setVisibility(GONE);
    }

    /**
     * Page 0 (the feed) shows the post icon, any other page the search icon.
     */
    public void setIconForPage(int page) {
        // For example, page 0 gets ic_edit, and pages 1 or 2 get the platform search icon.
        binding.viewGroupActionButton.setImageResource(page == 0 ? R.drawable.ic_edit : android.R.drawable.ic_menu_search);
    }

    public void setGroup(Group group) {
        // A fresh GradientDrawable is built on every call, so each setGroup replaces the previous
        // background outright.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(group.getColor());
        binding.viewGroupActionButtonContainer.setBackground(background);
        // The icon tint is derived from the same group color as the background.
        binding.viewGroupActionButton.setColorFilter(ColorUtils.getTextColorForBackground(group.getColor()));
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        binding.viewGroupActionButtonContainer.setOnClickListener(listener);
    }
}
