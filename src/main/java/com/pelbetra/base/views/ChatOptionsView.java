/*
 * Shows up to three chat message actions (reply, report and copy text) and passes taps on them to
 * a chat interaction listener. The constructor inflates the layout into this view and binds the
 * three text views. setUp is then called for each displayed message to choose which actions show,
 * tint them, and attach click handlers that carry the message and its list position.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.models.ChatMessage;

public class ChatOptionsView extends LinearLayout {

    @BindView(R.id.view_chat_options_reply)
    protected TextView reply;

    @BindView(R.id.view_chat_options_report)
    protected TextView report;

    @BindView(R.id.view_chat_options_copy_text)
    protected TextView copyText;

    public ChatOptionsView(Context context) {
        this(context, null);
    }

    public ChatOptionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because attachToRoot is true, the layout's children are added to this view and the
        // returned view is this view itself, so binding against it finds the three option ids.
        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_options, this, true);
        ButterKnife.bind(this, view);
    }


    // Option bit flags: 1 = reply, 2 = report, 4 = copy text.
    public void setUp(ChatMessage item, int color, AbstractGroupChatDelegate.OnChatInteraction listener, int position, int options) {
        // Each flag is tested on its own bit, so options 5 (1 | 4) shows reply and copy text and
        // hides report, while 0 hides all three. The listener is only used when a tap happens, so
        // a null listener fails at click time, not here.
        reply.setVisibility((options & 1) == 1 ? VISIBLE : GONE);
        reply.setTextColor(color);
        reply.setOnClickListener(v -> listener.onChatReplyClicked(item, position));

        report.setVisibility((options & 2) == 2 ? VISIBLE : GONE);
        report.setTextColor(color);
        report.setOnClickListener(v -> listener.onChatReportClicked(item, position));

        copyText.setVisibility((options & 4) == 4 ? VISIBLE : GONE);
        copyText.setTextColor(color);
        copyText.setOnClickListener(v -> listener.onCopyText(item, position));
    }
}
