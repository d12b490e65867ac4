/*
 * Lists Wi-Fi networks with one selectable at a time, keeping the choice in two places. Each
 * WiFiBean has an isSelected flag, which convert uses for the checkbox, and selectedIndex holds
 * the adapter position of the chosen row or -1. Checkbox taps and row taps both go through
 * selectChange, which clears the previous flag, sets the new one, rebinds both rows and reports
 * the chosen bean or null. deselect and refresh reset the choice from outside.
 */
package com.mellalia.family.ui.protection.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.family.R
import com.mellalia.family.ui.protection.bean.WiFiBean

class WiFiListRvAdapter(private val selectAction: (WiFiBean?) -> Unit) : BaseQuickAdapter<WiFiBean, BaseViewHolder>(R.layout.wifi_item) {
    private var selectedIndex: Int = -1
    /**
     * Signal icons for networks without lock, indexed by level minus one.
     */
    private val image = intArrayOf(
        R.mipmap.wf1,
        R.mipmap.wf2,
        R.mipmap.wf3,
        R.mipmap.wf4
    )

    /**
     * The same four steps, used for networks with lock set.
     */
    private val lockImage = intArrayOf(
        R.mipmap.lwf1,
        R.mipmap.lwf2,
        R.mipmap.lwf3,
        R.mipmap.lwf4
    )

    override fun convert(holder: BaseViewHolder, item: WiFiBean) {
        holder.setText(R.id.tv_wifi_ssid, item.ssid)
        val checkBox = holder.getView<CheckBox>(R.id.cb_wifi)
        checkBox.isChecked = item.isSelected
        checkBox.setOnClickListener {
            selectChange(holder, item, checkBox)
        }
        holder.itemView.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
            selectChange(holder, item, checkBox)
        }
        // level must be 1 to 4: level 1 picks index 0 and level 4 picks index 3, and any other
        // value falls outside the arrays.
        holder.setImageResource(R.id.rssi, if (item.lock) lockImage[item.level - 1] else image[item.level - 1])
    }

    /**
     * Only the index is reset; the isSelected flags on the items are left as they are.
     */
    fun refresh() {
        selectedIndex = -1
    }

    private fun selectChange(holder: BaseViewHolder, item: WiFiBean, checkBox: CheckBox) {
        // 取消上一个Item的选择
        if (selectedIndex != holder.absoluteAdapterPosition) {
            if (selectedIndex >= 0 && (selectedIndex < itemCount)) {
                data[selectedIndex].isSelected = false
                notifyItemChanged(selectedIndex)
            }
        }
        // For example, with row 2 selected, tapping row 4 clears row 2's flag and rebinds it, sets
        // row 4's flag, makes selectedIndex 4 and passes row 4's bean to selectAction.
        item.isSelected = checkBox.isChecked
        notifyItemChanged(holder.absoluteAdapterPosition)
        if (item.isSelected) {
            selectedIndex = holder.absoluteAdapterPosition
            selectAction.invoke(item)
        } else {
            selectedIndex = -1
            selectAction.invoke(null)
        }
    }

    fun getSelectItemData(): WiFiBean? {
        return if (selectedIndex >= 0 && (selectedIndex < itemCount)) data[selectedIndex] else null
    }

    fun deselect() {
        // With nothing selected, this does nothing.
        if (selectedIndex >= 0 && (selectedIndex < itemCount)) {
            data[selectedIndex].isSelected = false
            notifyItemChanged(selectedIndex)
            selectedIndex = -1
        }
    }
}
