/*
 * Lets the user pick one of three protection ranges, either a custom metre distance or one of two
 * fixed area levels, and returns the choice to the caller. The incoming type and scope set up the
 * checkboxes and the distance picker. The three checkbox handlers keep at most one box checked and
 * record the choice in type, while the picker records scope. Confirm returns both values with
 * RESULT_OK unless nothing is selected.
 */
package com.mellalia.family.ui.protection

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.family.databinding.ActivitySettingScopeBinding

class SettingScopeActivity : BasicActivity<ActivitySettingScopeBinding>() {

    override fun bindingView(): ActivitySettingScopeBinding {
        return ActivitySettingScopeBinding.inflate(layoutInflater)
    }

    // -1 means no scope option is selected
    private var type = 0
    private var scope = 500

    /**
     * These values match the level codes SettingOutProActivity turns into labels: 0 is a custom
     * distance, 1 shows 区(镇)守护 and 2 shows 市内守护.
     */
    companion object {
        const val TYPE_ZDY = 0
        const val TYPE_QZ = 1
        const val TYPE_SN = 2
    }


    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("设置守护范围")

        // apply stores the incoming value in type before the branch. A value outside 0–2 therefore
        // stays in type, with no box checked and the picker left as laid out.
        when (intent.getIntExtra("type", 0).apply { type = this }) {
            TYPE_ZDY -> {
                scope = intent.getIntExtra("scope", 500)
                binding.selectView.visibility = View.VISIBLE
                binding.selectView.setSingleSelectItem("${scope}米")
                binding.tvCustomScope.text = "${scope}米"
                binding.cbSelectSn.isChecked = false
                binding.cbSelectQz.isChecked = false
                binding.cbSelectZdy.isChecked = true
            }
            TYPE_QZ -> {
                binding.selectView.visibility = View.GONE
                binding.cbSelectSn.isChecked = false
                binding.cbSelectQz.isChecked = true
                binding.cbSelectZdy.isChecked = false
            }
            TYPE_SN -> {
                binding.selectView.visibility = View.GONE
                binding.cbSelectSn.isChecked = true
                binding.cbSelectQz.isChecked = false
                binding.cbSelectZdy.isChecked = false
            }
        }

        // Clicking a box unchecks the other two. Clicking a box that is already checked unchecks
        // it, which sets type to -1 and blocks confirm.
        binding.cbSelectSn.setOnClickListener {
            binding.selectView.visibility = View.GONE
            binding.cbSelectQz.isChecked = false
            binding.cbSelectZdy.isChecked = false
            type = if (binding.cbSelectSn.isChecked) {
                TYPE_SN
            } else {
                -1
            }
        }

        binding.cbSelectQz.setOnClickListener {
            binding.selectView.visibility = View.GONE
            binding.cbSelectSn.isChecked = false
            binding.cbSelectZdy.isChecked = false
            type = if (binding.cbSelectQz.isChecked) {
                TYPE_QZ
            } else {
                -1
            }
        }

        binding.cbSelectZdy.setOnClickListener {
            binding.cbSelectQz.isChecked = false
            binding.cbSelectSn.isChecked = false
            binding.selectView.visibility = View.VISIBLE
            type = if (binding.cbSelectZdy.isChecked) {
                TYPE_ZDY
            } else {
                -1
            }
        }

        // Items are expected as a number followed by 米, so "1000米" splits to "1000" and sets scope
        // to 1000. scope keeps this value if the user later switches to a fixed level.
        binding.selectView.setSelectedListener { _, item ->
            if (item.isNotEmpty()) {
                binding.tvCustomScope.text = item
                scope = item.split("米")[0].toInt()
            }
        }

        binding.btnConfirm.setOnClickListener {
            if (type == -1) {
                ToastUtils.showShort("请选择守护范围")
                return@setOnClickListener
            }

            // scope is always sent, but the caller only reads it when type is 0.
            setResult(
                RESULT_OK, Intent()
                    .putExtra("type", type)
                    .putExtra("scope", scope)
            )
            finish()
        }
    }

    override fun openToolBarTitleView(): Boolean = true
}
