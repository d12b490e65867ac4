/*
 * Checks the user's current phone number by SMS before letting them change it. The masked number
 * is shown on start, and either send button calls sendSms(). sendSms() starts a 60-second
 * cooldown, requests a code, and on success reveals the code input. When the input reports a
 * complete code, verifyCodeValidity() checks it. Only if the server confirms the code does it open
 * AccountNewMobileActivity and close this screen. The timer is kept in a field so a resend or
 * onDestroy can cancel it.
 */
package com.mellalia.family.ui.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels

import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityAccountChangeMobileBinding
import com.mellalia.family.ext.showSoftInput
import com.mellalia.family.vm.UserViewModel
import com.mellalia.family.widget.vcode.VerificationCodeInputView
import com.mellalia.basiclibrary.ui.BasicActivity

class AccountMobileChangeActivity : BasicActivity<ActivityAccountChangeMobileBinding>(),
    View.OnClickListener {
    private val mUserViewModel: UserViewModel by viewModels()
    override fun bindingView(): ActivityAccountChangeMobileBinding {
        return ActivityAccountChangeMobileBinding.inflate(layoutInflater)
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("账户与安全")
        binding.tvSendSmsOriginal.setOnClickListener(this)
        binding.tvCountDownTimer.setOnClickListener(this)
        binding.verifyCodeView.setOnInputListener(object :VerificationCodeInputView.OnInputListener{
            override fun onInput() {

            }

            override fun onComplete(verifyCode: String?) {
                // A null code gives null rather than false, so it is skipped just like a blank
                // one.
                if(verifyCode?.isNullOrBlank() == false){
                    verifyCodeValidity(verifyCode)
                }
            }

        })
        setPhone()
    }

    private fun setPhone(){
        // Masks the middle four of eleven digits: 12345678901 becomes 123****8901. A number of any
        // other shape is shown unchanged.
        var phone = AccountUtil.getUserPhone()?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        if(!TextUtils.isEmpty(phone)){
            binding.tvMobile.text = phone
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSendSmsOriginal -> {
                // 发送短信验证码
                sendSms()
            }
            R.id.tvCountDownTimer -> {
                sendSms()
            }
        }
    }
    /**
     * 发送短信验证码
     */
    private fun sendSms() {
        // Without a stored phone, neither the timer nor the request starts.
        if (TextUtils.isEmpty(AccountUtil.getUserPhone())) return

        // 开始倒计时
        startCountDownTimer()
        mUserViewModel.sendOriginalSms().observe(this) { result ->
            if (result.isSuccessful) {
                ToastUtil.showShort("发送短信验证码成功")
                binding.tvSendSmsOriginal.visibility = View.GONE
                binding.verifyCodeView.visibility = View.VISIBLE
                binding.tvCountDownTimer.visibility = View.VISIBLE
                showSoftInput(this, binding.verifyCodeView.editText)
            } else {
                ToastUtil.showShort("发送短信验证码失败")

            }
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private fun startCountDownTimer(){
        binding.tvCountDownTimer.setTextColor(Color.parseColor("#999999"))
        binding.tvCountDownTimer.isEnabled = false
        binding.tvCountDownTimer.isClickable = false
        // Cancelling the previous timer stops two timers from writing the label at once.
        countDownTimer?.cancel()
        object :CountDownTimer(60*1000,1000){
            override fun onTick(p0: Long) {
                if(isFinishing){
                    return
                }
                // Remaining milliseconds are floored to whole seconds, so 59400 shows 59s.
                binding.tvCountDownTimer.text = "${p0/1000}s后可重新获取"
            }

            override fun onFinish() {
                binding.tvCountDownTimer.text = "重新获取验证码"
                binding.tvCountDownTimer.isEnabled = true
                binding.tvCountDownTimer.isClickable = true
                binding.tvCountDownTimer.setTextColor(Color.parseColor("#D83A0D"))
            }

        }.also { countDownTimer = it }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops timer callbacks from touching the views of a destroyed activity.
        countDownTimer?.cancel()
    }

    /**
     * 校验短信验证码有效性
     */
    private fun verifyCodeValidity(vcode: String) {
        mUserViewModel.verifyOriginalSmsCode(vcode).observe(this) { result ->
            if (result.isSuccessful) {
                ToastUtil.showShort("验证短信验证码成功")
                // A successful response with a false or null entry is still treated as a wrong
                // code.
                if (result.entry == true) {
                    startActivity(Intent(this, AccountNewMobileActivity::class.java))
                    finish()
                } else {
                    ToastUtil.showShort("验证短信验证码失败")
                }
            }else{
                ToastUtil.showShort("验证短信验证码失败")
            }
        }
    }
}
