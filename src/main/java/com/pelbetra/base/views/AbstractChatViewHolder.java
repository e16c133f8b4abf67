package com.pelbetra.base.views;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for chat rows; each subclass exposes the layout that wraps a message so callers can
 * adjust it.
 */
public abstract class AbstractChatViewHolder extends RecyclerView.ViewHolder {

    public AbstractChatViewHolder(View itemView) {
        super(itemView);

    }

    public abstract RelativeLayout getContainer();
}
