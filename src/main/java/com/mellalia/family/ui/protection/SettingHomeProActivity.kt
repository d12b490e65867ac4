/*
 * Lets the user add or edit a home protection entry, with the mode picked by an intent extra. In
 * add mode the form is filled from a passed member and an optional SSID. In modify mode it is
 * filled from a passed entry, and the delete button is shown. Confirm checks the scene, WiFi and
 * tag fields, then sends an add or update request through the view model, while delete sends the
 * entry id. Each successful write posts true on the "home_pro_refresh" bus, and the member
 * picker's result updates the member field and, in modify mode, the entry's target that
 * updateHomePro reads.
 */
package com.mellalia.family.ui.protection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.req.HomePro
import com.mellalia.basiclibrary.api.resp.HomeProEntry
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.databinding.ActivitySettingHomeProBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.protection.vm.ProViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class SettingHomeProActivity : BasicActivity<ActivitySettingHomeProBinding>() {

    companion object {
        const val KEY_ACTION = "key_action"

        // 新增
        const val ACTION_ADD = 1

        // 修改
        const val ACTION_MODIFY = 2
    }

    private val viewModel: ProViewModel by viewModels()

    private var member: Member? = null
    private var homePro: HomeProEntry? = null

    override fun bindingView(): ActivitySettingHomeProBinding =
        ActivitySettingHomeProBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("设置守护信息")
        // Falls back to ACTION_ADD when the extra is absent, and any value other than ACTION_ADD
        // takes the modify branch.
        val action = intent.getIntExtra(KEY_ACTION, ACTION_ADD)
        if (action == ACTION_ADD) {
            member = intent?.getParcelableExtra<Member>("member")
            val ssid = intent?.getStringExtra("key_ssid")
            binding.tvProUser.text = member?.name()
            binding.tvProWifi.setText(ssid)
            // The WiFi field stays editable only when no usable SSID came in: null or "  " leaves
            // it enabled, and a real name locks it.
            binding.tvProWifi.isEnabled = ssid.isNullOrBlank()
        } else {
            this.homePro = intent.getParcelableExtra("home_pro")
            binding.tvProScene.setText(homePro?.scene)
            binding.tvProUser.text = homePro?.name()
            binding.tvProWifi.setText(homePro?.wifi)
            binding.proTag.setText(homePro?.tag)

            // Preselects the stored tag in the tag selector, passing an empty string when the
            // entry or its tag is null.
            binding.svTag.setSingleSelectItem(homePro?.tag ?: "")
            // The reminder switch starts on when there is no entry or its flag is null.
            binding.msgSwitch.isChecked = homePro?.remindFlag ?: true
            binding.btnDelete.visibility = View.VISIBLE
        }
        // An empty selection leaves the tag field unchanged, so the text already there is kept.
        binding.svTag.setSelectedListener { position, select ->
            if (select.isNotEmpty()) {
                binding.proTag.setText(select)
            }
        }
        binding.btnConfirm.setOnClickListener {
            if (binding.tvProScene.text.toString().isBlank()) {
                ToastUtil.showShort("请设置守护场景")
                return@setOnClickListener
            }
            if (binding.tvProWifi.text.toString().isBlank()) {
                ToastUtil.showShort("请设置WiFi")
                return@setOnClickListener
            }
            if (binding.proTag.text.toString().isBlank()) {
                ToastUtil.showShort("请设置标签")
                return@setOnClickListener
            }
            // Uses the action captured when basicInit ran, so the mode cannot change after the
            // screen is set up.
            if (action == ACTION_ADD) {
                addHomePro()
            } else {
                updateHomePro()
            }
        }
        binding.btnDelete.setOnClickListener {
            showLoading()
            // With no entry, the request is sent with id -1.
            viewModel.deleteHomeProtection(homePro?.id ?: -1).observe(this) {
                hideLoading()
                if (it.isSuccessful) {
                    ToastUtil.showShort("删除成功")
                    LiveEventBus.get("home_pro_refresh", Boolean::class.java).post(true)
                    finish()
                } else {
                    ToastUtil.showShort("删除失败")
                }
            }
        }
        binding.tvProUser.setOnClickListener {
            launch.launch(
                Intent(this, SelectFamilyMemberActivity::class.java)
                    .putExtra("back", true)
                    .putExtra("p_ids", GlobalCache.cacheHomeProUidLiveData?.toLongArray())
            )
        }
    }

    /**
     * Registered in a property initializer so that it exists before the activity is started, as
     * the result API requires.
     */
    private val launch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Keeps the previous member when the result carries no "member" extra.
            member = it.data?.getParcelableExtra("member") ?: member
            homePro?.let {
                // Only modify mode has an entry: the target becomes the picked uid, then the old
                // target, then -1.
                it.target = member?.user?.uid ?: (homePro?.target ?: -1)
            }
            binding.tvProUser.text = member?.name()
        }
    }

    private fun addHomePro() {
        showLoading()
        // Without a picked member, the request carries uid -1.
        viewModel.addHomePro(
            HomePro(
                binding.tvProScene.text.toString(),
                member?.user?.uid ?: -1, binding.tvProWifi.text.toString(),
                binding.proTag.text.toString(), binding.msgSwitch.isChecked, true
            )
        ).observe(this) {
            hideLoading()
            if (it.isSuccessful) {
                ToastUtil.showShort("添加成功")
                LiveEventBus.get("home_pro_refresh", Boolean::class.java).post(true)
                // On success this opens MainActivity, whereas a successful delete finishes this
                // screen.
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                ToastUtil.showShort("添加失败")
            }
        }
    }

    private fun updateHomePro() {
        showLoading()
        viewModel.updateHomePro(
            HomePro(
                binding.tvProScene.text.toString(),
                homePro?.target ?: -1, binding.tvProWifi.text.toString(),
                binding.proTag.text.toString(), binding.msgSwitch.isChecked, true, homePro?.id
            )
        ).observe(this) {
            hideLoading()
            if (it.isSuccessful) {
                ToastUtil.showShort("修改成功")
                LiveEventBus.get("home_pro_refresh", Boolean::class.java).post(true)
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                ToastUtil.showShort("修改失败")
            }
        }
    }

    override fun openToolBarTitleView() = true
}
