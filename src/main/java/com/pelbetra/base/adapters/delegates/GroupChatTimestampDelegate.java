/*
 * Renders a separator row for messages of type "timestamp". One DateFormat, built when the
 * delegate is constructed, formats each message's creation time. onBindViewHolder wraps that time
 * in bullet markers before setting the text, and recycle and destroy need no cleanup.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class GroupChatTimestampDelegate extends AbstractGroupChatDelegate {

    private Context context;
    private DateFormat dateFormat;

    public GroupChatTimestampDelegate(Context context) {

        super(context);

        this.context = context;

        // Medium date style with short time style. The locale is read once here, so a later change
        // to the default locale is not picked up by this instance.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());
    }

    @Override
    public boolean isDelegateForItem(ChatMessage message, int position, List<ChatMessage> items) {
        return Objects.equals("timestamp", message.getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delegate_group_chat_timestamp, parent, false);
        return new ChatTimestampViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatMessage message, int position, RecyclerView.ViewHolder viewHolder) {
        final ChatTimestampViewHolder holder = (ChatTimestampViewHolder) viewHolder;

        // getCreatedAt().toDate() must be non-null here. The result is three bullet characters, a
        // space, the formatted date and time, a space and three more bullets.
        String formattedDate = "\u2022\u2022\u2022 " + dateFormat.format(message.getCreatedAt().toDate()) + " \u2022\u2022\u2022";

        holder.timestampTextView.setText(formattedDate);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Holds only the text view, which is bound by id in the constructor.
     */
    protected class ChatTimestampViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_group_chat_timestamp_text)
        TextView timestampTextView;

        ChatTimestampViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
