/*
 * Bottom sheet for choosing a reminder's repeat rule. The rule is returned through block as a
 * seven-character string of "0" and "1", with index 0 for Sunday through index 6 for Saturday.
 * initData picks the mode. On an X1 phone, for a parent choosing for themselves, the list is
 * single-select and holds the date's weekday, "每天" and "仅一次". Otherwise dailyReminds installs a
 * listener that keeps the multi-select choices consistent. On submit the dialog is dismissed
 * first, and then the selection is read back in the same mode and mapped to the string.
 */
package com.mellalia.family.ui.remind

import android.view.Gravity
import android.view.ViewGroup

import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.dialog.BaseDialog
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.LunarUtils
import com.mellalia.family.R
import com.mellalia.family.databinding.DialogRemindRuleBinding

import java.util.Date

/**
 * 创建提醒-重复规则
 * @param date 已选的日期
 * @param block 重复规则回调
 */
class RemindRuleDialog(
    private val date: Date? = null, private val selectUserId: String,
    private val block: ((String) -> Unit)? = null
) : BaseDialog<DialogRemindRuleBinding>() {
    private var isX1Phone = false
    override fun bindingView(): DialogRemindRuleBinding {
        return DialogRemindRuleBinding.inflate(layoutInflater)
    }

    override fun getAnimRes(): Int {
        return R.style.dialogAnimBottom
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun isCancelableOutside(): Boolean {
        return true
    }

    override fun initData() {
        // All three checks must hold. Any other account or selected user uses the multi-select
        // path.
        isX1Phone = BasicDataHelper.isX1Phone() && AccountUtil.isParent() && AccountUtil.getUid() == selectUserId
        if (isX1Phone) {
            // With no date on the X1 path, no data is set here.
            if (date != null) {
                val dailyReminds = arrayListOf(
                    LunarUtils.getWeekOfEvery(date),
                    "每天",//  = "1111111"
                    "仅一次"//  = "0000000"
                )
                binding.ssRepeat.setType(1)
                binding.ssRepeat.setData(dailyReminds)
            }
        } else {
            dailyReminds()
        }

    }

    override fun initView() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSubmit.setOnClickListener {
            dismiss()
            if (isX1Phone) {
                // Only the one selected entry is mapped. A value of "每周三" gives "0001000" and "每天"
                // gives "1111111". "仅一次" or an unmatched value leaves "0000000".
                val days = arrayOf("0", "0", "0", "0", "0", "0", "0")
                when (binding.ssRepeat.getSingleSelectItemData()) {
                    "每周日" -> days[0] = "1"
                    "每周一" -> days[1] = "1"
                    "每周二" -> days[2] = "1"
                    "每周三" -> days[3] = "1"
                    "每周四" -> days[4] = "1"
                    "每周五" -> days[5] = "1"
                    "每周六" -> days[6] = "1"
                    "每天" -> {
                        for (i in 0 until 7) {
                            days[i] = "1"
                        }
                    }

                    "仅一次" -> {

                    }

                }
                val sb = java.lang.StringBuilder()
                for (i in days) {
                    sb.append(i)
                }
                block?.invoke(sb.toString())
            } else {
                val selects = binding.ssRepeat.getMultiSelectItemData()
                val days = arrayOf("0", "0", "0", "0", "0", "0", "0")
                // Each selected label sets its own day, so "每周一" plus "每周五" gives "0100010". An
                // empty or null selection yields "0000000".
                if (selects != null && selects.isNotEmpty()) {
                    for (s in selects) {
                        when (s) {
                            "每周日" -> days[0] = "1"
                            "每周一" -> days[1] = "1"
                            "每周二" -> days[2] = "1"
                            "每周三" -> days[3] = "1"
                            "每周四" -> days[4] = "1"
                            "每周五" -> days[5] = "1"
                            "每周六" -> days[6] = "1"
                            "每天" -> {
                                for (i in 0 until 7) {
                                    days[i] = "1" //置1 表示选中
                                }
                            }

                            "仅一次" -> {

                            }

                        }

                    }
                }
                val sb = java.lang.StringBuilder()
                for (i in days) {
                    sb.append(i)
                }
                block?.invoke(sb.toString())
            }
        }
    }

    private fun dailyReminds() {
        // The label is looked up in getData() by the tapped index.
        binding.ssRepeat.setSelectedListener { int, str ->
            val selectStr = binding.ssRepeat.getData()[int]
            when (selectStr) {
                "每天" -> {
                    // "每天" and "仅一次" clear every selection and then select only the tapped item,
                    // so they never combine with other choices.
                    binding.ssRepeat.resetStatus()
                    binding.ssRepeat.setSingleSelectItem(int)
                }
                "仅一次" -> {
                    binding.ssRepeat.resetStatus()
                    binding.ssRepeat.setSingleSelectItem(int)
                }
                else -> {
                    // A tap at index 0 to 6 unselects items 7 and 8. A tap at any other index
                    // changes nothing else here.
                    if (int in 0..6) {
                        binding.ssRepeat.resetItemUnSelect(7)
                        binding.ssRepeat.resetItemUnSelect(8)
                    }
                }
            }
        }
    }

}
