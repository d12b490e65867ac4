package com.mellalia.family.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.MemberType
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.databinding.ActivityApplyInfoBinding
import com.mellalia.family.ui.home.vm.FamilyViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A relative's request in the request list: a new request (accept or refuse), one sent by me
 * and still waiting (cancel it), or one the other side refused (remove it). Opening it marks the
 * request as seen, so the list no longer counts it as new nor opens it again.
 */
class ApplyInfoActivity : BasicActivity<ActivityApplyInfoBinding>() {

    private val familyViewModel: FamilyViewModel by viewModels()

    override fun bindingView() = ActivityApplyInfoBinding.inflate(layoutInflater)

    override fun openToolBarTitleView() = true

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("添加亲友")
        val member: Member? = intent.getParcelableExtra("member")
        if (member == null) {
            finish()
            return
        }
        binding.ivAvatar.roundedCorners(member.user)
        val phone = member.user.phone?.let { if (it.length == 11) it.replaceRange(3..6, "****") else it } ?: ""
        if (member.tips == false) markSeen(member.id)

        when (member.status) {
            MemberType.WAIT_ACCEPT.value -> {
                binding.tvApplyTip.text = "$phone\n\n请求添加你为亲友"
                binding.btnConfirmAction.text = "同意"
                binding.btnCancelAction.text = "拒绝"
                binding.btnConfirmAction.setOnClickListener { accept(member) }
                binding.btnCancelAction.setOnClickListener {
                    answer(familyViewModel.refuseFamilyMember(member.id), "您已拒绝亲友添加请求")
                }
            }
            MemberType.WAIT_AFFIRM.value -> {
                binding.tvApplyTip.text = "已发送请求给$phone\n\n等待对方接受"
                binding.btnConfirmAction.text = "知道了"
                binding.btnCancelAction.text = "取消请求"
                binding.btnConfirmAction.setOnClickListener { finish() }
                binding.btnCancelAction.setOnClickListener {
                    answer(familyViewModel.cancelFamilyMember(member.id), "已取消添加请求")
                }
            }
            else -> {
                binding.tvApplyTip.text = "$phone\n\n拒绝了你的添加请求"
                binding.btnConfirmAction.text = "知道了"
                binding.btnCancelAction.text = "删除"
                binding.btnConfirmAction.setOnClickListener { finish() }
                binding.btnCancelAction.setOnClickListener {
                    answer(familyViewModel.cancelFamilyMember(member.id), "已删除")
                }
            }
        }
    }

    private fun markSeen(id: Long) {
        familyViewModel.updateTips(id).enqueue(object : Callback<RespResult<Any>> {
            override fun onResponse(call: Call<RespResult<Any>>, response: Response<RespResult<Any>>) {
                if (response.body()?.isSuccessful == true) {
                    LiveEventBus.get("refresh", Boolean::class.java).post(true)
                }
            }

            override fun onFailure(call: Call<RespResult<Any>>, t: Throwable) {}
        })
    }

    /** Same as the accept of ApplyActivity: then the member's name and relation are set. */
    private fun accept(member: Member) {
        showLoading()
        familyViewModel.updateStatusMember(member.id).observe(this) {
            hideLoading()
            if (it.isSuccessful) {
                ToastUtil.showShort("您已同意亲友添加请求")
                LiveEventBus.get("refresh", Boolean::class.java).post(true)
                startActivity(
                    Intent(this, SettingFamilyMemberActivity::class.java)
                        .putExtra("id", member.id)
                        .putExtra(SettingFamilyMemberActivity.KEY_TYPE, SettingFamilyMemberActivity.TYPE_UPDATE)
                )
                finish()
            } else if (it.responseCode == "10414") {
                ToastUtil.showShort("对方已取消添加")
                LiveEventBus.get("refresh", Boolean::class.java).post(true)
                finish()
            } else {
                ToastUtil.showShort("操作失败")
            }
        }
    }

    private fun answer(result: LiveData<RespResult<String>>, done: String) {
        showLoading()
        result.observe(this) {
            hideLoading()
            if (it.isSuccessful) {
                ToastUtil.showShort(done)
                LiveEventBus.get("refresh", Boolean::class.java).post(true)
                finish()
            } else {
                ToastUtil.showShort("操作失败:${it.message ?: ""}")
            }
        }
    }
}
