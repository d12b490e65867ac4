/*
 * Shows one protection entry received as a Parcelable, lets the user change its location and scope
 * in two child screens, and then saves or deletes it. Both result callbacks write into one shared
 * mutable OutProEntry, and the save button builds an OutProBean from that entry. After a
 * successful save or delete, the screen posts true on "pro_refresh" and opens MainActivity. Scope
 * text follows one mapping: level 1 and level 2 show fixed labels, and any other level shows the
 * scope in metres.
 */
package com.mellalia.family.ui.protection

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.req.OutProBean
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.family.databinding.ActivityOutProInfoBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class OutProInfoActivity : BasicActivity<ActivityOutProInfoBinding>() {

    //设置守护成功时返回
    private val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // If the result has no "out_pro_bean" extra, the callback returns and nothing
                // changes.
                val res = it.data?.getParcelableExtra<OutProEntry>("out_pro_bean")
                    ?: return@registerForActivityResult
                binding.tvProLocation.text = res.address
                binding.tvProScope.text =
                    when (res.level) {
                        1 -> {
                            "区(镇)守护"
                        }

                        2 -> {
                            "市内守护"
                        }

                        else -> {
                            "${res.scope}米"
                        }
                    }
                // The label above is always updated, but these safe calls drop the copied values
                // when no entry was held.
                outProEntry?.latitude = res.latitude
                outProEntry?.longitude = res.longitude
                outProEntry?.address = res.address
                outProEntry?.level = res.level
                outProEntry?.scope = res.scope
                outProEntry?.areaName = res.areaName
            }
        }

    private val scopeLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A missing "type" becomes 0, which is the metre-radius case.
                val proType = it.data?.getIntExtra("type", 0) ?: 0
                outProEntry?.level = proType
                when (proType) {
                    0 -> {
                        // Scope is read only for type 0, with 500 as the default. For types 1 and
                        // 2 the stored scope keeps its earlier value, while level is always
                        // overwritten.
                        val scope = it.data?.getIntExtra("scope", 500) ?: 500
                        binding.tvProScope.text = "${scope}米"
                        outProEntry?.scope = scope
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

    /**
     * Stays null until basicInit reads the "outPro" extra. Both result callbacks and all button
     * handlers share this one instance.
     */
    private var outProEntry: OutProEntry? = null

    private val viewModel by viewModels<ProViewModel>()

    override fun bindingView(): ActivityOutProInfoBinding {
        return ActivityOutProInfoBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("查看守护")
        outProEntry = intent.getParcelableExtra<OutProEntry>("outPro")
        outProEntry?.let {
            // When displayName is null, the parentUid value is shown as text instead.
            binding.tvProName.text = it.displayName ?: "${it.parentUid}"
            binding.tvProLocation.text = it.address
            binding.swIsMsg.isChecked = it.receiveMsg
            binding.tvProScope.text =
                when (it.level) {
                    1 -> {
                        "区(镇)守护"
                    }

                    2 -> {
                        "市内守护"
                    }

                    else -> {
                        "${it.scope}米"
                    }
                }
        }


        binding.tvProLocation.setOnClickListener {
            // The chosen location comes back through the launch callback above.
            launch.launch(
                Intent(
                    this@OutProInfoActivity,
                    SetLocationActivity::class.java
                ).putExtra("outPro", outProEntry)
            )
        }

        binding.btnConfirm.setOnClickListener {
            showLoading()
            // Every field except the last two comes from the shared entry, so edits made in the
            // child screens are what gets saved. The ninth argument is always true, and the last
            // one is the switch state at the moment of the tap.
            viewModel.updateProtection(
                OutProBean(
                    outProEntry!!.level,
                    outProEntry!!.parentUid,
                    outProEntry!!.latitude,
                    outProEntry!!.longitude,
                    outProEntry!!.address,
                    outProEntry!!.scope,
                    outProEntry!!.areaName,
                    outProEntry!!.id,
                    true,
                    binding.swIsMsg.isChecked
                )
            ).observe(this@OutProInfoActivity) {
                // Loading is hidden before the branch, so it is cleared on both success and
                // failure.
                hideLoading()
                if (it.isSuccessful) {
                    ToastUtils.showShort("保存成功")
                    LiveEventBus.get("pro_refresh", Boolean::class.java).post(true)
                    startActivity(Intent(this@OutProInfoActivity, MainActivity::class.java))
                } else ToastUtils.showShort("保存失败")
            }
        }

        binding.btnDelete.setOnClickListener {
            showLoading()
            // When no entry is held, id 0 is sent instead.
            viewModel.delProtection(outProEntry?.id ?: 0)
                .observe(this@OutProInfoActivity) {
                hideLoading()
                if (it.isSuccessful) {
                    ToastUtils.showShort("删除成功")
                    LiveEventBus.get("pro_refresh", Boolean::class.java).post(true)
                    startActivity(Intent(this@OutProInfoActivity, MainActivity::class.java))
                } else ToastUtils.showShort("删除失败")
            }
        }

        binding.llScope.setOnClickListener {
            // The current level and scope are passed so the scope screen can start from them. Its
            // answer returns through scopeLaunch.
            scopeLaunch.launch(
                Intent(this@OutProInfoActivity, SettingScopeActivity::class.java)
                    .putExtra("type", outProEntry?.level)
                    .putExtra("scope", outProEntry?.scope)
            )
        }

    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
}
