/*
 * Lets the user enter a new 11-digit mobile number, request an SMS code for it, then submit that
 * code to rebind the account's phone. Typing in the number field only changes how the send button
 * looks. Tapping send or the resend label checks the length, starts a 60-second resend countdown,
 * switches the layout from number entry to code entry, locks the number field and asks the view
 * model for a code. When the code view reports a full code, that code and the locked number go to
 * updateBindPhone. On success the stored phone is updated, a refresh event is posted and the
 * screen closes.
 */
package com.mellalia.family.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.mellalia.basiclibrary.api.req.UpdatePhoneReq
import com.mellalia.basiclibrary.api.req.VerifySmsCodeReq
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityAccountChangeNewMobileBinding
import com.mellalia.family.event.RefreshUserInfoEvent
import com.mellalia.family.ext.showSoftInput
import com.mellalia.family.vm.UserViewModel
import com.mellalia.family.widget.vcode.VerificationCodeInputView
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 输入新手机号
 */
class AccountNewMobileActivity: BasicActivity<ActivityAccountChangeNewMobileBinding>(), View.OnClickListener {
    /**
     * Holds the running resend countdown so that a new send can cancel the old one and onDestroy
     * can stop it; it is null until the first send.
     */
    private var countDownTimer: CountDownTimer? = null
    private val mUserViewModel by viewModels<UserViewModel>()
    /**
     * 标题栏
     */
    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun bindingView(): ActivityAccountChangeNewMobileBinding =
        ActivityAccountChangeNewMobileBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("账户与安全")
        binding.tvSendSms.setOnClickListener(this)
        binding.tvCountDownTimer.setOnClickListener(this)
        binding.verifyCodeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener{
            override fun onInput() {

            }

            // Fires once the code view holds a full code; a null or blank code is ignored, so no
            // update request is sent for it.
            override fun onComplete(verifyCode: String?) {
                if (!verifyCode.isNullOrBlank()) {
                    verifyCodeValidity(verifyCode)
                }
            }

        })
        binding.editMobile.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the length is checked here, so an 11-character value with a non-digit still
                // highlights the button; the highlight is visual only and does not block clicks,
                // because sendSms repeats the check.
                if (s != null && !TextUtils.isEmpty(s.toString()) && s.toString().length == 11) {
                    binding.tvSendSms.setTextColor(Color.parseColor("#ffffff"))
                    binding.tvSendSms.isSelected = true
                } else {
                    binding.tvSendSms.setTextColor(Color.parseColor("#999999"))
                    binding.tvSendSms.isSelected = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both the first send and the resend label call sendSms, so a resend checks the number
            // again; the resend label can only be clicked after the countdown ends.
            R.id.tvSendSms, R.id.tvCountDownTimer -> {
                sendSms()
            }
        }
    }

    /**
     * 发送短信验证码
     */
    private fun sendSms() {
        val newMobile = binding.editMobile.text.toString()
        if (TextUtils.isEmpty(newMobile) || newMobile.length != 11) {
            showErrorTip("请填写11位数字的中国大陆电话号码")
            return
        }
        // The countdown starts before the request's result is known, so even a failed send makes
        // the user wait the full 60 seconds before resending.
        startCountDownTimer()
        binding.lNewPhone.visibility = View.GONE
        binding.tvTip.text = "验证码已发送至 $newMobile"
        binding.tvTip.visibility = View.VISIBLE
        binding.verifyCodeView.visibility = View.VISIBLE
        binding.tvCountDownTimer.visibility = View.VISIBLE
        // The number field cannot take focus after this, so the user cannot retype the number that
        // verifyCodeValidity later reads back; focus moves to the code view so typing goes into
        // it.
        binding.editMobile.isFocusable = false
        binding.editMobile.isFocusableInTouchMode = false
        binding.editMobile.clearFocus()
        binding.verifyCodeView.isFocusable = true
        binding.verifyCodeView.isFocusableInTouchMode = true
        binding.verifyCodeView.requestFocus()
        mUserViewModel.getCodeForNewPhone(VerifySmsCodeReq(newMobile)).observe(this) {
            if (it.isSuccessful) {
                val editText = binding.verifyCodeView.editText
                // The keyboard is raised for the code view's inner edit text only after a
                // successful send.
                showSoftInput(this, editText)
                ToastUtil.showShort("发送短信验证码成功")
            } else {
                ToastUtil.showShort("发送短信验证码失败")
            }

        }
    }

    /**
     * 发送验证码后开启重新获取倒计时
     */
    private fun startCountDownTimer() {
        binding.tvCountDownTimer.setTextColor(Color.parseColor("#999999"))
        binding.tvCountDownTimer.isEnabled = false
        binding.tvCountDownTimer.isClickable = false
        countDownTimer?.cancel()
        // Runs 60000 ms with 1000 ms ticks; integer division truncates, so a millisUntilFinished
        // of 59400 shows "59s".
        countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!this@AccountNewMobileActivity.isFinishing) {
                    binding.tvCountDownTimer.text = "${millisUntilFinished / 1000}s后可重新获取"
                }

            }

            override fun onFinish() {
                binding.tvCountDownTimer.text = "重新获取验证码"
                binding.tvCountDownTimer.isEnabled = true
                binding.tvCountDownTimer.isClickable = true
                binding.tvCountDownTimer.setTextColor(Color.parseColor("#D83A0D"))
            }
        }.start()
    }

    /**
     * 校验验证码
     */
    private fun verifyCodeValidity(verifyCode: String) {
        // The number is read back from the locked field, not from a saved copy.
        val newMobile = binding.editMobile.text.toString()
        mUserViewModel.updateBindPhone(UpdatePhoneReq(newMobile, verifyCode)).observe(this){
            if (it.isSuccessful) {
                ToastUtil.showShort("修改成功")
                // The local phone is updated only when the response carries an entry, but the
                // refresh event and finish happen either way.
                it.entry?.let {
                    AccountUtil.setUserPhone(it.phone)
                }
                EventBus.getDefault().post(RefreshUserInfoEvent(true))
                finish()
            } else {
                // Shows the server's message when there is one, otherwise a generic failure text.
                ToastUtil.showShort(if (TextUtils.isEmpty(it.message)) {
                    "修改失败"
                } else {
                    it.message!!
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending ticks from updating the binding after the activity is destroyed.
        countDownTimer?.cancel()
    }

}
