/*
 * A RecyclerView holder base whose subclasses return their card typed as V, so delegates reach the
 * card without casts.
 */
package com.pelbetra.base.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a post delegate, exposing the card it shows.
 */
public abstract class AbstractPostViewHolder<V extends PostCardView> extends RecyclerView.ViewHolder {

    public AbstractPostViewHolder(View itemView) {
        super(itemView);
    }

    public abstract V getPostCardView();
}
