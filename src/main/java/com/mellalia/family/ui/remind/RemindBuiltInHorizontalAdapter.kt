/*
 * Shows each built-in reminder group as one row. At bind time the row's container is filled with
 * one inflated view per sub-item, and tapping that view opens RemindAddActivity with the
 * sub-item's data.
 */
package com.mellalia.family.ui.remind

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.family.R

class RemindBuiltInHorizontalAdapter :
    BaseQuickAdapter<ReminderBuiltInEntry, BaseViewHolder>(R.layout.adapter_reminder_built_in_horizontal) {

    /**
     * A single LayoutParams instance; resetParams sets it again and it is assigned to every cover
     * image this adapter binds.
     */
    private val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    private fun resetParams(): LinearLayout.LayoutParams {
        // The width is a fifth of the app screen width, so on a 1080 px screen each cover is 216
        // px wide.
        params.width = ScreenUtils.getAppScreenWidth() / 5
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return params
    }

    override fun convert(holder: BaseViewHolder, item: ReminderBuiltInEntry) {
        val container = holder.getView<LinearLayout>(R.id.lReminderContainer)
        // A recycled holder still holds the previous item's views, so the row is cleared before it
        // is filled again.
        container.removeAllViews()
        for (i in item.list) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.adapter_reminder_built_in_item_horizontal, null, false
            )
            itemView.setOnClickListener {
                // A type of 1 passes false as the second argument. The tip "添加" is sent as an
                // empty string, and every other tip is passed unchanged.
                RemindAddActivity.startAdd(
                    context, i.type != 1, if (i.tip == "添加") "" else i.tip, i.tipType, i.id
                )
            }
            val ivCover = itemView.findViewById<ImageView>(R.id.ivCover)
            val tvTip = itemView.findViewById<TextView>(R.id.tvTip)
            ivCover.setImageResource(i.icon)
            tvTip.text = i.tip
            ivCover.layoutParams = resetParams()
            container.addView(itemView)
        }
    }

}
