/*
 * Verifies the logged-in user's phone with an SMS code before a password reset. sendSms starts a
 * 60-second resend countdown and asks UserViewModel for a reset code; on success it swaps the send
 * button for the code input and countdown and opens the keyboard. When the input reports a full
 * code, verifyCodeValidity checks it against the phone stored in smsreq. A match opens
 * PasswordSetActivity with that phone and code and closes this screen; a mismatch shows an error,
 * shakes and clears the input. smsreq is the shared state, so a code must be requested before one
 * can be verified.
 */
package com.mellalia.family.ui.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import com.mellalia.basiclibrary.api.req.SmsCodeReq
import com.mellalia.basiclibrary.api.req.SmsCodeVerify
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.PasswordChangeMobileBinding
import com.mellalia.family.ext.showSoftInput
import com.mellalia.family.vm.UserViewModel
import com.mellalia.family.widget.vcode.VerificationCodeInputView

class PasswordChangeActivity : BasicActivity<PasswordChangeMobileBinding>(), View.OnClickListener {

    private val mUserViewModel by viewModels<UserViewModel>()

    /**
     * Set only by sendSms; verifyCodeValidity takes the phone from here, so it stays null until a
     * code has been requested.
     */
    private var smsreq: SmsCodeReq? = null
    /**
     * Kept so a new request can cancel the running timer and onDestroy can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun bindingView(): PasswordChangeMobileBinding {
        return PasswordChangeMobileBinding.inflate(
            layoutInflater
        )
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("验证号码")

        binding.tvSendSmsOriginal.setOnClickListener(this)
        binding.tvCountDownTimer.setOnClickListener(this)

        /**
         * 输入验证码
         */
        binding.verifyCodeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(verifyCode: String?) {
                // A null or blank completion is ignored.
                if (!verifyCode.isNullOrBlank()) {
                    verifyCodeValidity(verifyCode)
                }
            }

            override fun onInput() {}
        })

        setPhone()
    }

    private fun setPhone() {
        var phone = AccountUtil.getUserPhone()
        val regex = "(\\d{3})\\d{4}(\\d{4})"
        // Masks the middle four of eleven digits, e.g. 13812345678 becomes 138****5678; a number
        // with no eleven-digit run is shown unchanged.
        phone = phone?.replace(Regex(regex), "$1****$2")
        // For a null or empty phone, tvMobile keeps its layout text.
        if (!TextUtils.isEmpty(phone)) {
            binding.tvMobile.text = phone
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSendSmsOriginal -> {
                sendSms()
            }
            // The resend label shares sendSms with the first send button, but stays disabled while
            // the countdown runs.
            R.id.tvCountDownTimer -> {
                sendSms()
            }
        }
    }

    /**
     * 请求验证码
     */
    private fun sendSms() {
        if (TextUtils.isEmpty(AccountUtil.getUserPhone())) {
            return
        }
        //开始倒计时
        startCountDownTimer()

        val phone = AccountUtil.getUserPhone()
        val identity = AccountUtil.getUserType()
        if (TextUtils.isEmpty(phone)) {
            finish()
            return
        }
        // The request is kept in smsreq for the later verification.
        smsreq = SmsCodeReq(phone!!, identity)
        binding.tvErrorTip.visibility = View.INVISIBLE
        mUserViewModel.getResetSmsCode(smsreq!!).observe(this) {
            if (it.isStatusSuccess) {
                ToastUtil.showShort("发送短信验证码成功")
                binding.tvSendSmsOriginal.visibility = View.GONE
                binding.verifyCodeView.visibility = View.VISIBLE
                binding.tvCountDownTimer.visibility = View.VISIBLE
                //自动弹出键盘
                showSoftInput(this, binding.verifyCodeView.editText)
            } else {
                ToastUtil.showShort("发送失败：${it.message}")
            }
        }
    }

    /**
     * 验证码重新获取倒计时
     */
    private fun startCountDownTimer() {
        binding.tvCountDownTimer.setTextColor(Color.parseColor("#999999"))
        binding.tvCountDownTimer.isEnabled = false
        binding.tvCountDownTimer.isClickable = false
        // Cancels any earlier timer so two timers never write the same label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isFinishing) {
                    // Integer division truncates, e.g. 59400 ms left shows "59s".
                    val time = millisUntilFinished / 1000
                    binding.tvCountDownTimer.text = "${time}s后可重新获取"
                }
            }

            override fun onFinish() {
                binding.tvCountDownTimer.text = "重新获取验证码"
                binding.tvCountDownTimer.isEnabled = true
                binding.tvCountDownTimer.isClickable = true
                binding.tvCountDownTimer.setTextColor(Color.parseColor("#D83A0D"))
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * 验证验证码是否准确
     */
    private fun verifyCodeValidity(code: String) {
        // With no code requested there is nothing to verify, so the screen closes.
        if (smsreq == null) {
            finish()
            return
        }
        binding.tvErrorTip.visibility = View.INVISIBLE
        val phone: String = smsreq!!.phone
        mUserViewModel.checkResetSmsCode(SmsCodeVerify(phone, code)).observe(this) {
            if (it.isSuccessful) {
                ToastUtil.showShort("验证短信验证码成功")
                // The phone and the entered code are passed on so the next screen can set the
                // password; finish keeps this screen off the back stack.
                startActivity(Intent(this, PasswordSetActivity::class.java).apply {
                    this.putExtra("phone", smsreq!!.phone)
                    this.putExtra("code", code)
                })
                finish()
            } else {
                // 验证码错误
                showError(it.responseCode, it.message)
            }
        }
    }

    private fun showError(code: String, msg: String?) {
        // Response codes "106" and "113" get fixed messages; any other code shows the server
        // message, or generic text when it is null.
        if ("106" == code) {
            binding.tvErrorTip.text = "验证码错误，请重新输入"
        } else if ("113" == code) {
            binding.tvErrorTip.text = "验证码已过期，请重新输入"
        } else {
            binding.tvErrorTip.text = if (msg != null) "失败：$msg,请重新输入" else "验证失败，请重新输入"
        }

        binding.tvErrorTip.visibility = View.VISIBLE

        //摇摆
        var animation = AnimationUtils.loadAnimation(this, R.anim.error_view_shake)
        binding.tvErrorTip.startAnimation(animation)

        //清除验证码
        binding.verifyCodeView.clearCode()
        // The same shake animation runs on the tip and the input.
        binding.verifyCodeView.startAnimation(animation)
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

}
