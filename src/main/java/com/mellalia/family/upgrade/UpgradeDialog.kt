/*
 * Shows a non-cancelable dialog announcing a new version from an ApkInfo and lets the user upgrade
 * or close it. Upgrade dismisses the dialog and runs the caller's upgradeAction. Close finishes
 * the host activity when the update is forced, and otherwise asks UpgradeManger to push back the
 * next reminder.
 */
package com.mellalia.family.upgrade

import android.app.Activity
import android.graphics.Point
import com.mellalia.basiclibrary.api.resp.ApkInfo
import com.mellalia.basiclibrary.dialog.BaseDialog
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.databinding.DialogUpgradeTipsBinding

/**
 * 升级
 */
class UpgradeDialog(
    private val activity: Activity,
    private val apkInfo: ApkInfo,
    private val upgradeAction: () -> Unit
) : BaseDialog<DialogUpgradeTipsBinding>() {

    override fun bindingView(): DialogUpgradeTipsBinding {
        return DialogUpgradeTipsBinding.inflate(layoutInflater)
    }


    override fun initView() {
        binding.tvVersion.text = "发现新版本\n${apkInfo.version}"
        binding.tvUpdateDesc.text = apkInfo.updateDescription
        // Back presses and outside taps cannot dismiss it, so the only ways out are the two
        // buttons wired below.
        setCancelable(false)
    }

    override fun setListener() {
        binding.btnUpgrade.setOnClickListener {
            dismiss()
            upgradeAction.invoke()
        }


        binding.ivClose.setOnClickListener {
            dismiss()
            if (apkInfo.forceUpdate) {
                ToastUtil.showShort("无法使用")
                activity.finish()
            } else {
                UpgradeManger.with().setNextRemind()
            }
        }
    }

    /**
     * Example: a screen 1080 pixels wide gives a dialog 864 pixels wide.
     */
    override fun getDialogWidth(): Int {
        //获取屏幕宽度
        val point = Point()
        (requireContext() as Activity).windowManager.defaultDisplay.getSize(point)
        //宽度占屏幕的4/5
        return point.x * 4 / 5
    }

}
