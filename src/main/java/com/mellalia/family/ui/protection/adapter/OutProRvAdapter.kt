/*
 * Binds each OutProEntry to a row with a numbered place label, the address, a name and a status
 * line, plus a switch. The switch stores its new state in the entry before passing the entry to
 * switchAction.
 */
package com.mellalia.family.ui.protection.adapter

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.family.R

class OutProRvAdapter(private val switchAction: (OutProEntry) -> Unit) : BaseQuickAdapter<OutProEntry, BaseViewHolder>(R.layout.out_pro_item) {
    override fun convert(holder: BaseViewHolder, item: OutProEntry) {
        // The label number is the row's adapter position plus one, so the first row, at position
        // 0, reads 地点1.
        holder.setText(R.id.tv_position, "地点${holder.absoluteAdapterPosition + 1}")
        holder.setText(R.id.tv_current_location, "守护位置：${item.address}")
        // When displayName is null, parentUid is shown as text instead.
        holder.setText(R.id.tv_name, item.displayName ?: "${item.parentUid}")

        // An open entry with out true shows the leaving-range text and, on the next line, the
        // color_D83A0D highlight. An open entry with out false shows the in-range text.
        holder.setText(R.id.tv_pro_status, if (item.open) { if (item.out) "离开守护范围" else "守护范围内" } else "守护未开启")
        holder.setTextColor(R.id.tv_pro_status, ContextCompat.getColor(context, if (item.open && item.out) R.color.color_D83A0D else R.color.color_666666))

        // A recycled row still holds the previous item's listener; it is dropped first so setting
        // the state does not send an update for that item.
        holder.getView<SwitchCompat>(R.id.pro_switch).setOnCheckedChangeListener(null)
        holder.getView<SwitchCompat>(R.id.pro_switch).isChecked = item.open
        // item.open is updated in place before switchAction runs, so the list data already holds
        // the new state.
        holder.getView<SwitchCompat>(R.id.pro_switch).setOnCheckedChangeListener { compoundButton, b -> 
            item.open = b
            switchAction.invoke(item)
        }
    }
}
