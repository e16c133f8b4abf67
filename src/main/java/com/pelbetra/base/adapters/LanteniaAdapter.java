/*
 * Positional methods (add at a position, set, getItem) take item indexes, while add, addAll,
 * contains and remove work by item; swapItems replaces everything at once.
 */
package com.pelbetra.base.adapters;

import java.util.Collection;
import java.util.List;

/**
 * List operations shared by the app's recycler adapters; implementations notify the RecyclerView
 * of each change.
 */
public interface LanteniaAdapter<T> {

    void add(T item);

    void add(int position, T item);

    void set(int position, T item);

    void addAll(Collection<? extends T> items);

    /**
     * Replaces the whole content with the given list.
     */
    void swapItems(List<T> items);

    boolean contains(T item);

    T getItem(int position);

    /**
     * @return true when the item was found and removed
     */
    boolean remove(T item);

    void clear();
}
