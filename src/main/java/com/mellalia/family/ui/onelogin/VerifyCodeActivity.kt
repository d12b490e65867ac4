/*
 * Runs the screen where a user types the SMS verification code sent to a phone number and logs in
 * with it. The number arrives as the KEY_MOBILE intent extra. A full code entry triggers login
 * after one second, and a 60-second countdown keeps the resend label disabled. The login result
 * either routes the user onward or shows an error. When RECEIVE_SMS is granted, the nested
 * SmsHelper registers a receiver that fills incoming codes into the input view. onDestroy cancels
 * the timer, drops pending handler callbacks and unregisters that receiver.
 */
package com.mellalia.family.ui.onelogin

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.api.req.LoginReq
import com.mellalia.basiclibrary.api.req.SmsCodeReq
import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.eventmsg.LifeDestroyMsg
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityVerifyCodeBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.util.SMSUtil
import com.mellalia.family.vm.UserViewModel
import com.mellalia.family.widget.vcode.VerificationCodeInputView
import org.greenrobot.eventbus.EventBus

/**
 * @desc 输入验证码界面
 */
class VerifyCodeActivity : BasicActivity<ActivityVerifyCodeBinding>() {

    /**
     * Filled from the KEY_MOBILE extra in basicInit and sent with both the resend request and the
     * login request.
     */
    private var mobile: String = ""

    private var countDownTimer: CountDownTimer? = null
    /**
     * Main-looper handler that holds the delayed login; onDestroy clears it so a pending login
     * cannot run after the screen is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val mUserViewModel by viewModels<UserViewModel>()

    private var code: String? = null

    /**
     * Built during activity construction, so SmsHelper's registerForActivityResult call runs
     * before the activity starts, as that API requires.
     */
    private var mSmsHelper: SmsHelper = SmsHelper()

    override fun bindingView(): ActivityVerifyCodeBinding {
        return ActivityVerifyCodeBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        setStatusBarStyle(1, true, true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("")
        intent?.let {
            mobile = it.getStringExtra(KEY_MOBILE).toString()
        }
        if(!TextUtils.isEmpty(mobile)){
            binding.tvMobileTip.text = "短信验证码已发送至${mobile}"
        }

        binding.verifyCodeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener{
            override fun onInput() {
            }

            override fun onComplete(code: String?) {
                // Login runs one second after the last digit, posted through the handler so
                // onDestroy can cancel it; a null code is sent as an empty string.
                handler.postDelayed({
                    login(code?:"")
                }, 1000)
            }
        })
        // The first countdown starts at once, because a code has already been sent before this
        // screen opens.
        startCountDownTimer()
        binding.tvCountDownTimer.setOnClickListener {
            // Greys the label while the request is pending. The darker colour comes back in
            // onFinish, or at once if the request fails.
            binding.tvCountDownTimer.setTextColor(Color.parseColor("#999999"))
            mUserViewModel.getValidateCode(SmsCodeReq(mobile)).observe(this) {
                if (it.isSuccessful) {
                    binding.tvMobileTip.visibility = View.VISIBLE
                    binding.tvErrorTip.visibility = View.GONE
                    XLog.e("发送短信验证码成功")
                    ToastUtil.showShort("发送短信验证码成功")
                    // A successful resend clears the old input and restarts the 60-second lockout.
                    binding.verifyCodeView.clearCode()
                    startCountDownTimer()
                } else {
                    binding.tvCountDownTimer.setTextColor(
                        ContextCompat.getColor(
                            this@VerifyCodeActivity, R.color.color_333333
                        )
                    )
                    ToastUtil.showShort("发送短信验证码失败")
                }
                XLog.e(it)
            }
        }
        mSmsHelper.checkOrRequestPermission()
    }

    private fun login(code: String) {

        showLoading("正在登录...")
        mUserViewModel.login(
            LoginReq(
                mobile,
                code,
                "",
                null,
                BasicDataHelper.sn
            )
        ).observe(this) { response ->
            hideLoading()
            if (response.isSuccessful) {
                // A successful response with no entry is handled like a failure, with the same
                // error display.
                if (response.entry == null) {
                    showError(response.responseCode, response.message)
                    return@observe
                }
                response.entry?.let {
                    // User types 4, 0 and 3 go to role selection with their uid. Every other type
                    // goes straight to the main screen.
                    if(it.userType == 4 || it.userType == 0 || it.userType == 3){
                        val intent = Intent(this, RoleActivity::class.java)
                        intent.putExtra("key_uid", it.uid)
                        startActivity(intent)
                        EventBus.getDefault().post(LifeDestroyMsg("loginFinish"))
                        finish()
                    }else{
                        ToastUtil.showLong("登录成功")
                        startMain()
                    }
                    // Login info is saved after the navigation calls; finish() only schedules
                    // teardown, so these lines still run in both branches.
                    AccountUtil.saveLoginInfo(it)
                    AccountUtil.notifyLoginChanged(this)
                }
            }else{
                showError(response.responseCode, response.message)
            }
        }
    }

