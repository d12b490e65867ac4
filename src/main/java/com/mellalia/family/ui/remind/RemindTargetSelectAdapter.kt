/*
 * Binds each reminder target row with a rounded avatar, a two-line name and relation label, and a
 * check icon whose shape depends on the single or multiple mode fixed at construction. The checked
 * state lives on each item's isChecked flag, which the activity flips, and getSelectItem collects
 * the checked items in adapter order.
 */
package com.mellalia.family.ui.remind

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.api.resp.RemindParentsAccountsResp
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.family.R

class RemindTargetSelectAdapter(
    isSingle: Boolean = true
) : BaseQuickAdapter<RemindParentsAccountsResp, BaseViewHolder>(
    R.layout.adapter_item_remind_target
) {

    /** 选择类型 */
    private var mSelectType = if (isSingle) SELECT_TYPE_SINGLE else SELECT_TYPE_MULTIPLE

    /** 选中的数据 */
    private val mSelectData = mutableListOf<RemindParentsAccountsResp>()

    companion object {

        /** 单选 */
        const val SELECT_TYPE_SINGLE = 1

        /** 多选 */
        const val SELECT_TYPE_MULTIPLE = 2
    }

    override fun convert(holder: BaseViewHolder, item: RemindParentsAccountsResp) {
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)

        val headPic = item.headPic
        // When the item carries no user, the cached member with the same uid supplies it; either
        // source may be null.
        val user = item.user
            ?: GlobalCache.cacheMembers?.firstOrNull { it.user.uid == item.uid }?.user

        ivAvatar.roundedCorners(headPic, 5, user)

        holder.setText(R.id.tvNickName, "${item.defaultName()}\n${item.getMRelation()}")

        val checkStatus = holder.getView<ImageView>(R.id.ivCheckStatus)
        if (item.isChecked) {
            // 1 is SELECT_TYPE_SINGLE; any other value uses the multiple-choice icons.
            if (mSelectType == 1) checkStatus.setImageResource(R.drawable.ic_single_check)
            else checkStatus.setImageResource(R.drawable.ic_multiple_check)
        } else {
            if (mSelectType == 1) checkStatus.setImageResource(R.drawable.ic_single_uncheck)
            else checkStatus.setImageResource(R.drawable.ic_multiple_uncheck)
        }

        // The divider is visible only on the last row, e.g. position 2 of a three-item list.
        holder.setVisible(R.id.vLine, holder.bindingAdapterPosition == data.size - 1)
    }

    fun getSelectType() = mSelectType

    /**
     * Returns the adapter's own list, which is cleared and refilled on every call, so an earlier
     * result changes when this is called again. With no data it returns a new empty list instead.
     */
    fun getSelectItem(): List<RemindParentsAccountsResp> {
        mSelectData.clear()
        if (data.isNullOrEmpty()) return mutableListOf()
        val list = data.filter { it.isChecked }
        mSelectData.addAll(list)
        return mSelectData
    }
}
