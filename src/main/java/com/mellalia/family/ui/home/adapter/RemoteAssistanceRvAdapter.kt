/*
 * Reuses the shared member binding, always shows the remote assistance button, and colours each
 * name with missColor when its uid appears in the list last given to setMissRemoteUid, or with
 * normalColor otherwise.
 */
package com.mellalia.family.ui.home.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.family.App
import com.mellalia.family.R

/**
 * 远程协助
 */
class RemoteAssistanceRvAdapter : BaseFamilyAdapter() {

    /**
     * The list stays empty until setMissRemoteUid stores the given list by reference.
     */
    private var missUidList: List<String> = emptyList()

    /**
     * Both colours are resolved once at construction through App.ins, so App.ins must be set
     * before this adapter is created.
     */
    private var normalColor = ContextCompat.getColor(App.ins, R.color.color_333333)

    private var missColor = ContextCompat.getColor(App.ins, R.color.color_D83A0D)

    fun setMissRemoteUid(uidList: List<String>) {
        missUidList = uidList
        _logd("missUidList:$uidList", "RemoteAssistanceRvAdapter")
        // Rebinding every row makes each visible name check the new list again.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Member) {
        super.convert(holder, item)
        holder.setVisible(R.id.btn_remote_assistance, true)
        _logd("item.uid=${item.uid}", "RemoteAssistanceRvAdapter")
        // A colour is set in both branches, so a recycled holder never keeps the colour from its
        // previous member.
        if (missUidList.contains(item.uid)) holder.setTextColor(R.id.tv_name, missColor)
        else holder.setTextColor(R.id.tv_name, normalColor)
    }
}