    /**
     * Maps code "106" to the wrong-code text and "113" to the expired-code text; any other code
     * shows the server message or a generic fallback. The error then replaces the mobile tip, and
     * both the tip and the cleared input play the same shake animation.
     */
    private fun showError(code: String?, msg: String?) {
        if (code == "106") {
            binding.tvErrorTip.text = "验证码错误，请重新输入"
        } else if (code == "113") {
            binding.tvErrorTip.text = "验证码已过期，请重新输入"
        } else {
            binding.tvErrorTip.text = msg ?: "失败，请重新输入"
        }
        binding.tvMobileTip.visibility = View.GONE
        binding.tvErrorTip.visibility = View.VISIBLE
        val errorAnimation =
            AnimationUtils.loadAnimation(this, R.anim.error_view_shake)
        binding.tvErrorTip.startAnimation(errorAnimation)
        binding.verifyCodeView.clearCode()
        binding.verifyCodeView.startAnimation(errorAnimation)
    }
    /**
     * Disables the resend label for the whole countdown; only onFinish re-enables it.
     */
    private fun startCountDownTimer() {
        binding.tvCountDownTimer.isEnabled = false
        binding.tvCountDownTimer.isClickable = false
        // Cancels any running timer first, so a restart after a resend never leaves two timers
        // writing to the same label.
        countDownTimer?.cancel()
        // Total 60,000 ms with 1,000 ms ticks. For example, 45,300 ms left gives 45300 / 1000 =
        // 45, so the label reads "45s".
        countDownTimer = object : CountDownTimer(1 * 60 * 1000.toLong(), 1000.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // Skips label updates once the activity is finishing, since a tick can still
                // arrive during teardown.
                if (isFinishing) {
                    return
                }
                binding.tvCountDownTimer.text = "${millisUntilFinished / 1000}s后可重新获取"
            }

            // Restores the resend text, makes the label clickable again and resets its colour to
            // the darker shade.
            override fun onFinish() {
                binding.tvCountDownTimer.text = "重新获取验证码"
                binding.tvCountDownTimer.isEnabled = true
                binding.tvCountDownTimer.isClickable = true
                binding.tvCountDownTimer.setTextColor(
                    ContextCompat.getColor(
                        this@VerifyCodeActivity, R.color.color_333333
                    )
                )
            }
        }
        countDownTimer?.start()
    }

    private fun startMain(){
        startActivity(Intent(this, MainActivity::class.java))
        // Posts the same loginFinish message as the role branch before closing this screen.
        EventBus.getDefault().post(LifeDestroyMsg("loginFinish"))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        // Releases the SMS receiver if one was registered, pairing with checkOrRequestPermission.
        mSmsHelper.unregister()
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    companion object{
        const val KEY_MOBILE = "key_mobile"
    }


    /**
     * Inner class, so it can register receivers on the activity and reach its binding.
     */
    inner class SmsHelper{
        /**
         * Records whether registration happened, because unregisterReceiver throws for a receiver
         * that was never registered.
         */
        private var registerReceiver:Boolean = false

        private val receiver = SMSReceiver()

        /**
         * Permission callback: if granted, registers the receiver exactly as the already-granted
         * path does; if denied, nothing is registered and the code must be typed by hand.
         */
        private val psLaunch =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                if (result) {
                    val intentFilter =
                        IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                    // Highest possible filter priority for the SMS-received broadcast.
                    intentFilter.priority = Int.MAX_VALUE
                    registerReceiver(receiver, intentFilter)
                    registerReceiver = true
                }
            }

        fun unregister(){
            if(registerReceiver){
                unregisterReceiver(receiver)
            }
        }

        fun checkOrRequestPermission(){
            // With RECEIVE_SMS already granted the receiver is registered now; otherwise the
            // permission request is launched and registration waits for the callback above.
            if (hasPermission(Manifest.permission.RECEIVE_SMS)) {
                val intentFilter = IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                intentFilter.priority = Int.MAX_VALUE
                registerReceiver(receiver, intentFilter)
                registerReceiver = true
            } else {
                psLaunch.launch(Manifest.permission.RECEIVE_SMS)
            }
        }

        inner class SMSReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {
                    // Only a non-blank value from SMSUtil.getVCode is written into the input view;
                    // other messages leave it unchanged.
                    val vcode = SMSUtil.getVCode(intent)
                    if (vcode.isNotBlank()) {
                        binding.verifyCodeView.setVCode(vcode)
                    }
                }
            }
        }
    }


}
