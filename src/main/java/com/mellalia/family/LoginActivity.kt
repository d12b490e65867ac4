/*
 * Runs the login screen, which offers three routes: sending an SMS code for a typed phone number,
 * carrier one-tap login through OneLoginManager, and a jump to password login. One-tap login is a
 * chain of listener callbacks. A click starts a ten-second timeout and init. Init success requests
 * an access code, that requests a token, and the token goes to the server through one of two login
 * calls. Both calls end in checkLogin, which stores the account and routes by user type. An
 * app-wide lifecycle callback cancels the timeout once a carrier page resumes, and isCancel stops
 * callbacks that arrive after destruction.
 */
package com.mellalia.family

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ToastUtils
import com.cmic.sso.sdk.activity.LoginAuthActivity
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.req.OauthLoginReq
import com.mellalia.basiclibrary.api.req.SmsCodeReq
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.ext.isPhoneNumber
import com.mellalia.basiclibrary.ext.startActivityExt
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.databinding.ActivityPhoneLoginBinding
import com.mellalia.family.ext.OnOneLoginListener
import com.mellalia.family.ext.OneLoginManager
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.WebActivity
import com.mellalia.family.ui.onelogin.MActivityLifecycleCallbacks
import com.mellalia.family.ui.onelogin.RoleActivity
import com.mellalia.family.ui.onelogin.VerifyCodeActivity
import com.mellalia.family.vm.UserViewModel
import com.callenex.onelogin.sdk.client.SubSDK
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 登录页Activity
 */

class LoginActivity : BasicActivity<ActivityPhoneLoginBinding>() {
    private val mUserViewModel: UserViewModel by viewModels()

    /**
     * Created on the first one-tap click and reused after that; set to null in onDestroy, so later
     * calls written as manager?. do nothing.
     */
    private var manager: OneLoginManager? = null
    /**
     * Main-looper handler created in basicInit; used only to post and cancel timeoutTask.
     */
    private var mHandler: Handler? = null
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : MActivityLifecycleCallbacks() {
            // Registered on the Application, so this sees every activity resume; when either
            // carrier auth page comes up, loading is hidden and the pending timeout is cancelled,
            // so the failure toast does not appear over a page that did open.
            override fun onActivityResumed(activity: Activity) {
                if (activity is LoginAuthActivity || activity is OneLoginPageActivity) {
                    hideLoading()
                    if (mHandler != null) {
                        mHandler!!.removeCallbacks(timeoutTask)
                    }
                }
            }
        }

    /**
     * UI work and each next step are posted with runOnUiThread; isCancel ends the chain once the
     * activity is destroyed.
     */
    private val oneLoginListener: OnOneLoginListener = object : OnOneLoginListener {
        // Both branches of the if expression give Unit, which matches the override's return type;
        // on success the access code is requested next.
        override fun initSuccess() = if (!isCancel()) {
            runOnUiThread(Runnable { manager?.getLoginAccessCode(this@LoginActivity) })
            Unit
        } else {
        }

        override fun initFailed() {
            // The timeout is removed first because this path shows its own failure toast.
            mHandler?.removeCallbacks(timeoutTask)
            if (!isCancel()) {
                runOnUiThread {
                    hideLoading()
                    ToastUtils.showShort(R.string.change_login_failed)
                }
            }
        }

        // Once the access code is in, the token is requested, passing GlobalCache.contentHeight.
        override fun onLoginAccessCodeSuccess() = if (!isCancel()) {
            runOnUiThread(Runnable {
                manager?.getLoginToken(
                    this@LoginActivity,
                    GlobalCache.contentHeight
                )
            }); Unit
        } else {
        }

        // Access code failure is handled the same way as init failure.
        override fun onLoginAccessCodeFailed() {
            initFailed()
        }

        override fun onLoginTokenSuccess(token: String, type: Int, auth: String) {
            // An auth of "-1" is sent as an empty string, e.g. auth "-1" gives OauthLoginReq(type,
            // token, "").
            oauthLogin(OauthLoginReq(type, token, if ("-1" == auth) "" else auth))
        }

        override fun onLoginTokenCMSuccess(token: String, type: Int, auth: String) {
            // The listener is detached before the server login, so no further one-tap callbacks
            // reach this activity; LiveData observe in oauthLoginWithCM must run on the main
            // thread, hence runOnUiThread.
            manager?.setOnOneLoginListener(null)
            if (!isCancel()) {
                runOnUiThread { oauthLoginWithCM(OauthLoginReq(type, token, if ("-1" == auth) "" else auth)) }
            }
        }

        override fun onLoginTokenFailed() {
            initFailed()
        }

        // The user closed the carrier page; only the loading dialog is hidden here.
        override fun onOneLoginCancel() {
            runOnUiThread { hideLoading() }
        }
    }

