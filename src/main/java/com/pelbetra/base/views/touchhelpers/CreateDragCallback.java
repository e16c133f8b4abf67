/*
 * Lets items of the create list be dragged vertically and forwards each move to the adapter.
 * Swiping is turned off by passing no swipe directions.
 */
package com.pelbetra.base.views.touchhelpers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.adapters.CreateAdapter;

/**
 * Reorders the media of a new post: a long press picks an item up and dragging it up or down moves
 * it in the adapter. Items are not swiped away.
 */
public class CreateDragCallback extends ItemTouchHelper.SimpleCallback {

    private final CreateAdapter adapter;

    public CreateDragCallback(CreateAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Passes the two positions as they are at this moment. Returning true tells
        // ItemTouchHelper the move was applied, so it keeps following the dragged item.
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
