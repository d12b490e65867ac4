/*
 * Binds each HomeProEntry to a row that shows the scene, the name and a status line, and adds a
 * switch. Toggling the switch writes the new state into the entry, then passes the entry to
 * switchAction.
 */
package com.mellalia.family.ui.protection.adapter

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.api.resp.HomeProEntry
import com.mellalia.family.R

class HomeProRvAdapter(private val switchAction: (HomeProEntry) -> Unit) : BaseQuickAdapter<HomeProEntry, BaseViewHolder>(R.layout.home_pro_item) {
    override fun convert(holder: BaseViewHolder, item: HomeProEntry) {
        holder.setText(R.id.tv_scene, item.scene)
        holder.setText(R.id.tv_name, item.name())

        // There are three status texts: a not-open entry shows the off text, and an open entry
        // picks one of the other two by leaveFlag alone.
        holder.setText(R.id.tv_pro_status, if (item.open) { if (item.leaveFlag) "守护范围内" else "离开守护范围" } else "守护未开启")
        // Only the case of open true and leaveFlag false gets color_D83A0D; open true with
        // leaveFlag true stays color_666666.
        holder.setTextColor(R.id.tv_pro_status, ContextCompat.getColor(context, if (item.open && !item.leaveFlag) R.color.color_D83A0D else R.color.color_666666))
        
        // A recycled row still holds the previous item's listener; it is dropped first so setting
        // the state does not send an update for that item.
        holder.getView<SwitchCompat>(R.id.pro_switch).setOnCheckedChangeListener(null)
        holder.getView<SwitchCompat>(R.id.pro_switch).isChecked = item.open
        // item.open is changed in place before the callback, so the adapter's own data already
        // matches the switch when switchAction runs.
        holder.getView<SwitchCompat>(R.id.pro_switch).setOnCheckedChangeListener { compoundButton, b -> 
            item.open = b
            switchAction.invoke(item)
        }
    }
}
