/*
 * Combines an inflated bar with two flags, hasChat and actionable, which drawChatState turns into
 * the visibility of the chat container, the text field and the disabled note. Messages leave
 * through the send button and reactions through tapped icons. Both reach the same Listener, which
 * must be set for either to do anything. The send button is driven from two places: a text watcher
 * inside the view, and updateInputStyle for callers that also track the keyboard.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewLiveChatInputBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ReactionIcon;
import com.pelbetra.base.models.ReactionSet;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;

/**
 * Input bar under a live video: the user's avatar, the message field with its send button and a
 * row of reactions. Without chat only the reactions show; when the user may not chat a note
 * replaces the field.
 */
public class LiveChatInput extends LinearLayout {

    private static final int REACTION_SIZE_DP = 36;

    private final ViewLiveChatInputBinding binding;
    private Listener listener;
    /**
     * Both flags start true, so a new bar shows the field until a setter says otherwise.
     */
    private boolean hasChat = true;
    private boolean actionable = true;

    public LiveChatInput(Context context) {
        this(context, null);
    }

    public LiveChatInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewLiveChatInputBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewLiveChatDisabled.setText(R.string.view_live_chat_input_disabled);
        // Hidden at the start because the field is empty.
        binding.viewLiveChatSend.setVisibility(GONE);
        binding.viewLiveChatSend.setOnClickListener(v -> {
            // The body is trimmed, so whitespace alone is never sent, even though the button
            // showed for it.
            String body = binding.viewLiveChatInput.getText() == null ? "" : binding.viewLiveChatInput.getText().toString().trim();
            if (!TextUtils.isEmpty(body) && listener != null) {
                listener.createChat(body);
                // The field is cleared only after the listener took the message; with no listener
                // the text stays.
                binding.viewLiveChatInput.setText("");
            }
        });
        // the send button shows once there is text (as updateInputStyle draws it)
        binding.viewLiveChatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.viewLiveChatSend.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        // Draws the default flags once, so the first frame matches hasChat and actionable.
        drawChatState();
    }

    /**
     * Returns the whole binding, so callers can reach the inner views directly.
     */
    public ViewLiveChatInputBinding getBinding() {
        return binding;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUser(User user) {
        Glide.with(getContext()).load(user.getSquareIcon()).into(binding.viewLiveChatImgIcon);
    }

    /**
     * The send button takes the accent color.
     */
    public void setCommunity(Community community) {
        binding.viewLiveChatSend.setColorFilter(community.getAccentColor());
    }

    public void setHasChat(boolean hasChat) {
        this.hasChat = hasChat;
        drawChatState();
    }

    public void setActionable(boolean actionable) {
        this.actionable = actionable;
        drawChatState();
    }

    /**
     * Fills the reactions row; tapping a reaction sends it.
     */
    public void setReactionSet(ReactionSet reactionSet) {
        // Clears the row first, so a new set replaces the old icons instead of adding to them.
        binding.viewLiveChatReactionsContainer.removeAllViews();
        // Each reaction is a square of 36 dp, converted to pixels.
        int size = AndroidUtils.dpToPx(REACTION_SIZE_DP);
        for (ReactionIcon icon : reactionSet.getReactionIcons()) {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            Glide.with(getContext()).load(icon.getStandardResolution()).into(view);
            // The lambda captures this icon, so each view sends its own id; with no listener a tap
            // does nothing.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.createReaction(icon.getId());
                }
            });
            binding.viewLiveChatReactionsContainer.addView(view);
        }
    }

    public void setTextFieldFocused(boolean focused) {
        if (focused) {
            binding.viewLiveChatInput.requestFocus();
        } else {
            binding.viewLiveChatInput.clearFocus();
        }
    }

    /**
     * While typing the reactions make room for the field; the send button shows once there is
     * text.
     */
    public void updateInputStyle(boolean keyboardShowing, boolean hasText) {
        binding.viewLiveChatScroll.setVisibility(keyboardShowing ? GONE : VISIBLE);
        // hasText comes from the caller and overrides whatever the text watcher last set.
        binding.viewLiveChatSend.setVisibility(hasText ? VISIBLE : GONE);
    }

    private void drawChatState() {
        // hasChat hides the whole container. actionable then swaps the field and the note, so
        // exactly one of the two is visible.
        binding.viewLiveChatContainer.setVisibility(hasChat ? VISIBLE : GONE);
        binding.viewLiveChatInput.setVisibility(actionable ? VISIBLE : GONE);
        binding.viewLiveChatDisabled.setVisibility(actionable ? GONE : VISIBLE);
    }

    public interface Listener {

        void createChat(String body);

        void createReaction(String iconId);
    }
}
