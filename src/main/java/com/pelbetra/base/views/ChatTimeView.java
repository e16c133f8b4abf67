/*
 * Displays a chat message's creation time as a short clock time formatted for the locale. The
 * formatter is built once in the constructor and reused by setUp for each message bound to the
 * view.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;

import java.text.DateFormat;
import java.util.Locale;

public class ChatTimeView extends RelativeLayout {

    private DateFormat dateFormat;

    @BindView(R.id.view_chat_time_text)
    protected TextView time;

    public ChatTimeView(Context context) {
        this(context, null);
    }

    public ChatTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_time, this, true);
        ButterKnife.bind(this, view);
        // The default locale is read only here, so a locale change after construction shows up
        // only in newly created views.
        dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
    }


    public void setUp(ChatMessage item) {
        // The message must have a creation time, which toDate() turns into a Date for the
        // formatter. For example, 14:05 may show as 2:05 PM under a US English locale.
        time.setText(dateFormat.format(item.getCreatedAt().toDate()));
    }
}
