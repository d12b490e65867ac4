/*
 * Links a RecyclerView, its adapter and a SideIndexBar into one indexed list. bindRv adds a
 * section-header decoration and a divider. Picking a letter on the bar scrolls to the first item
 * whose section starts with it. Every scroll updates the bar's letter from the item just below the
 * first visible one. The header decoration is returned to the caller.
 */
package com.mellalia.basiclibrary.widget.selectindex

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.widget.selectindex.decoration.DividerItemDecoration
import com.mellalia.basiclibrary.widget.selectindex.decoration.SectionItemDecoration
import com.mellalia.basiclibrary.widget.selectindex.decoration.SelectData

object SideIndexUtil {

    @JvmStatic
    fun <T : SelectData> bindRv(
        rv: RecyclerView,
        sideIndexBar: SideIndexBar,
        adapter: BaseQuickAdapter<T, BaseViewHolder>,
        overTv: ISideIndexSelectView?
    ): SectionItemDecoration<T> {
        val list = adapter.data

        val decoration = SectionItemDecoration(rv.context, list, SectionItemDecoration.Theme().apply {
            bgColor = R.color.topindex_bg
            height = R.dimen.topindex_height
            textSize = R.dimen.topindex_textsize
            textColor = R.color.topindex_textcolor
            textMarginLeft = R.dimen.topindex_text_margin
        })
        // Index 0 puts the header decoration ahead of the divider inserted at index 1.
        rv.addItemDecoration(decoration, 0)

        rv.addItemDecoration(DividerItemDecoration(rv.context, DividerItemDecoration.Theme().apply {
            colorRes = R.color.color_DDDDDD
            marginLeft = R.dimen.SIZE_15
            marginRight = R.dimen.SIZE_15
        }),1)

        sideIndexBar.setOverlayTextView(overTv)
        sideIndexBar.setOnIndexChangedListener { s, _ ->
            val data = adapter.data
            val layoutManager = rv.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return@setOnIndexChangedListener
            }
            if (data.isEmpty()) return@setOnIndexChangedListener
            if (TextUtils.isEmpty(s)) return@setOnIndexChangedListener
            for (i in data.indices) {
                // Only first characters are compared, so "B" scrolls the first item whose section
                // starts with "B" to the top. With no match, the list stays where it is.
                if (TextUtils.equals(s.substring(0, 1), data[i].section.substring(0, 1))) {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    return@setOnIndexChangedListener
                }
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemPosition = layoutManager.findFirstVisibleItemPosition()
                // Takes the item after the first visible one, so with item 4 at the top, item 5's
                // section is shown. Past the last item, getItemOrNull gives null and the bar gets
                // showIndex(null).
                val data = adapter.getItemOrNull(itemPosition + 1)
                if (data != null) {
                    sideIndexBar.showIndex(data.section)
                } else {
                    sideIndexBar.showIndex(null)
                }
            }
        })
        return decoration
    }
}
