/*
 * Displays a chat message's text with clickable mentions and links, plus a link preview, and
 * forwards clicks to the chat's interaction listener. setUp stores the listener and wires the text
 * view's long-click, mention and URL callbacks. It then styles the text, passes the message to the
 * preview, and hides the whole view when the body is empty. The two url methods pass on link
 * clicks from the text view, so setUp must run before any click arrives.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.TextUtils;

public class ChatMessageView extends RelativeLayout implements LinkedTextView.OnWebUrlsListener {
    @BindView(R.id.view_chat_text_text)         protected LinkedTextView text;
    @BindView(R.id.view_chat_url_view)          protected UrlView urlView;

    /**
     * Set in setUp and read by the url callbacks; it stays null until setUp runs.
     */
    private AbstractGroupChatDelegate.OnChatInteraction listener;

    public ChatMessageView(Context context) {
        this(context, null);
    }

    public ChatMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_text, this, true);
        ButterKnife.bind(this, view);
    }

    public void setUp(ChatMessage item, int color, AbstractGroupChatDelegate.OnChatInteraction listener) {
        setUp(item, color, listener, null);
    }

    public void setUp(ChatMessage item, int color, AbstractGroupChatDelegate.OnChatInteraction listener, OnLongClickListener longClickListener) {
        this.listener = listener;

        text.setOnLongClickListener(longClickListener);
        // A mention tap is reported as a reply click on this message, with -1 as the second
        // argument; the tapped user is not passed on.
        text.setOnMentionListener(user -> listener.onChatReplyClicked(item, -1));
        text.setOnUrlListener(this);
        text.setTextStyledForChat(item, color);

        urlView.useUrlClickListener(true);
        urlView.setChat(item);

        setVisibility(TextUtils.isEmpty(item.getBody()) ? GONE : VISIBLE);
    }

    /**
     * Returns the text view's own paint after setting its size to the view's current text size.
     * Callers can then measure the body as it will be drawn, as ChatMediaView's TextPaint overload
     * does.
     */
    public TextPaint getPaint() {
        TextPaint textPaint = text.getPaint();
        textPaint.setTextSize(text.getTextSize());
        return textPaint;
    }

    @Override
    public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
        listener.onChatUrlClicked(span, meta);
    }

    @Override
    public void url(String url) {
        listener.onChatUrlClicked(url);
    }
}
