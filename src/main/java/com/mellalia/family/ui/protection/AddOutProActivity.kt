/*
 * Shows a confirmation screen for a protection entry passed in by intent, fills in its name,
 * address and scope, and submits it when the user confirms. The start helper packs the bean and
 * name as extras. basicInit reads them back. The confirm click copies the message switch into the
 * bean before sending it through the view model.
 */
package com.mellalia.family.ui.protection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.databinding.ActivitySettingProtectionBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class AddOutProActivity : BasicActivity<ActivitySettingProtectionBinding>() {


    /**
     * Set from the intent in basicInit; if the extra is absent the screen finishes at once.
     */
    private var outProBean: OutProBean? = null;
    private val viewModel by viewModels<ProViewModel>()

    companion object {
        fun start(activity: Activity, outProBean: OutProBean, name: String) {
            val intent = Intent(activity, AddOutProActivity::class.java)
            // These extra keys must match the ones read back in basicInit.
            intent.putExtra("outProBean", outProBean)
            intent.putExtra("name", name)
            activity.startActivity(intent)
        }
    }

    override fun bindingView(): ActivitySettingProtectionBinding {
        return ActivitySettingProtectionBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        outProBean = intent.getParcelableExtra("outProBean")
        val name = intent.getStringExtra("name")
        setToolBarLeftTitle("确认守护信息")
        if (outProBean == null) {
            finish()
            return
        } else {
            binding.tvProName.text = name
            binding.tvProLocation.text = outProBean?.address

            val level = outProBean?.level
            val scope = outProBean?.scope
            // Levels 2 and 1 map to fixed labels. Any other level shows scope divided by 1000 with
            // a trailing ".0" removed: 1500 gives "1.5", 2000 gives "2", and a null scope gives
            // "0".
            val result = if (level == 2) "市内守护"
            else if (level == 1) {
                "区(镇)守护"
            } else {
                "${((scope ?: 0) / 1000f).toString().removeSuffix(".0")}公里以内"
            }
            binding.tvProScope.text = result

            binding.btnConfirm.setOnClickListener {
                showLoading()
                outProBean?.receiveMsg = binding.swIsMsg.isChecked
                // The bean is non-null here because basicInit returned early when it was null.
                viewModel.addProtection(outProBean!!).observe(this) { it ->
                    hideLoading()
                    if (it.isSuccessful) {
                        ToastUtil.showShort("添加成功")
                        // Posts true on the "pro_refresh" key so any observer of that key can
                        // reload.
                        LiveEventBus.get("pro_refresh", Boolean::class.java)
                            .post(true)
                        startActivity(Intent(this, MainActivity::class.java))
                    } else {
                        ToastUtil.showShort("添加失败:${it.message}")
                    }
                }
            }
        }
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
}
