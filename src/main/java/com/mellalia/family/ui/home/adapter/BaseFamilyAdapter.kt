/*
 * Binds each Member into family_member_item by filling the name, the relation and a rounded
 * avatar; subclasses call super.convert first and then add their own views to the same holder.
 */
package com.mellalia.family.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.family.R

open class BaseFamilyAdapter :
        BaseQuickAdapter<Member, BaseViewHolder>(R.layout.family_member_item) {

    override fun convert(holder: BaseViewHolder, item: Member) {
        holder.setText(R.id.tv_name, item.name())
        val remark = item.relation
        // A null or empty relation clears the remark instead of showing empty parentheses; a
        // relation of "Mum" is shown as "(Mum)".
        holder.setText(R.id.tv_remark, if (remark.isNullOrEmpty()) "" else "(${remark})")
        holder.getView<ImageView>(R.id.iv_avatar).roundedCorners(item.user.headPhoto, 20, item.user)
    }
}
