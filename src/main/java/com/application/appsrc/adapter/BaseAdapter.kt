/*
 * Adapts a list for RecyclerView without a subclass per screen: the create lambda builds a
 * ViewBinding for a parent and view type, BindingHolder keeps it, and the bind lambda later gets
 * the item, its position and that same binding. The list is replaced whole, and each replacement
 * redraws every row.
 */
package com.application.appsrc.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter whose rows are a ViewBinding made and filled by the caller's lambdas. */
class BaseAdapter<T> : RecyclerView.Adapter<BaseAdapter.BindingHolder>() {
    private var itemDataList: MutableList<T?>? = null
    private var onCreate: ((ViewGroup, Int) -> ViewBinding)? = null
    private var onBind: ((T?, Int, ViewBinding) -> Unit)? = null

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItemDatList(list: MutableList<T?>?) {
        itemDataList = list
        notifyDataSetChanged()
    }

    fun getItemDatList(): MutableList<T?>? = itemDataList

    fun setExpressionOnCreateViewHolder(expression: (ViewGroup, Int) -> ViewBinding) {
        onCreate = expression
    }

    fun setExpressionViewHolderBinding(expression: (T?, Int, ViewBinding) -> Unit) {
        onBind = expression
    }

    /**
     * The create lambda must be set before the list is shown, because !! throws a
     * NullPointerException when it is missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(onCreate!!(parent, viewType))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // A null entry reaches the lambda as null; with no bind lambda set, rows keep the state
        // they were created with.
        onBind?.invoke(itemDataList?.get(position), position, holder.binding)
    }

    override fun getItemCount() = itemDataList?.size ?: 0
}
