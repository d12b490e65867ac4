/*
 * Shows the app version, and lets repeated taps on the log button flip the log_switch flag stored
 * in the default MMKV.
 */
package com.mellalia.family.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log

import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.family.databinding.ActivityAboutBinding
import com.tencent.mmkv.MMKV

class AboutActivity : BasicActivity<ActivityAboutBinding>() {
    /**
     * The count starts at 1 and rises by one per tap, so the fifth tap sees 5, flips the flag and
     * resets the count.
     */
    private var count: Int = 1
    override fun bindingView(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
    @SuppressLint("SetTextI18n")
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("关于")
        binding.tvVersion.text = "版本号:" + packageManager.getPackageInfo(packageName,0).versionName

        // Tapping the log button five times toggles the log switch
        binding.btnLog.setOnClickListener {
            if (count==5){
                count = 1
                // A missing key or a null default MMKV counts as off.
                var logSwitch: Boolean =  MMKV.defaultMMKV()?.getBoolean("log_switch",false)?: false
                MMKV.defaultMMKV()?.putBoolean("log_switch",!logSwitch)
                Log.d("日志", "*****************************************************************")
                // logSwitch holds the value from before the flip, so true reports the log as now
                // closed, taking effect after a restart.
                Log.d("日志", "**----------------------日志${if(logSwitch) "已关闭" else "已打开"},重启有效---------------------**")
                Log.d("日志", "*****************************************************************")
            }else{
                count++
            }


        }

    }
}
