/*
 * Signs a user in with a mobile number and password. One shared text watcher keeps the login
 * button's selected state and colour in step with both fields, while the button's click handler
 * checks the input again and requires the agreement checkbox before calling login. login first
 * fetches a server key, mixes it into a hash of the password and submits a LoginReq. checkLogin
 * then stores the account and chooses the next screen by user type, and every failure goes through
 * showLoginError.
 */
package com.mellalia.family.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.req.LoginReq
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.dialog.dialogview.DialogHelper
import com.mellalia.basiclibrary.dialog.dialogview.ErrorTipDialog
import com.mellalia.basiclibrary.ext.isPhoneNumber
import com.mellalia.basiclibrary.ext.startActivityExt
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.md5
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityPassLoginBinding
import com.mellalia.family.ui.onelogin.RoleActivity
import com.mellalia.family.util.LoginProtoUtil
import com.mellalia.family.vm.UserViewModel

class PassLoginActivity : BasicActivity<ActivityPassLoginBinding>() {

    private val mUserViewModel: UserViewModel by viewModels()
    private var mErrorTipDialog: ErrorTipDialog? = null

    override fun bindingView(): ActivityPassLoginBinding {
        return ActivityPassLoginBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        setStatusBarStyle(1, true, false)
    }

    override fun basicInit(savedInstanceState: Bundle?) {

        //验证码登录
        binding.tvCodeLogin.setOnClickListener {
            // Finishing here means Back from the code-login screen does not return to this one.
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
        }

        //添加服务协议及隐私政策显示
        LoginProtoUtil.setProtocol(this,binding.tvPermissionDesc)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only enables the button visually: for example an 11-character mobile that passes
            // isPhoneNumber plus an 8-character password selects it and turns the text white,
            // while one character fewer in either field reverts it to grey.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val mobile = binding.editMobile.text.toString()
                val pass = binding.editPass.text.toString()
                val isValid =
                    mobile.length >= 11 && isPhoneNumber(mobile) && pass.length >= 8

                binding.tvSendLogin.isSelected = isValid
                binding.tvSendLogin.setTextColor(if (isValid) Color.WHITE else Color.parseColor("#999999"))
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }

        // The same watcher instance is attached to both fields, so editing either one re-evaluates
        // both values together.
        binding.editMobile.addTextChangedListener(textWatcher)
        binding.editPass.addTextChangedListener(textWatcher)

        //调用登录接口
        binding.tvSendLogin.setOnClickListener {
            // Values are trimmed here, unlike in the watcher, so surrounding spaces are neither
            // validated nor submitted.
            val mobile = binding.editMobile.text.toString().trim()
            val code = binding.editPass.text.toString().trim()
            if (mobile.length < 11 || !isPhoneNumber(mobile)) {
                showErrorTip("请填写11位数字的中国大陆电话号码")
                return@setOnClickListener
            }

            if (code.length < 8) {
                showErrorTip("请输入8-16位密码")
                return@setOnClickListener
            }

            // The agreement is checked only after both field checks pass, so the dialog appears
            // only for otherwise valid input.
            if (!binding.checkBox.isChecked) {
                showProtocolTipDialog()
                return@setOnClickListener
            }
            login(mobile, code)
        }
    }

    private fun showProtocolTipDialog() {
        DialogHelper(this)
            .setView(R.layout.dialog_view_common_tip_ok_cancel) { view, dialog ->
                view.findViewById<TextView>(R.id.tv_content).apply {
                    LoginProtoUtil.setProtocol1(this@PassLoginActivity, this)
                }
                // The checkbox must be ticked before performClick, otherwise the re-run click
                // handler would hit the unchecked branch and open this dialog again.
                view.findViewById<View>(R.id.tv_ok).setOnClickListener {
                    dialog.dismiss()
                    binding.checkBox.isChecked = true
                    binding.tvSendLogin.performClick() //重新调用
                }
                view.findViewById<TextView>(R.id.tv_ok).text = "同意"
                view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                    dialog.dismiss()
                }
            }.show()
    }


    private fun login(account: String, pass: String) {
        _logd("login:$account", javaClass.simpleName)
        //获取验证码
        showLoading("正在登录...")
        // Login takes two requests: this one supplies the server string, and the passLogin request
        // is nested inside its observer so it starts only after that string arrives.
        mUserViewModel.getValidateCode().observe(this) { res ->
            if (!res.isStatusSuccess || res.entry == null) {
                hideLoading()
                ToastUtil.showLong("当前网络信号弱")
                return@observe
            }

            // The same server string is sent as the request key and mixed into the token, so the
            // plain password is not part of LoginReq.
            val key = res.entry!!
            // md5(md5(password) + server key)
            val token = (pass.md5() + res.entry).md5()
            val devType = -1
            val sn = BasicDataHelper.sn

            mUserViewModel.passLogin(LoginReq(account, key, token, devType, sn)).observe(this) {
                hideLoading()
                checkLogin(it)
            }
        }
    }

    private fun checkLogin(it: RespResult<LoginResp>?) {
        // A null result and an unsuccessful one both end here, in which case the message passed on
        // may itself be null.
        if (it?.isSuccessful != true) {
            showLoginError(it?.message)
            return
        }

        val data = it.entry
        if (data == null) {
            showLoginError(it.message)
            return
        }

        // Account data is saved and the change announced before either navigation branch starts
        // the next activity.
        AccountUtil.saveLoginInfo(data)
        AccountUtil.notifyLoginChanged(this)

        //登录成功
        when (data.userType) {
            // User types 4, 0 and 3 go to role selection with the uid passed as key_uid, and every
            // other type goes straight to the main screen.
            4, 0, 3 -> {
                startActivity(Intent(this, RoleActivity::class.java).apply {
                    putExtra("key_uid", data.uid)
                })
                finish()
            }
            else -> {
                ToastUtil.showLong("登录成功")
                startActivityExt(MainActivity::class.java)
                finish()
            }
        }

    }

    /**
     * 显示失败弹框
     */
    fun showLoginError(msg: String? = null) {
        // Server messages are matched by substring, and a null message falls to the last branch,
        // which then shows the text null after the colon.
        when {
            msg?.contains("密码错误") == true -> {
                showErrorTip("帐号密码不匹配\n建议使用手机号码登录")
            }
            msg?.contains("用户不存在") == true -> {
                showErrorTip("该手机号未注册，请先跳转至手机号注册/登录")
            }
            else -> {
                showErrorTip("登录失败:$msg")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the error dialog if one is held, so it is not left attached to a destroyed
        // activity.
        mErrorTipDialog?.dismiss()
    }

}
