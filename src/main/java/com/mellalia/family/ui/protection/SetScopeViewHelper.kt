/*
 * Manages a distance-scope settings panel through a view binding, offering three levels: 2 and 1
 * are fixed, and 0 is custom. init wires each checkbox and its title to selectLevel plus the
 * onLevelChanged callback. The custom distance is entered in kilometres, from the picker or the
 * text field, and reported in metres through onScopeChanged. updateData fills the panel from
 * stored values, and none of the listeners exist until init has run.
 */
package com.mellalia.family.ui.protection

import android.app.Activity
import android.view.View
import com.mellalia.family.databinding.ViewSetScopeBinding

class SetScopeViewHelper(
    val activity: Activity,
    val setScopeBinding: ViewSetScopeBinding,
    val changeLocationClicked: () -> Unit,
    val onLevelChanged: (level: Int) -> Unit,
    val onScopeChanged: (scope: Int) -> Unit
) {


    fun show(isShow: Boolean) {
        if (isShow) setScopeBinding.setScopeLayoutRoot.visibility = View.VISIBLE else setScopeBinding.setScopeLayoutRoot.visibility = View.GONE
    }

    fun isVisiable(): Boolean {
        return setScopeBinding.setScopeLayoutRoot.visibility == View.VISIBLE
    }

    /**
     * Returns this so the helper can be created and initialised in one expression.
     */
    fun init(): SetScopeViewHelper {
        setScopeBinding.btnChangeLocation.setOnClickListener {
            changeLocationClicked()
        }
        // Checkbox and title share one action, so tapping either gives the same result.
        val sn = {
            selectLevel(2)
            onLevelChanged(2)
        }
        setScopeBinding.cbSelectSn.setOnClickListener {
            sn()
        }
        setScopeBinding.tvTitleSn.setOnClickListener {
            sn()
        }
        val qz = {
            selectLevel(1)
            onLevelChanged(1)
        }
        setScopeBinding.cbSelectQz.setOnClickListener {
            qz()
        }
        setScopeBinding.tvTitleQz.setOnClickListener {
            qz()
        }
        val zdy: () -> Unit = {
            selectLevel(0)
            onLevelChanged(0)
        }
        setScopeBinding.cbSelectZdy.setOnClickListener {
            zdy()
        }
        setScopeBinding.tvTitleZdy.setOnClickListener {
            zdy()
        }

        // Picker text such as "2.5公里" gives 2.5 km, then 2500 m, and the field shows "2.5". For
        // "3公里" the value 3000 shows as "3" once ".0" is stripped. Below 1 m the suffix stays, so
        // 0 shows "0.0".
        setScopeBinding.selectView.setSelectedListener { _, selected ->
            if (selected.isNotEmpty()) {
                // 选择的自定义距离，取“公里”前的数值作为km
                val km = selected.split("公里")[0].toFloat()
                // 转换单位为m
                val m = (km * 1000).toInt()
                // 设置框值
                setScopeBinding.tvCustomScope.setText(
                    if (m < 1) (m / 1000f).toString() else (m / 1000f).toString().removeSuffix(".0")
                )
                setScopeBinding.tvCustomScope.clearFocus()
                onLevelChanged(0)
                onScopeChanged(m)
            }
        }
        // Leaving the field reports the typed value as level 0. getScope may return 0 or -1, and
        // these are passed on unchanged.
        setScopeBinding.tvCustomScope.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                onLevelChanged(0)
                onScopeChanged(getScope())
            }
        }
        return this
    }

    /**
     * Reads the field as kilometres and truncates to whole metres, so "1.5" gives 1500 and
     * "0.0004" gives 0. An empty field returns 0. Unparsable text resets the field to "1" and
     * returns -1.
     */
    fun getScope(): Int {
        try {
            if (setScopeBinding.tvCustomScope.text.toString().isEmpty())
                return 0
            val m =
                (setScopeBinding.tvCustomScope.text.toString().toFloat() * 1000).toInt()
            return m
        } catch (e: Exception) {
            setScopeBinding.tvCustomScope.setText("1") // 解析失败时重置为1
            return -1
        }
    }

    fun updateData(name: String, address: String, level: Int, scope: Int) {
        setScopeBinding.tvName.text = name
        setScopeBinding.tvLocation.text = address
        selectLevel(level, scope)
    }

    /**
     * Levels 2, 1 and 0 each check exactly one box, and only level 0 shows the picker. Any other
     * level leaves the boxes untouched.
     */
    fun selectLevel(level: Int, scope: Int? = null) {
        when (level) {
            2 -> {
                setScopeBinding.selectView.visibility = View.GONE
                setScopeBinding.cbSelectSn.isChecked = true
                setScopeBinding.cbSelectQz.isChecked = false
                setScopeBinding.cbSelectZdy.isChecked = false
            }
            1 -> {
                setScopeBinding.selectView.visibility = View.GONE
                setScopeBinding.cbSelectSn.isChecked = false
                setScopeBinding.cbSelectQz.isChecked = true
                setScopeBinding.cbSelectZdy.isChecked = false
            }
            0 -> {
                setScopeBinding.selectView.visibility = View.VISIBLE
                setScopeBinding.cbSelectSn.isChecked = false
                setScopeBinding.cbSelectQz.isChecked = false
                setScopeBinding.cbSelectZdy.isChecked = true
            }
        }
        // The field is rewritten only for a scope above 500 m. For example, 1500 shows "1.5" and
        // 2000 shows "2.0". A null or smaller scope keeps the current text.
        if ((scope ?: 0) > 500) {
            setScopeBinding.tvCustomScope.setText((scope!! / 1000f).toString())
        }
    }

}
