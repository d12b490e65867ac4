/*
 * Builds list adapters from a layout id and a binding lambda, so callers don't need to write a
 * subclass. Each returned adapter calls the lambda from convert with the view holder and the item
 * for every bound row.
 */
package com.mellalia.basiclibrary.util

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

object QuickAdapterExt {

    fun <T, K : BaseViewHolder> createAdapter(layoutId: Int, itemView: (K, T) -> Unit): BaseQuickAdapter<T, K> {
        return object : BaseQuickAdapter<T, K>(layoutId) {
            override fun convert(holder: K, item: T) {
                itemView(holder, item)
            }
        }
    }

    fun <T, K : BaseViewHolder> createSingleSelectAdapter(layoutId: Int, itemView: (K, T) -> Unit): SingleSelectAdapter<T, K> {
        // Returns a SingleSelectAdapter, so callers get tap-to-toggle selection together with the
        // lambda binding.
        return object : SingleSelectAdapter<T, K>(layoutId) {
            override fun convert(helper: K, item: T) {
                itemView(helper, item)
            }
        }
    }

}
