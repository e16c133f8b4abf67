package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.utils.ColorUtils;

/**
 * Unread counter bubble for one chat user, hidden when the count is zero.
 */
public class ChatConversationCountView extends LinearLayout {

  @BindView(R.id.view_chat_conversation_count_shape)
  protected CircleView shape;

  @BindView(R.id.view_chat_conversation_count_label)
  protected AppCompatTextView label;

  public ChatConversationCountView(Context context) {
    this(context, null);
  }

  public ChatConversationCountView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatConversationCountView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.view_chat_conversation_count, this, true);
    ButterKnife.bind(this, this);
  }

  public void setUp(final ChatUser chatUser, final int color) {
    label.setText(String.valueOf(chatUser.getUnreadCount()));
    // Text colour is chosen from the background so the count stays readable on any colour passed
    // in.
    label.setTextColor(ColorUtils.getTextColorForBackground(color));
    label.setBackgroundColor(color);
    // Only exactly zero hides the view; a negative count is shown as it is.
    setVisibility(chatUser.getUnreadCount() == 0 ? GONE : VISIBLE);
  }
}
