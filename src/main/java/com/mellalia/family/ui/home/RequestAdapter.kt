/*
 * Shows family member requests as a list with one header row at index 0, followed by member rows.
 * setNewInstance puts the single shared header entity in front of any non-empty list before
 * handing it to the base adapter. setCount changes that header's count, and convert reads the
 * count when the header row is bound. Member rows get a shortened name, a marker, a rounded avatar
 * and a status label whose text and colours depend on which MemberType value the status matches.
 */
package com.mellalia.family.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.MemberType
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.family.R

class RequestAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * One header instance is shared by every list passed in, so setNewInstance can check the list
     * against it and never add it twice.
     */
    private val mFirstData = HeaderEntity(0)

    init {
        addItemType(1, R.layout.family_member_item_request)
        addItemType(2, R.layout.header_family_request_new)
    }

    /**
     * Only the field changes and the adapter is not notified, so the badge updates the next time
     * convert binds the header row.
     */
    fun setCount(count: Int) {
        _logd("new count:$count", javaClass.simpleName)
        mFirstData.count = count
    }

    /**
     * Null and empty lists get no header, so an empty request list shows no header row; for other
     * lists the header is inserted into the caller's own list at index 0.
     */
    override fun setNewInstance(list: MutableList<MultiItemEntity>?) {
        if (!list.isNullOrEmpty()) {
            if (!list.contains(mFirstData)) {
                list.add(0, mFirstData)
            }
        }
        super.setNewInstance(list)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Type 2 is the header layout registered in init. A count of 3 shows the badge with "3",
        // while 0 or a negative count hides it.
        if (item.itemType == 2) {
            if (item is HeaderEntity) {
                holder.getView<TextView>(R.id.tv_new_num)?.let {
                    if (item.count > 0) {
                        it.visibility = View.VISIBLE
                        it.text = item.count.toString()
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
            return
        }

        // Items that are neither the header nor a Member are left unbound.
        if (item !is Member) return

        val nickname = item.name()
        // Names longer than three characters keep only their first three, followed by "...". For
        // example, a five-character name shows three characters plus the ellipsis.
        if (nickname.length > 3) {
            holder.setText(R.id.tv_name, nickname.substring(0, 3) + "...")
        } else {
            holder.setText(R.id.tv_name, nickname)
        }
        // The marker shows only when tips is exactly false; a null tips hides it.
        holder.setVisible(R.id.iv_new, item.tips == false)

        holder.getView<ImageView>(R.id.iv_avatar).roundedCorners(
            item.user.headPhoto,
            20,
            item.user
        )
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val status = item.status
        // A status matching none of the four MemberType values changes nothing, so a recycled view
        // keeps the label text and style from its previous item.
        if (status == MemberType.WAIT_ACCEPT.value) {
            tvStatus.text = "新请求"
            tvStatus.setBackgroundResource(R.drawable.shap_request_status_wait_accept)
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (status == MemberType.WAIT_AFFIRM.value) {
            tvStatus.text = "待接受"
            tvStatus.setTextColor(
                ContextCompat.getColor(context, R.color.color_666666)
            )
            tvStatus.setBackgroundResource(R.drawable.shap_request_status_ac)
        } else if (status == MemberType.REFUSED.value) {
            tvStatus.text = "被拒绝"
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_D83A0D))
            tvStatus.setBackgroundResource(R.drawable.shap_request_status_refused)
        } else if (status == MemberType.SELF_REFUSED.value) {
            tvStatus.text = "未接受"
            tvStatus.setTextColor(
                ContextCompat.getColor(context, R.color.color_666666)
            )
            tvStatus.setBackgroundResource(R.drawable.shap_request_status_ac)
        }
    }
}
