/*
 * Shows a protection entry received as an OutProBean, lets the user change its range through
 * SettingScopeActivity, and submits it through ProViewModel. The bean from the intent is the
 * shared state. basicInit fills the labels from it, the result callback rewrites its level and
 * scope, and confirm copies the message switch into it before sending. A successful add posts a
 * refresh event and opens MainActivity.
 */
package com.mellalia.family.ui.protection

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.family.databinding.ActivitySettingProtectionBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.Serializable

class SettingOutProActivity : BasicActivity<ActivitySettingProtectionBinding>() {

    override fun bindingView(): ActivitySettingProtectionBinding {
        return ActivitySettingProtectionBinding.inflate(layoutInflater)
    }

    private val viewModel: ProViewModel by viewModels()
    private var outProBean: OutProBean? = null
    /**
     * The launcher is registered in a property initializer so that it exists before the activity
     * starts, as the result API requires. The returned type becomes the bean's level. Only type 0
     * also replaces scope, defaulting to 500, so a district or city choice leaves the earlier
     * metre value in the bean.
     */
    private val launch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            val type = it.data?.getIntExtra("type", 0) ?: 0
            outProBean?.level = type
            when (type) {
                0 -> {
                    val scope = it.data?.getIntExtra("scope", 500) ?: 500
                    binding.tvProScope.text = "${scope}米"
                    outProBean?.scope = scope
                }
                1 -> {
                    binding.tvProScope.text = "区(镇)守护"
                }
                2 -> {
                    binding.tvProScope.text = "市内守护"
                }
            }
        }
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("设置守护信息")

        intent.getParcelableExtra<OutProBean>("out_pro_bean")?.let { bean ->
            outProBean = bean
            binding.tvProName.text = intent.getStringExtra("name")
            binding.tvProLocation.text = bean.address
            // This is the same level-to-label mapping the result callback uses. Levels 2 and 1 get
            // fixed labels, and any other level shows the scope with the 米 suffix, so scope 800
            // shows as 800米.
            binding.tvProScope.text = when (bean.level) {
                2 -> {
                    "市内守护"
                }
                1 -> {
                    "区(镇)守护"
                }
                else -> {
                    "${bean.scope}米"
                }
            }
        }

        binding.btnConfirm.setOnClickListener {
            showLoading()
            outProBean?.receiveMsg = binding.swIsMsg.isChecked
            // Loading stays visible until the LiveData emits. On success, true is posted on the
            // pro_refresh channel before MainActivity is started.
            viewModel.addProtection(outProBean!!).observe(this) {
                hideLoading()
                if (it.isSuccessful) {
                    ToastUtils.showShort("添加成功")
                    LiveEventBus.get("pro_refresh", Boolean::class.java).post(true)
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    ToastUtils.showShort("添加失败")
                }
            }
        }

        binding.llScope.setOnClickListener {
            // Level and scope are sent boxed as Serializable. If either is null,
            // SettingScopeActivity's getIntExtra falls back to its defaults of 0 and 500.
            val intent = Intent(this, SettingScopeActivity::class.java)
                .putExtra("type", outProBean?.level as Serializable?)
                .putExtra("scope", outProBean?.scope as Serializable?)
            launch.launch(intent)
        }

    }

    override fun openToolBarTitleView(): Boolean = true
}
