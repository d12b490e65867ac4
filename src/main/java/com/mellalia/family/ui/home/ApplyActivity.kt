/*
 * Deprecated screen for answering a request to be added as someone's family contact. It shows the
 * requester's avatar and masked phone, and the confirm button sends the member id through
 * FamilyViewModel.updateStatusMember. On success it posts a "refresh" event on LiveEventBus, opens
 * SettingFamilyMemberActivity with the id and key_type 1, and finishes. Response code 10414 also
 * refreshes and finishes, while other failures only show a toast.
 */
package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.ext.extFinish
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityApplyBinding
import com.mellalia.family.ui.home.vm.FamilyViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

@Deprecated("不在使用")
class ApplyActivity : BasicActivity<ActivityApplyBinding>() {

    private val familyViewModel: FamilyViewModel by viewModels()

    override fun bindingView() = ActivityApplyBinding.inflate(layoutInflater)

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 1.0f)
            .statusBarColor(R.color.color_F7F7F7)
            .init()
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        val member: Member? = intent.getParcelableExtra("member")
        binding.ivAvatar.roundedCorners(member?.user)
        // replaceRange(3..6) masks the fourth through seventh characters, so 13812345678 becomes
        // 138****5678. A null member or phone leaves only the request text.
        binding.tvApplyTip.text = (member?.user?.phone?.replaceRange(3..6, "****") ?: "") + "\n\n请求添加你为亲友"

        binding.ivBack.setOnClickListener {
            extFinish()
        }

        binding.btnConfirmAction.setOnClickListener {
            showLoading()
            // A missing member sends -1. hideLoading runs before any branch, so the loading view
            // clears on every response.
            familyViewModel.updateStatusMember(member?.id ?: -1L).observe(this) {
                hideLoading()
                if (it.isSuccessful) {
                    ToastUtil.showShort("您已同意亲友添加请求")
                    LiveEventBus.get("refresh", Boolean::class.java).post(true)
                    startActivity(Intent(this, SettingFamilyMemberActivity::class.java).putExtra("id", member?.id).putExtra("key_type", 1))
                    finish()
                } else {
                    if (it.responseCode == "10414") {
                        ToastUtil.showShort("对方已取消添加")
                        LiveEventBus.get("refresh", Boolean::class.java).post(true)
                        finish()
                    } else {
                        ToastUtil.showShort("操作失败")
                    }
                }
            }
        }
    }


}
