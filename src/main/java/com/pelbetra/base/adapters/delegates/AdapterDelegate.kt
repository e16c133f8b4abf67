/*
 * Defines the contract each row type fulfils for a delegating RecyclerView adapter.
 * isDelegateForItem decides whether this delegate owns an item at a position, and
 * onCreateViewHolder builds that delegate's holder. onBindViewHolder fills the holder for one
 * item, onViewRecycled undoes per-bind state, and onDestroy releases what the delegate keeps.
 * emptyDelegate supplies a catch-all implementation that accepts anything and draws nothing.
 */
package com.pelbetra.base.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds and binds the rows of one view type for a BaseDelegateAdapter.
 */
abstract class AdapterDelegate<T>(context: Context) {

    /**
     * This property is open so subclasses can return another context. The inflater below, however,
     * is always built from the constructor argument, not from this property.
     */
    open val context: Context = context

    /**
     * Inflater for the delegate's layouts, taken from the constructor's context.
     */
    @JvmField
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * items may be null, so an implementation that indexes into it must check first.
     */
    abstract fun isDelegateForItem(item: T, position: Int, items: MutableList<T>?): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder

    /**
     * The holder is nullable in this signature; implementations that cast it need to handle null.
     */
    abstract fun onBindViewHolder(item: T, position: Int, viewHolder: RecyclerView.ViewHolder?)

    abstract fun onViewRecycled(holder: RecyclerView.ViewHolder?)

    abstract fun onDestroy()

    companion object {

        /**
         * A delegate that claims every item and shows it as an empty, zero-size row; adapters
         * register it last so unknown items never break the list.
         */
        @JvmStatic
        fun <T> emptyDelegate(context: Context): AdapterDelegate<T> {
            // Each call returns a new anonymous delegate; separate calls share nothing.
            return object : AdapterDelegate<T>(context) {
                override fun isDelegateForItem(item: T, position: Int, items: MutableList<T>?): Boolean = true

                override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
                    // The holder wraps a fresh plain View made with the constructor's context, so
                    // binding has nothing to fill.
                    return object : RecyclerView.ViewHolder(View(context)) {}
                }

                override fun onBindViewHolder(item: T, position: Int, viewHolder: RecyclerView.ViewHolder?) {}

                override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {}

                override fun onDestroy() {}
            }
        }
    }
}
