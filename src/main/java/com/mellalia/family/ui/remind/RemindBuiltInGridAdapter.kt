/*
 * Binds each built-in reminder entry to a grid cell with its icon resource and tip text. Taps on
 * the cover image and on the tip are reported as child clicks through the adapter.
 */
package com.mellalia.family.ui.remind

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.family.R

class RemindBuiltInGridAdapter :
    BaseQuickAdapter<ReminderBuiltInItemEntry, BaseViewHolder>(R.layout.adapter_reminder_built_in_grid) {

    init {
        addChildClickViewIds(R.id.ivCover)
        addChildClickViewIds(R.id.tvTip)
    }

    override fun convert(holder: BaseViewHolder, item: ReminderBuiltInItemEntry) {
        holder.getView<ImageView>(R.id.ivCover).setImageResource(item.icon)
        holder.setText(R.id.tvTip, item.tip)
    }

}
