/*
 * Lets the user choose a new password once a phone number and code have been passed in. basicInit
 * reads both extras and closes the screen if either is empty. Otherwise it attaches one watcher to
 * both password fields to toggle the confirm button. A click runs the validation checks in order
 * and hands a valid password to resetPwd. resetPwd sends an md5 hash in a ResetPwdReq through
 * UserViewModel and observes the result to close, show an expired-code tip, or show the server
 * message.
 */
package com.mellalia.family.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.ResetPwdReq
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.md5
import com.mellalia.family.databinding.ActivityPasswordSetBinding
import com.mellalia.family.vm.UserViewModel

/**
 * 设置新密码
 */
class PasswordSetActivity : BasicActivity<ActivityPasswordSetBinding>() {
    override fun bindingView() = ActivityPasswordSetBinding.inflate(layoutInflater)

    /**
     * Two lookaheads reject input that is only digits or only letters, then 8–16 ASCII letters or
     * digits are required: "abc12345" passes, while "12345678" and "abcdefgh" fail.
     */
    private val regix = Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$")

    /**
     * Set only in basicInit; the early return there means these are non-empty whenever resetPwd
     * can be reached.
     */
    private var mPhone: String? = null
    private var mCode: String? = null

    private val mUserViewModel: UserViewModel by viewModels()

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("设置密码")

        mPhone = intent?.getStringExtra("phone")
        mCode = intent?.getStringExtra("code")

        // The return is required so that no listeners are attached to a screen that is already
        // finishing.
        if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mCode)) {
            ToastUtil.showShort("数据异常，请稍后再试试吧")
            finish()
            return
        }

        _logd("phone:$mPhone",javaClass.simpleName)

        val w = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The watcher reads both fields rather than s, so an edit in either field re-evaluates
            // the button; here it only checks that both fields are filled and the first has at
            // least 8 characters, and the full rule is checked on click.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val newPass = binding.editPass.text.toString().trim()
                val editPassRe = binding.editPassRe.text.toString().trim()
                binding.tvOk.isEnabled =
                    !TextUtils.isEmpty(newPass) && !TextUtils.isEmpty(editPassRe) && newPass.length >= 8
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        binding.editPass.addTextChangedListener(w)
        binding.editPassRe.addTextChangedListener(w)

        binding.tvOk.setOnClickListener {
            val newPass = binding.editPass.text.toString().trim()
            val editPassRe = binding.editPassRe.text.toString().trim()
            // The checks run in a fixed order (empty, pattern, confirmation empty, mismatch), and
            // only the first failing check shows a tip.
            if (TextUtils.isEmpty(newPass)) {
                showErrorTip("请输入密码")
                return@setOnClickListener
            }

            if (!regix.matches(newPass)) {
                showErrorTip("密码只能为8-16位数字和字母组合")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(editPassRe)) {
                showErrorTip("请输入确认密码")
                return@setOnClickListener
            }

            // Both values were trimmed, so "abc12345 " and "abc12345" count as equal.
            if (newPass != editPassRe) {
                showErrorTip("两次输入密码不一致")
                return@setOnClickListener
            }

            resetPwd(newPass)
        }
    }

    fun resetPwd(pwd: String) {
        _logd("resetPwd",javaClass.simpleName)
        // Only the md5 hash of the password goes into the request, never the plain text.
        val req = ResetPwdReq(mPhone!!, mCode!!, md5(pwd))
        showLoading()
        mUserViewModel.resetPwd(req)
            .observe(this) { result ->
                hideLoading()
                // hideLoading runs before the branches, so the loading indicator clears whatever
                // the outcome.
                if (result.isStatusSuccess) {
                    ToastUtil.showShort("设置成功")
                    finish()
                }else if (result.responseCode == "106"
                    || result.responseCode == "113") {
                    // The response codes "106" and "113" both show this tip, with finish passed as
                    // its callback.
                    showErrorTip("验证码已过期") { finish() }
                } else {
                    showErrorTip("修改失败：${result.message}")
                }
            }
    }

    override fun openToolBarTitleView(): Boolean = true
}
