/*
 * Wraps a reversed RecyclerView from an inflated layout, together with a viewers header and a
 * new-messages bubble. The layout must give the list a LinearLayoutManager, since the constructor
 * casts it to reverse the order. The adapter is kept in a field because the scroll listener reads
 * its last item to build the pagination cursor. The bubble becomes visible only through
 * setCanShowChatBubble. It is hidden by a tap, which also jumps to the newest message, and by any
 * scroll that ends at the bottom.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.LiveChatAdapter;
import com.pelbetra.base.databinding.ViewLiveChatBinding;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.HumanNumbers;

/**
 * Chat over a live video. The newest message (position 0) is at the bottom; scrolling to the top
 * asks for older messages. A header tells how many people watch, and a bubble points to new
 * messages that arrived while the reader was scrolled up.
 */
public class LiveChatView extends RelativeLayout {

    private final ViewLiveChatBinding binding;
    private Listener listener;
    private LiveChatAdapter adapter;

    public LiveChatView(Context context) {
        this(context, null);
    }

    public LiveChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewLiveChatBinding.inflate(LayoutInflater.from(context), this, true);
        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).setReverseLayout(true);
        binding.newChats.setVisibility(GONE);
        binding.newChats.setOnClickListener(v -> {
            // Position 0 is the newest message, which the reversed layout places at the bottom.
            binding.recyclerView.scrollToPosition(0);
            binding.newChats.setVisibility(GONE);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Back at the newest message, the bubble has nothing left to point to.
                if (!recyclerView.canScrollVertically(1)) {
                    // canScrollVertically(1) is false when the list cannot move further down,
                    // which in the reversed layout means position 0 is reached.
                    binding.newChats.setVisibility(GONE);
                }
                // The oldest loaded message is the cursor for the previous page.
                if (dy < 0 && !recyclerView.canScrollVertically(-1) && listener != null
                        && adapter != null && adapter.getItemCount() > 0) {
                    // dy < 0 means the user scrolled up, and canScrollVertically(-1) false means
                    // the top is reached. With 30 loaded messages, for example, the cursor is the
                    // id of item 29. The count check keeps an empty list from asking for index -1.
                    listener.paginateChat(adapter.getItem(adapter.getItemCount() - 1).getId());
                }
            }
        });
    }

    public ViewLiveChatBinding getBinding() {
        return binding;
    }

    public void setAdapter(LiveChatAdapter adapter) {
        // Kept so the scroll listener can read the oldest loaded item; without it pagination never
        // fires.
        this.adapter = adapter;
        binding.recyclerView.setAdapter(adapter);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setViewers(int viewers) {
        // The raw count picks the plural form, while the formatted string fills its placeholder.
        binding.txtChatting.setText(getResources().getQuantityString(R.plurals.view_live_chat_viewers, viewers, HumanNumbers.format(viewers)));
    }

    public void setShowHeader(boolean show) {
        binding.ctnrHeader.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Space kept free above the messages, in dp, so the chat covers only the lower part of the
     * video.
     */
    public void setChatOffset(int offsetDp) {
        // Only the top padding changes; left, right and bottom keep their current values.
        binding.recyclerView.setPadding(
                binding.recyclerView.getPaddingLeft(),
                AndroidUtils.dpToPx(offsetDp),
                binding.recyclerView.getPaddingRight(),
                binding.recyclerView.getPaddingBottom());
    }

    /**
     * Shows the new-messages bubble, or hides it.
     */
    public void setCanShowChatBubble(boolean canShow) {
        binding.newChats.setVisibility(canShow ? VISIBLE : GONE);
    }

    public interface Listener {
        /**
         * @param paginationId id of the oldest message shown; older ones are wanted
         */
        void paginateChat(String paginationId);
    }
}
