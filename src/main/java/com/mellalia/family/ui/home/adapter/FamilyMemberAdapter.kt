/*
 * Extends the shared member binding with a status label and an accept button chosen by each
 * member's status, and forwards accept clicks to the acceptAction constructor callback. getType
 * sorts rows into normal and non-normal groups, and FamilyItemDecoration compares neighbouring
 * types to choose between a thin line and a wider gap.
 */
package com.mellalia.family.ui.home.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.MemberType
import com.mellalia.family.R

class FamilyMemberAdapter(private val acceptAction: (Member) -> Unit) : BaseFamilyAdapter() {

    override fun convert(holder: BaseViewHolder, item: Member) {
        super.convert(holder, item)
        // The label is hidden for NORMAL and WAIT_ACCEPT; for WAIT_ACCEPT the accept button is
        // shown instead.
        holder.setVisible(
                R.id.tv_status,
                item.status != MemberType.NORMAL.value && item.status != MemberType.WAIT_ACCEPT.value
        )

        holder.setVisible(
                R.id.tv_accept,
                item.status == MemberType.WAIT_ACCEPT.value
        )

        // Only non-NORMAL rows get label text, and any status not listed falls back to 未知.
        if (item.status != MemberType.NORMAL.value)
            holder.setText(
                    R.id.tv_status,
                    when (item.status) {
                        MemberType.WAIT_AFFIRM.value -> "待接受"
                        MemberType.WAIT_ACCEPT.value -> "同意"
                        MemberType.REFUSED.value -> "待接受"
                        MemberType.SELF_REFUSED.value -> "已拒绝"
                        else -> "未知"
                    }
            )
        (holder.getView<AppCompatTextView>(R.id.tv_accept)).setOnClickListener { acceptAction(item) }
    }

    /**
     * 0: 正常 1: 非正常状态 -1: 位置无效
     */
    fun getType(position: Int): Int {
        // An out-of-range position returns -1, so callers may pass position - 1 or a missing
        // position safely; with 3 items, positions -1 and 3 both give -1.
        return if (position >= 0 && position < itemCount) (if (data[position].status == MemberType.NORMAL.value) 0 else 1) else -1
    }
}
