/*
 * Keeps no chat flag of its own: the switch's checked state is the value. getHasChat reads it, and
 * every change is pushed to the Listener. A tap anywhere on the container toggles the switch,
 * which goes through the same change listener.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewLiveChatToggleBinding;

/**
 * Switch with which a streamer turns the chat of a live video on or off before going live; on by
 * default.
 */
public class LiveChatToggle extends RelativeLayout {

    private final ViewLiveChatToggleBinding binding;
    private Listener listener;

    public LiveChatToggle(Context context) {
        this(context, null);
    }

    public LiveChatToggle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewLiveChatToggleBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewLiveChatToggleText.setText(R.string.view_live_chat_toggle_text);
        // Checked before the change listener is attached, so setting the default does not call
        // toggledChat.
        binding.viewLiveChatToggleSwitch.setChecked(true);
        binding.viewLiveChatToggleSwitch.setOnCheckedChangeListener((button, checked) -> {
            // With no listener the change is dropped, but getHasChat still reports it.
            if (listener != null) {
                listener.toggledChat(checked);
            }
        });
        binding.viewLiveChatToggleContainer.setOnClickListener(v -> binding.viewLiveChatToggleSwitch.toggle());
    }

    public boolean getHasChat() {
        return binding.viewLiveChatToggleSwitch.isChecked();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void toggledChat(boolean hasChat);
    }
}
