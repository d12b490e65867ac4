/*
 * Adds single selection to a BaseQuickAdapter. Tapping a row selects it, tapping it again clears
 * the selection, and tapping another row moves the selection there. Every change goes through one
 * position field whose setter redraws all rows and notifies the listener, so bindings can read the
 * state with isSelect.
 */
package com.mellalia.basiclibrary.util

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class SingleSelectAdapter<T, K : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, K>(layoutResId) {

    var onSlectChangedListener: OnSlectChangedListener? = null

    /**
     * -1 means nothing is selected. Every assignment, even of the same value, refreshes all rows
     * and fires onSelectChanged.
     */
    private var mSelectPosition = -1
        set(selectPosition) {
            field = selectPosition
            notifyDataSetChanged()
            onSlectChangedListener?.onSelectChanged()
        }

    init {
        // The listener is registered in init, so a later setOnItemClickListener call on this
        // adapter replaces the toggle.
        this.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            mSelectPosition = if (mSelectPosition == position) {
                -1
            } else {
                position
            }
        }
    }

    override fun setNewData(data: MutableList<T>?) {
        // The selection is cleared before the data swap so the old index can't point into the new
        // list; this also fires the listener once.
        mSelectPosition = -1
        super.setNewData(data)
    }

    fun getSelectData(): T? {
        // getItemOrNull turns -1 into null.
        return getItemOrNull(mSelectPosition)
    }

    fun isSelect(position: Int): Boolean {
        return mSelectPosition == position
    }

    interface OnSlectChangedListener {
        fun onSelectChanged()
    }
}
