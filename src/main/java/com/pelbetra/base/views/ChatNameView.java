/*
 * Shows one user's name in the given color inside a single text view. The layout is inflated and
 * bound in the constructor, so setUp can be called right after. Each call replaces the text, using
 * the user model's getNamedColorDisplay for the colored form.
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
import com.pelbetra.base.models.User;

public class ChatNameView extends LinearLayout {
    @BindView(R.id.view_group_chat_name_name)   protected TextView name;

    public ChatNameView(Context context) {
        this(context, null);
    }

    public ChatNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_name, this, true);
        ButterKnife.bind(this, view);
    }

    public void setUp(User user, int color) {
        name.setText(user.getNamedColorDisplay(color));
    }
}
