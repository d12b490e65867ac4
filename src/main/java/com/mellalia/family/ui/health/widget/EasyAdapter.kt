/*
 * A generic RecyclerView adapter that inflates one layout for every row. It binds each row by
 * calling the bindView lambda with the row's view as receiver, plus the position and item.
 * submitList swaps in a new list and, unless the old list was empty, uses DiffUtil to dispatch
 * only the changes. ViewHolder carries the same lambda and tags each item view with the position
 * it was bound at.
 */
package com.mellalia.family.ui.health.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.family.R

open class EasyAdapter<T>(
    private val layoutResId: Int,
    private val bindView: View.(position: Int, item: T) -> Unit,
    var list: List<T> = emptyList()
) : RecyclerView.Adapter<EasyAdapter.ViewHolder<T>>() {

    /**
     * A read-only accessor that returns the same reference as list.
     */
    val data: List<T>
        get() = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return ViewHolder(view, bindView)
    }

    fun submitList(newList: List<T>) {
        val oldList = list
        // list is replaced before any notify, so rebinds triggered by the updates read the new
        // items.
        list = newList
        // An empty old list has nothing to diff against, so a full refresh is used.
        if (oldList.isEmpty()) {
            notifyDataSetChanged()
        } else {
            val diff = object : DiffUtil.Callback() {
                //老数据集size
                override fun getOldListSize(): Int {
                    return oldList.size
                }

                //新数据集size
                override fun getNewListSize(): Int {
                    return newList.size
                }

                //比较相同位置的两个对象是否相同
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Both checks use equals, so areContentsTheSame always agrees with
                    // areItemsTheSame. As a result, only inserts, removals and moves are
                    // dispatched, never content changes.
                    return oldList[oldItemPosition] == newList[newItemPosition]
                }

                //比较相同位置的两个对象的内容是否相同
                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return oldList[oldItemPosition] == newList[newItemPosition]
                }
            }
            // Passing true turns on move detection, so [a, b] becoming [b, a] is reported as a
            // move rather than a removal plus an insert.
            val diffResult = DiffUtil.calculateDiff(diff, true)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bind(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder<T>(
        view: View,
        private val bindView: View.(position: Int, item: T) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(item: T, position: Int) {
            // Stores the bind-time position under easyadapter_position so code holding only the
            // view can find its row. The tag is not updated if a row moves without being rebound.
            itemView.setTag(R.id.easyadapter_position, position)
            bindView(itemView, position, item)
        }
    }
}
