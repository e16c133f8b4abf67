/*
 * A map from view type to delegate routes RecyclerView's create, bind and recycle calls to the
 * delegate registered for the holder's view type. The default getItemViewType asks each delegate
 * in turn whether it handles the item at a position. The items list comes from
 * BaseRecyclerAdapter. Delegates have to be registered before the list asks for its first row.
 */
package com.pelbetra.base.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adapter whose rows are built by delegates, one per view type. Subclasses register their delegates
 * with addDelegate and usually pick the view type themselves in getItemViewType.
 */
public abstract class BaseDelegateAdapter<T> extends BaseRecyclerAdapter<T> {

    //region Fields

    // Insertion order is kept, so the default getItemViewType asks the delegates in the order they
    // were added.
    private final Map<Integer, AdapterDelegate<T>> delegates = new LinkedHashMap<>();

    //endregion

    //region Initializers

    public BaseDelegateAdapter() {
        super();
    }

    //endregion

    //region Delegates

    /**
     * Registers the delegate for a view type; a second delegate for the same type replaces the
     * first.
     */
    public void addDelegate(AdapterDelegate<T> delegate, int viewType) {
        delegates.put(viewType, delegate);
    }

    /**
     * Positions past the end of the list (e.g. a footer row) pass a null item to the delegates.
     */
    private T itemAt(int position) {
        // With 3 items, positions 0 to 2 give items and position 3 gives null.
        return position < items.size() ? items.get(position) : null;
    }

    //endregion

    //region RecyclerView.Adapter Implementation

    /**
     * Returns the view type of the first delegate that claims the item, or -1 when none does.
     */
    @Override
    public int getItemViewType(int position) {
        T item = itemAt(position);
        for (Map.Entry<Integer, AdapterDelegate<T>> entry : delegates.entrySet()) {
            if (entry.getValue().isDelegateForItem(item, position, items)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type found by getItemViewType selects the delegate that builds the holder.
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type stored in the holder when it was created picks the delegate, so binding
        // always matches the layout that was built.
        delegates.get(holder.getItemViewType()).onBindViewHolder(itemAt(position), position, holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        AdapterDelegate<T> delegate = delegates.get(holder.getItemViewType());
        // A holder whose view type has no delegate is recycled without a delegate callback.
        if (delegate != null) {
            delegate.onViewRecycled(holder);
        }
    }

    //endregion
}
