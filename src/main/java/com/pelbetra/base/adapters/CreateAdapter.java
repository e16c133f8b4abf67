/*
 * The picked media are kept as CreateItems in the inherited items list and set. The header is a
 * single view built elsewhere and passed in. The row count and binding depend on how many media
 * there are. With one, the header previews it and there are no body rows. With two or more, the
 * header gets an empty item and each media has a body row at its index plus one. Adding, removing
 * and moving keep items and set in step and notify the list, and getPostableItems reads the files
 * back in their current order.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.adapters.delegates.AbstractCreateDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.CreateBodyDelegate;
import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.views.CreateHeaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The post creation list: the header (title, body and the preview of a single media) at position
 * 0, then, when several media are picked, one row per media from position 1 on, in posting order.
 */
public class CreateAdapter extends BaseDelegateAdapter<CreateItem> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BODY = 1;

    /**
     * This single instance is the only header row and is bound directly, not through a delegate.
     */
    private final CreateHeaderView headerView;
    private final CreateBodyDelegate bodyDelegate;

    public CreateAdapter(Context context, AbstractCreateDelegate.Listener listener, CreateHeaderView headerView) {
        this.headerView = headerView;
        this.bodyDelegate = new CreateBodyDelegate(context, listener);
        addDelegate(new HeaderDelegate(context, headerView), VIEW_TYPE_HEADER);
        addDelegate(bodyDelegate, VIEW_TYPE_BODY);
    }

    /**
     * @param areNew true when the files are added to the picked ones, false when they replace
     *               them (a new capture)
     */
    public void addAll(List<File> files, boolean areNew) {
        // A replacing add clears both the list and the set, so they keep the same entries.
        if (!areNew) {
            items.clear();
            set.clear();
        }
        for (File file : files) {
            // Each file becomes a body item with the MIME type that FileUtils reports for it.
            CreateItem item = new CreateItem(CreateItem.Type.BODY, file, FileUtils.getMimeType(file));
            items.add(item);
            set.add(item);
        }
        // A full redraw, because the count can jump between 1 and n + 1 as the header preview
        // appears or disappears.
        notifyDataSetChanged();
    }

    /**
     * The picked media files in posting order.
     */
    public List<File> getPostableItems() {
        List<File> files = new ArrayList<>();
        for (CreateItem item : items) {
            files.add(item.getFile());
        }
        return files;
    }

    @Override
    public boolean remove(CreateItem item) {
        // The item is removed from both the list and the set, which keeps them equal.
        boolean removed = items.remove(item);
        set.remove(item);
        // Going from several media to one moves the preview into the header, so everything is
        // redrawn.
        notifyDataSetChanged();
        return removed;
    }

    /**
     * Moves a media row while it is dragged; the header row does not move.
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Positions count the header, so position p is items[p - 1]. Dragging from 2 to 1 swaps
        // items 1 and 0, and any move involving position 0 is refused.
        if (fromPosition < 1 || toPosition < 1) {
            return;
        }
        Collections.swap(items, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Worked counts: 0 media give 1 row, 1 media gives 1 row, 3 media give 4 rows.
     */
    @Override
    public int getItemCount() {
        // A single media is previewed in the header, so rows exist only for two or more.
        return 1 + (items.size() > 1 ? items.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_BODY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is bound here, because HeaderDelegate's bind does nothing.
        if (position == 0) {
            // With several media the header gets an empty item, which hides its preview.
            headerView.setCreateItem(items.size() == 1 ? items.get(0) : new CreateItem(CreateItem.Type.BODY, null, null));
        } else {
            // Body rows are offset by the header. For example, position 1 shows items[0].
            bodyDelegate.onBindViewHolder(items.get(position - 1), position, holder);
        }
    }

    /**
     * Puts the header view, built by the activity, in the list.
     */
    private static class HeaderDelegate extends AdapterDelegate<CreateItem> {
        private final CreateHeaderView headerView;

        HeaderDelegate(Context context, CreateHeaderView headerView) {
            super(context);
            this.headerView = headerView;
        }

        @Override
        public boolean isDelegateForItem(CreateItem item, int position, List<CreateItem> items) {
            // Claims only position 0.
            return position == 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // The view is built outside the list, so it gets RecyclerView layout params that make
            // it fill the row width.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so the view is wrapped in an empty anonymous
            // subclass.
            return new RecyclerView.ViewHolder(headerView) {};
        }

        @Override
        public void onBindViewHolder(CreateItem item, int position, RecyclerView.ViewHolder holder) {

        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {

        }

        @Override
        public void onDestroy() {

        }
    }
}
