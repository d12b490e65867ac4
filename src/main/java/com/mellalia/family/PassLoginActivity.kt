/*
 * Password login screen. Ticking the agreement checkbox enables the submit button. Submitting
 * checks the input lengths, fetches a validate code through UserViewModel, hashes the password
 * with it and sends a LoginReq. A successful login is saved, then the user goes to RoleActivity or
 * MainActivity depending on userType. The agreement line holds two ClickableSpan fields, each
 * opening WebActivity with a URL and title; both fields are set during construction, so they exist
 * before basicInit calls setPermissionDesc.
 */
package com.mellalia.family

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.req.LoginReq
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.ext.startActivityExt
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.md5
import com.mellalia.family.databinding.ActivityPassLoginBinding
import com.mellalia.family.ui.MainActivity
import com.mellalia.family.ui.WebActivity
import com.mellalia.family.ui.onelogin.RoleActivity
import com.mellalia.family.vm.UserViewModel

class PassLoginActivity : BasicActivity<ActivityPassLoginBinding>() {
    private val mUserViewModel: UserViewModel by viewModels()

    override fun bindingView(): ActivityPassLoginBinding {
        return ActivityPassLoginBinding.inflate(layoutInflater)
    }

    /**
     * Gives a white status bar with dark icons and keeps content inside the system windows.
     */
    override fun resetImmersionBar(): Boolean {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.white)
            .init()
        return true
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        // Finishes this screen after opening the code-login screen, so Back does not return here.
        binding.tvCodeLogin.setOnClickListener { view ->
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        setPermissionDesc()
        // Mirrors the checkbox into the button's selected state and text colour: grey when
        // unchecked, white when checked.
        binding.checkBox.setOnCheckedChangeListener { _, _checked ->
            binding.tvSendLogin.isSelected = _checked
            if (!_checked) {
                binding.tvSendLogin.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.tvSendLogin.setTextColor(Color.parseColor("#ffffff"))
            }
        }
        binding.tvSendLogin.setOnClickListener(View.OnClickListener {
            // The agreement check runs before any input check, so an unticked box always gives
            // this toast first.
            if (!binding.checkBox.isChecked) {
                ToastUtils.showShort("请勾选隐私条款框")
                return@OnClickListener
            }
            val account = binding.editMobile.text.toString().trim()
            val pass = binding.editPass.text.toString().trim()
            // Only the trimmed length is checked, not the format: "1234" is rejected and "12345"
            // is accepted.
            if (account.length < 5) {
                ToastUtils.showShort("请输入手机号")
                return@OnClickListener
            }
            if (pass.length < 5) {
                ToastUtils.showShort("请输入密码")
                return@OnClickListener
            }
            login(account, pass)
        })
    }

    /**
     * 登录
     */
    private fun login(account: String, pass: String) {
        _logd("login:$account", javaClass.simpleName)
        showLoading()
        // Two requests are chained. The validate code is fetched first, and only its successful
        // non-null entry starts passLogin; loading is hidden on either exit path.
        mUserViewModel.getValidateCode().observe(this@PassLoginActivity) { respResult ->
            if (respResult.isStatusSuccess && respResult.entry != null) {
                val loginResp = respResult as RespResult<String>
                // The same entry string is sent as signApp and also used as the salt in the hash
                // below.
                val signApp = loginResp.entry!!
                val gtSalt = loginResp.entry
                // the password is hashed twice, the second time together with the server's validate code
                val md5_pass = md5(md5(pass) + gtSalt)
                val req = LoginReq(account, signApp, md5_pass, -1, BasicDataHelper.sn)
                mUserViewModel.passLogin(req).observe(this@PassLoginActivity
                ) { loginRespResult ->
                    hideLoading()
                    checkLogin(loginRespResult)
                }
            } else {
                hideLoading()
                ToastUtils.showLong("当前网络信号弱")
            }
        }
    }

