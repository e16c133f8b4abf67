/*
 * Base adapter that keeps its items in a list for order and position, plus a hash set for fast
 * membership checks. After each change it fires the matching RecyclerView notification. Single
 * adds, inserts and replacements notify one position, while bulk adds, swaps and clears refresh
 * the whole list.
 */
package com.pelbetra.base.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LanteniaAdapter<T> {

    //region Fields

    List<T> items;
    /**
     * Mirrors items for contains and for the duplicate check in addAll, so it relies on T's equals
     * and hashCode.
     */
    Set<T> set;

    //endregion

    //region Initializers

    public BaseRecyclerAdapter() {
        super();
        items = new ArrayList<>();
        set = new HashSet<>();
    }

    //endregion

    //region LanteniaAdapter Implementation

    @Override
    public void add(T item) {
        items.add(item);
        set.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void add(int position, T item) {
        items.add(position, item);
        set.add(item);
        notifyItemInserted(position);
    }

    @Override
    public void set(int position, T item) {
        items.set(position, item);
        set.add(item);
        notifyItemChanged(position);
    }

    @Override
    public void addAll(Collection<? extends T> items) {
        // Items already present, or repeated within the input, are skipped. For example, adding
        // [a, b, a] to [b] leaves [b, a].
        for (T item : items) {
            if(!set.contains(item)) {
                this.items.add(item);
                set.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void swapItems(List<T> items) {
        if(items == null) {
            items = new ArrayList<>();
        }
        // The caller's list is adopted as is, not copied, so later changes to it show up here
        // without a notification.
        this.items = items;
        set.clear();
        set.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public boolean contains(T item) {
        return set.contains(item);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean remove(T item) {
        int index = items.indexOf(item);
        if(index != -1) {
            // Removes the first equal element, the same one indexOf found, so the notified index
            // matches the removed row.
            items.remove(item);
            set.remove(item);
            notifyItemRemoved(index);
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        items.clear();
        set.clear();
        notifyDataSetChanged();
    }

    //endregion

    //region RecyclerView.Adapter Implementation

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    //endregion

    //region findFirst

    public interface Matcher<T> {
        int NO_MATCH = -1;

        boolean matches(T object);
    }

    /**
     * Scans in order and returns the first index the matcher accepts. It returns NO_MATCH (-1)
     * when none matches or the list is empty.
     */
    int findFirst(Matcher<T> matcher) {
        for(int i = 0; i < getItemCount(); i ++) {
            if(matcher.matches(getItem(i))) {
                return i;
            }
        }
        return Matcher.NO_MATCH;
    }

    //endregion

    //region update

    public boolean update(T item) {
        int position = items.indexOf(item);
        if(position >= 0) {
            set(position, item);
            return true;
        }
        return false;
    }

    //endregion
}
