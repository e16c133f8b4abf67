/*
 * Shows a chat conversation's title row: the other participants' names in color, and the time
 * since the chat's last message in relative form. The constructor inflates the layout and binds
 * both text views first, so setUp can write to them. setUp removes the given user from a copy of
 * the chat's member list and picks a one-name or several-name label from how many remain. It then
 * tries the detail label on every call.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class ChatConversationLabelView extends LinearLayout {
    @BindView(R.id.view_chat_conversation_label_names)     protected AppCompatTextView namesLabel;
    @BindView(R.id.view_chat_conversation_label_details)   protected AppCompatTextView detailLabel;

    /**
     * One formatter reused across setUp calls; it renders the last-message time relative to the
     * current moment.
     */
    private PrettyTime prettyTime;

    public ChatConversationLabelView(Context context) {
        this(context, null);
    }

    public ChatConversationLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatConversationLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_chat_conversation_label, this, true);
        ButterKnife.bind(this, this);

        prettyTime = new PrettyTime();
    }

    /**
     * item.getChat() is dereferenced here without a null check, so callers must pass a ChatUser
     * whose chat is set. users.remove finds the viewer through User.equals; if no entry matches,
     * the viewer's own name stays in the list.
     */
    public void setUp(ChatUser item, User user, int color) {
        if (ListUtils.notEmpty(item.getChat().getUsers())) {
            // Working on a copy keeps the removal below from changing the chat's own user list.
            List<User> users = new ArrayList<>(item.getChat().getUsers());
            users.remove(user);

            // If removing the user leaves no one, the names label keeps its previous text.
            if (users.size() == 1) {
                setUpUserSingleLabel(users.get(0), color);
            } else if (users.size() > 1) {
                setUpUserMultiLabel(users, color);
            }
        }

        setUpDetailLabel(item);
    }

    private void setUpUserSingleLabel(User user, int color) {
        namesLabel.setText(user.getNamedColorDisplay(color));
    }

    /**
     * Shows two names and then a count of the rest. With four other users the text is first name,
     * comma, second name, the comma_with_plus string, then "2". Callers must pass at least two
     * users, or get(1) throws.
     */
    private void setUpUserMultiLabel(List<User> users, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(users.get(0).getNamedColorDisplay(color));
        builder.append(getContext().getString(R.string.comma));
        builder.append(users.get(1).getNamedColorDisplay(color));

        if (users.size() > 2) {
            builder.append(getContext().getString(R.string.comma_with_plus));
            builder.append(String.valueOf(users.size() - 2));
        }

        namesLabel.setText(builder);
    }

    /**
     * With no chat or no last-message time, the detail label keeps whatever text it had before.
     */
    private void setUpDetailLabel(ChatUser item) {
        if (item.getChat() != null && item.getChat().getLastMessageAt() != null) {
            // toDate() turns the stored time into a java.util.Date for PrettyTime.
            String time = prettyTime.format(item.getChat().getLastMessageAt().toDate());
            detailLabel.setText(time);
        }
    }
}
