/*
 * Exposes createAdapter as a top-level function, which Java sees as
 * QuickAdapterExtKt._createAdapter; both arguments pass through unchanged.
 */
@file:JvmName("QuickAdapterExtKt")

package com.mellalia.basiclibrary.util

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun <T, K : BaseViewHolder> _createAdapter(layoutId: Int, itemView: (K, T) -> Unit): BaseQuickAdapter<T, K> {
    return QuickAdapterExt.createAdapter(layoutId, itemView)
}
