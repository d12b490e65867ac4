/*
 * Binds each reminder response to a list row. The row shows a label chosen by timing or by
 * reminder type, the formatted time with its repeat rule, the content, the target's display name
 * and the on/off switch. getDate and getUser are public, so other code can build the same texts
 * from a RemindItemResp.
 */
package com.mellalia.family.ui.remind

import android.text.TextUtils
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mellalia.basiclibrary.api.resp.RemindItemResp
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.DateUtils
import com.mellalia.family.R
import com.mellalia.family.ui.remind.calendar.getRuleText
import com.lihang.ShadowLayout

class RemindListAdapter : BaseQuickAdapter<RemindItemResp, BaseViewHolder>(
    R.layout.adapter_item_reminder
) {
    override fun convert(holder: BaseViewHolder, item: RemindItemResp) {
        val tipView = holder.getView<TextView>(R.id.tv_first_show)
        val view = holder.getView<ShadowLayout>(R.id.view_root_sd)
        // "Upcoming" means the reminder is open and rings within the next hour. A ring time 30
        // minutes ahead gives 1,800,000 ms, which is inside the 0 to 3,600,000 window. Past ring
        // times fall through to the type label.
        if (item.nextRingTime - System.currentTimeMillis() > 0 && item.nextRingTime - System.currentTimeMillis() < 3600000 && item.isOpen) {
            tipView.text = "即将开始"
            tipView.setBackgroundResource(R.drawable.bg_shape_remind_left_c1)
        } else {
            // The type id is taken from contentRemark and then mapped to a kind. Kinds 1, 2 and 3
            // each get their own label and background; anything else gets the fallback.
            when (RemindTypeIdUtil.getType(RemindTypeIdUtil.getContentRemarkTypeId(item.contentRemark))) {
                1 -> {
                    //日常提醒
                    tipView.text = "日常提醒"
                    tipView.setBackgroundResource(R.drawable.bg_shape_remind_left_normal)
                }
                2 -> {
                    tipView.text = "生日提醒"
                    tipView.setBackgroundResource(R.drawable.bg_shape_remind_left_birthday)
                }
                3 -> {
                    tipView.text = "节日提醒"
                    tipView.setBackgroundResource(R.drawable.bg_shape_remind_left_festival)
                }
                else -> {
                    tipView.text = "其他提醒"
                    tipView.setBackgroundResource(R.drawable.bg_shape_remind_left_other)
                }
            }
        }
        holder.setText(R.id.tvDate, getDate(item, true))
        holder.setText(R.id.tvContent, if (TextUtils.isEmpty(item.content)) "" else item.content)
        holder.setText(R.id.tvTarget, getUser(item))
        holder.getView<SwitchCompat>(R.id.sbOpen).isChecked =
            item.open == 1
    }

    /**
     * 获取时间
     */
    fun getDate(item: RemindItemResp, isTimeFirst: Boolean): String {
        var timeStr = ""
        if (!TextUtils.isEmpty(item.remindTime)) {
            // The offset is 0, so the result is the parsed remindTime itself.
            val time = TimeUtils.getDate(item.remindTime, 0, 1000)
            // One-time reminders use getAutoTime and get no rule text. Repeating reminders use
            // getAutoOnlyTime, followed by a space and getRuleText(item.days).
            timeStr = if (item.isOneTime) {
                DateUtils.getAutoTime(time)
            } else {
                DateUtils.getAutoOnlyTime(time)
            }
        }
        var ruleStr = ""
        // An empty or missing remindTime returns "" with no rule text.
        if (!TextUtils.isEmpty(timeStr)) {
            ruleStr = if (item.isOneTime) {
                ""
            } else {
                " " + getRuleText(item.days)
            }
            // If the time text were "08:00" and the rule "每天", time-first gives "08:00 每天". The
            // other order gives " 每天08:00", with the space left at the front.
            timeStr = if (isTimeFirst) {
                "$timeStr$ruleStr"
            } else {
                "$ruleStr$timeStr"
            }
        }
        return timeStr
    }

    /**
     * 获取提醒对象
     */
    fun getUser(item: RemindItemResp): String {
        var userName = ""
        // "自己" is returned only when the logged-in uid matches both creator and remindUid.
        // Otherwise the result is remarkName, or "" when remarkName is empty.
        if (AccountUtil.getUserInfo()?.uid == item.creator?.toLong()) {
            // 创建者是自己
            val uid = AccountUtil.getUserInfo()?.uid
            if (uid == item.remindUid) {
                userName = "自己"
                return userName
            }
        }
        if (!TextUtils.isEmpty(item.remarkName)) {
            userName = item.remarkName!!
        }
        return userName
    }
}