    /**
     * 检查登录
     */
    private fun checkLogin(loginResp: RespResult<LoginResp>?) {
        // This reply is judged by isSuccessful, while the validate-code reply above is judged by
        // isStatusSuccess.
        if (loginResp != null && loginResp.isSuccessful) {
            if (loginResp.entry == null) {
                ToastUtils.showLong("登录失败：" + loginResp.message)
                return
            }
            // Login info is saved before the change is broadcast, so anything notified reads the
            // new account.
            AccountUtil.saveLoginInfo(loginResp.entry!!)
            AccountUtil.notifyLoginChanged(this@PassLoginActivity)
            // A missing userType becomes -1 and goes to MainActivity; types 0, 3 and 4 go to
            // RoleActivity with the uid.
            val userType = loginResp.entry?.userType ?: -1
            if (userType == 4 || userType == 0 || userType == 3) {
                val intent = Intent(this@PassLoginActivity, RoleActivity::class.java)
                intent.putExtra("key_uid", loginResp.entry!!.uid)
                startActivity(intent)
                finish()
            } else {
                startActivityExt(MainActivity::class.java)
                finish()
            }
        } else {
            // A null response shows the toast with "null" as the message.
            ToastUtils.showLong("登录失败：" + (loginResp?.message))
        }
    }

    private fun setPermissionDesc() {
        // Index trace: "同意" is 0–1, "《用户协议》" is 2–7, so userEndIndex = 2 + 6 = 8; "及" is 8 and
        // "《隐私条款》" is 9–14, so personalEndIndex = 15.
        val builder = SpannableString("同意《用户协议》及《隐私条款》")
        val userStr = "《用户协议》"
        val userEndIndex = builder.indexOf(userStr) + userStr.length
        // The clickable range starts at 3, just after the opening "《", and ends at 8.
        builder.setSpan(
            clickableSpanPrivacy
            , 3
            , userEndIndex
            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val personalStr = "《隐私条款》"
        val personalEndIndex = builder.indexOf(personalStr) + personalStr.length
        // Colours 2 to 8, so the opening "《" is coloured even though it is not clickable.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF007AFF")),
            2,
            userEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // userEndIndex + 1 = 9 skips "及", so the second link covers "《隐私条款》" from 9 to 15.
        builder.setSpan(
            clickableSpansService,
            userEndIndex + 1,
            personalEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF007AFF")),
            userEndIndex + 1,
            personalEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPermissionDesc.text = builder
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        binding.tvPermissionDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 用户协议点击事件
     */
    private var clickableSpanPrivacy: ClickableSpan = object : ClickableSpan() {
        // Opens WebActivity with the user-agreement page.
        override fun onClick(widget: View) {
            val taskActivity1 = this@PassLoginActivity
            val bundle1 = Bundle()
            bundle1.putString("KEY_BASE_ID", ApiUrl.userReadHtml)
            bundle1.putString("KEY_BASE_TITLE", "用户协议")
            val intent = Intent(taskActivity1, WebActivity::class.java)
            // Both values travel inside one nested Bundle under "key_bundle", not as top-level
            // extras.
            intent.putExtra("key_bundle", bundle1)
            startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Repaints the link text dark grey and turns off the default underline.
            ds.color = Color.parseColor("#333333")
            ds.isUnderlineText = false //去掉下划线
        }
    }

    /**
     * 隐私协议
     */
    private var clickableSpansService: ClickableSpan = object : ClickableSpan() {
        // Same flow as the user-agreement span, but with ApiUrl.pageAgreement and the title
        // "隐私协议".
        override fun onClick(widget: View) {
            val taskActivity1 = this@PassLoginActivity
            val bundle1 = Bundle()
            bundle1.putString("KEY_BASE_ID", ApiUrl.pageAgreement)
            bundle1.putString("KEY_BASE_TITLE", "隐私协议")
            val intent = Intent(taskActivity1, WebActivity::class.java)
            intent.putExtra("key_bundle", bundle1)
            startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#333333")
            ds.isUnderlineText = false //去掉下划线
        }
    }
}