    override fun bindingView(): ActivityPhoneLoginBinding {
       return ActivityPhoneLoginBinding.inflate(layoutInflater)
    }

    override fun resetImmersionBar(): Boolean{
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.white)
            .init()
        return true
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        // Unregistered in onDestroy; the Application holds this callback object until then.
        App.ins.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        mHandler = Handler(Looper.getMainLooper())
        // Checks run in order: empty number, phone format, then the agreement, which is read from
        // tvSendSms.isSelected as set by the checkbox listener.
        binding.tvSendSms.setOnClickListener {
            var mobile = binding.editMobile.text.toString()

            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }

            if (!mobile.isPhoneNumber()) {
                ToastUtils.showShort("手机号不正确")
                return@setOnClickListener
            }

            if (!binding.tvSendSms.isSelected()) {
                ToastUtils.showShort("请勾选隐私条款框")
                return@setOnClickListener
            }

            // On success this opens VerifyCodeActivity with the number under "key_mobile" and
            // finishes this screen; on failure the screen stays open with a toast.
            mUserViewModel.getValidateCode(SmsCodeReq(mobile)).observe(this) { result ->
                if (result.isSuccessful()) {
                    XLog.e("发送短信验证码成功")
                    ToastUtils.showShort("发送短信验证码成功")
                    val intent: Intent = Intent(this, VerifyCodeActivity::class.java)
                    intent.putExtra("key_mobile", mobile)
                    startActivity(intent)
                    finish()
                } else {
                    ToastUtils.showShort("发送短信验证码失败")
                }
                XLog.e(result)
            }
        }

        binding.tvSwitchOneLogin.setOnClickListener {
            showLoading()
            // Removing before posting means repeated taps leave only one pending 10,000 ms
            // timeout.
            mHandler?.removeCallbacks(timeoutTask)
            mHandler?.postDelayed(timeoutTask, 10 * 1000)
            if (manager == null) {
                manager = OneLoginManager()
            }
            // The listener is set again before every init, because the CM success path and
            // onDestroy clear it.
            manager?.setOnOneLoginListener(oneLoginListener)
            manager?.init(this)
        }
        // Copies the checkbox state into tvSendSms.isSelected and greys the button text (#999999)
        // while unchecked.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.tvSendSms.isSelected = isChecked
            if (!isChecked) {
                binding.tvSendSms.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.tvSendSms.setTextColor(Color.parseColor("#ffffff"))
            }
        }

        binding.editMobile.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the clear icon whenever the field has text and removes it (GONE) when the
                // field is empty.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.ivClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        // Starts INVISIBLE before any typing; the watcher later switches it between VISIBLE and
        // GONE.
        binding.ivClear.visibility = View.INVISIBLE
        binding.ivClear.setOnClickListener {
            binding.editMobile.setText("")
        }

        binding.tvPassLogin.setOnClickListener {
            startActivity(Intent(this, PassLoginActivity::class.java))
            finish()
        }

        setPermissionDesc()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mHandler != null) {
            // Drops every pending task, including timeoutTask, so no failure toast fires after the
            // screen is gone.
            mHandler!!.removeCallbacksAndMessages(null)
        }
        manager?.setOnOneLoginListener(null)
        App.ins.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        if (manager != null) {
            manager!!.setOnOneLoginListener(null)
        }

        manager = null
    }

    private fun isCancel(): Boolean {
        // True only at DESTROYED; a paused or stopped activity still counts as active.
        return lifecycle.currentState === Lifecycle.State.DESTROYED
    }

    /**
     * Runs 10 seconds after a one-tap click unless a carrier page resumed or a failure callback
     * removed it first.
     */
    private val timeoutTask = Runnable {
        hideLoading()
        ToastUtils.showShort(R.string.change_login_failed)
    }

    private fun setPermissionDesc() {
        // Span indexes count characters of this literal: 《用户协议》 is 2 to 8, with the click span on
        // 3 to 8, and 《隐私条款》 is 9 to 15. Changing the text means recounting them.
        val spannableString = SpannableString("同意《用户协议》及《隐私条款》")
            .apply {
                setSpan(clickableSpanPrivacy, 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF007AFF")),
                    2,
                    8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(clickableSpansService, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF007AFF")),
                    9,
                    15,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        with(binding.tvPermissionDesc) {
            text = spannableString
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // 用户协议
    private val clickableSpanPrivacy: ClickableSpan = object : ClickableSpan() {
        // Opens WebActivity with a bundle under "key_bundle" that holds the page id
        // ApiUrl.userReadHtml and the title.
        override fun onClick(widget: View) {
            var bundle = Bundle().apply {
                putString("KEY_BASE_ID", ApiUrl.userReadHtml)
                putString("KEY_BASE_TITLE", "用户协议")
            }
            Intent(this@LoginActivity, WebActivity::class.java).apply {
                putExtra("key_bundle", bundle)
            }.run {
                startActivity(this)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Draws the span text in #333333 without the default link underline.
            ds.color = Color.parseColor("#333333")
            ds.isUnderlineText = false
        }
    }

    //隐私协议
    private val clickableSpansService: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            var bundle = Bundle().apply {
                // Same flow as the other span, but with ApiUrl.pageAgreement as the page id.
                putString("KEY_BASE_ID", ApiUrl.pageAgreement)
                putString("KEY_BASE_TITLE", "隐私协议")
            }
            Intent(this@LoginActivity, WebActivity::class.java).apply {
                putExtra("key_bundle", bundle)
            }.run {
                startActivity(this)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#333333")
            ds.isUnderlineText = false
        }
    }

    /**
     * 三方运营商鉴权登录
     */
   fun oauthLoginWithCM(req: OauthLoginReq) {
        // Loading is shown again because it was hidden when the carrier page resumed; the LiveData
        // result hides it and hands the response to checkLogin.
        showLoading()
        mUserViewModel.oauthLogin(req).observe(this) {
            hideLoading()
            checkLogin(it)
        }
    }

    /**
     * 三网一键登录
     */
   fun oauthLogin(req: OauthLoginReq) {
        mUserViewModel.asyncOauthLogin(req).enqueue(object : Callback<RespResult<LoginResp>?> {
            override fun onResponse(
                call: Call<RespResult<LoginResp>?>,
                response: Response<RespResult<LoginResp>?>
            ) {
                // A null body reaches checkLogin as null and is treated as a failed login.
                runOnUiThread { checkLogin(response.body()) }
            }

            override fun onFailure(call: Call<RespResult<LoginResp>?>, t: Throwable) {
                runOnUiThread {
                    // On network failure the carrier page is closed and a toast shown; this
                    // activity stays open.
                    SubSDK.quitActivity(this@LoginActivity)
                    ToastUtils.showLong("登录失败")
                }
            }

        })
    }


    private fun checkLogin(resp: RespResult<LoginResp>?) {
        // Success needs a non-null, successful response with a non-null entry; every failure path
        // closes the carrier page and shows a toast but keeps this screen.
        if (resp != null && resp.isSuccessful()) {
            val entry: LoginResp = resp.entry ?: kotlin.run {
                SubSDK.quitActivity(this)
                ToastUtils.showLong("登录失败")
                return
            }
            // The account is stored and the change announced before any navigation starts.
            AccountUtil.saveLoginInfo(entry)

            AccountUtil.notifyLoginChanged(this)
            val userType = entry.userType
            // User types 4, 0 and 3 go to RoleActivity with the uid; any other value, e.g. 1, goes
            // straight to MainActivity. Both branches close the carrier page and finish this
            // activity.
            if (userType == 4 || userType == 0 || userType == 3) {
                Intent(this, RoleActivity::class.java).apply {
                    putExtra("key_uid", entry.uid)
                }.run {
                    startActivity(this)
                }
                SubSDK.quitActivity(this)
                finish()
            } else {
                startActivityExt(MainActivity::class.java)
                SubSDK.quitActivity(this)
                finish()
            }
        } else {
            SubSDK.quitActivity(this)
            ToastUtils.showLong("登录失败")
        }
    }
}
