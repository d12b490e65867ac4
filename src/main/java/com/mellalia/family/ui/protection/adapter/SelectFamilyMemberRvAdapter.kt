/*
 * Lists family members with at most one checked. selectedIndex holds the checked row's adapter
 * position or -1, and convert derives each checkbox from it. Both the checkbox and the whole row
 * change the selection, rebind the old and new rows, and report the chosen member or null through
 * selectAction. getSelectItemData reads the same index.
 */
package com.mellalia.family.ui.protection.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.family.R

class SelectFamilyMemberRvAdapter(private val selectAction: (Member?) -> Unit) : BaseQuickAdapter<Member, BaseViewHolder>(R.layout.select_user_item) {
    private var selectedIndex = -1
    override fun convert(holder: BaseViewHolder, item: Member) {
        // The name and the formatted relation are joined with no separator.
        holder.setText(R.id.tv_name,"${item.name()}${item.formatRelation()}")
        val checkBox = holder.getView<CheckBox>(R.id.cb_family_member)
        checkBox.isChecked = holder.absoluteAdapterPosition == selectedIndex

        // A CheckBox has already flipped its own state when this click listener runs, so isChecked
        // here is the new state.
        checkBox.setOnClickListener {
            val lastIndex = selectedIndex
            // For example, with row 1 selected, checking row 3 gives lastIndex 1 and selectedIndex
            // 3, and both rows rebind. Unchecking row 3 then gives -1, and only row 3 rebinds.
            selectedIndex = if (checkBox.isChecked) holder.absoluteAdapterPosition else -1
            if (lastIndex > -1) {
                notifyItemChanged(lastIndex)
            }
            if (selectedIndex > -1) {
                notifyItemChanged(selectedIndex)
            }
            // The bounds check turns -1, or an index past the end after the list has shrunk, into
            // null.
            selectAction.invoke(if (selectedIndex >= 0 && (selectedIndex < itemCount)) data[selectedIndex] else null)
        }
        holder.itemView.setOnClickListener {
            // A row tap flips the checkbox by hand, then runs the same steps as the checkbox
            // listener.
            checkBox.isChecked = !checkBox.isChecked
            val lastIndex = selectedIndex
            selectedIndex = if (checkBox.isChecked) holder.absoluteAdapterPosition else -1
            if (lastIndex > -1) {
                notifyItemChanged(lastIndex)
            }
            if (selectedIndex > -1) {
                notifyItemChanged(selectedIndex)
            }
            selectAction.invoke(if (selectedIndex >= 0 && (selectedIndex < itemCount)) data[selectedIndex] else null)
        }
    }

    fun getSelectItemData(): Member? {
        return if (selectedIndex >= 0 && (selectedIndex < itemCount)) data[selectedIndex] else null
    }
}
