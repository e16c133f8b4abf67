/*
 * Rounded pill whose label is driven by two pieces of state, a new-messages flag and a member
 * count, which drawState renders after each setter. setUp colors the container, text and arrow
 * from one color and installs the click listener. setScroller and setDetailed only toggle the
 * visibility of the arrow and the text. The arrow starts hidden, and its image is fixed at
 * construction.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewChatPillBinding;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.DrawableUtils;

/**
 * Pill over a group's chat, in the group color. It tells how many members are online or that new
 * messages came in, and tapping it expands the group header. With the header collapsed it also
 * shows an arrow.
 */
public class GroupChatPill extends FrameLayout {

    /**
     * Radius in dp passed to DrawableUtils.getShape for the container background.
     */
    private static final int CORNER_RADIUS_DP = 20;

    private final ViewChatPillBinding binding;
    private boolean messages;
    private int members;

    public GroupChatPill(Context context) {
        this(context, null);
    }

    public GroupChatPill(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupChatPill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewChatPillBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewChatPillStateIco.setImageResource(R.drawable.ic_pull_right);
        binding.viewChatPillStateIco.setVisibility(GONE);
        // Renders the initial state with members at 0, so the text is set before any setter runs.
        drawState();
    }

    public void setUp(int color, View.OnClickListener listener) {
        // One derived color tints both the label and the arrow, so they match on the pill
        // background.
        int textColor = ColorUtils.getTextColorForBackground(color);
        binding.viewChatPillContainer.setBackground(DrawableUtils.getShape(CORNER_RADIUS_DP, color));
        binding.viewChatPillState.setTextColor(textColor);
        binding.viewChatPillStateIco.setColorFilter(textColor);
        binding.viewChatPillContainer.setOnClickListener(listener);
    }

    /**
     * @param collapsed true while the group header is collapsed
     */
    public void setScroller(boolean collapsed) {
        binding.viewChatPillStateIco.setVisibility(collapsed ? VISIBLE : GONE);
    }

    /**
     * Whether the text is shown, or only the arrow.
     */
    public void setDetailed(boolean detailed) {
        binding.viewChatPillState.setVisibility(detailed ? VISIBLE : GONE);
    }

    /**
     * New messages take the place of the member count until cleared.
     */
    public void setMessages(boolean messages) {
        this.messages = messages;
        drawState();
    }

    public void setMembers(int members) {
        this.members = members;
        drawState();
    }

    private void drawState() {
        // The messages flag wins. While it is set, setMembers still stores the count, but the text
        // keeps the messages string until setMessages(false).
        if (messages) {
            binding.viewChatPillState.setText(R.string.view_chat_pill_messages);
        } else {
            // getQuantityString picks the plural form from members and formats it with the same
            // number. In English, for example, 1 selects the one form and 5 the other form.
            binding.viewChatPillState.setText(getResources().getQuantityString(R.plurals.view_chat_pill_members, members, members));
        }
    }
}
