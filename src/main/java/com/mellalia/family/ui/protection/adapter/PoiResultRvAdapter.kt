/*
 * Lists POI search results with a single-choice checkbox. The chosen row's adapter position is
 * kept in selectedIndex, with -1 meaning none, and each row's checkbox is recomputed from that
 * index on bind. Tapping a row toggles its checkbox, rebinds the old and new rows and reports
 * through selectAction.
 */
package com.mellalia.family.ui.protection.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary._logd
import com.mellalia.family.R
import com.mellalia.family.ui.protection.bean.PoiSearchItem

class PoiResultRvAdapter(private val selectAction: (PoiSearchItem?) -> Unit) : BaseQuickAdapter<PoiSearchItem, BaseViewHolder>(R.layout.poi_item) {
    private var selectedIndex: Int = -1
    
    override fun convert(holder: BaseViewHolder, item: PoiSearchItem) {
        // Rows flagged isLocation get a current-location prefix before the title.
        holder.setText(R.id.tv_title, (if (item.isLocation) "当前位置：" else "") + item.title)
        holder.setText(R.id.tv_address, item.address())
        val checkbox = holder.getView<CheckBox>(R.id.cb_select)
        checkbox.isChecked = holder.absoluteAdapterPosition == selectedIndex
        holder.itemView.setOnClickListener { 
            checkbox.isChecked = !checkbox.isChecked
            val lastIndex = selectedIndex
            // Unchecking the tapped row clears the selection to -1; checking it makes that row the
            // selection.
            selectedIndex = if (checkbox.isChecked) holder.absoluteAdapterPosition else -1
            // Rebinding the earlier row clears its checkbox, since convert derives the state from
            // selectedIndex. For example, with row 2 selected, tapping row 5 rebinds rows 2 and 5.
            if (lastIndex > -1) {
                notifyItemChanged(lastIndex)
            }
            if (selectedIndex > -1) {
                notifyItemChanged(selectedIndex)
            }
            _logd("index:${selectedIndex}","aaa")
            selectAction.invoke(getItemOrNull(selectedIndex - 1))
        }
    }

    /**
     * Sets the index without notifying, so rows show the new choice only once they are rebound,
     * for example after notifyDataSetChanged.
     */
    fun setSelectIndex(index: Int) {
        this.selectedIndex = index
    }
}
