/*
 * Lets the user confirm and carry out deletion of their account, then restarts the app from the
 * splash screen. Tapping tvSubmit opens a confirmation dialog, and its OK button calls doRevoke.
 * doRevoke shows a loading overlay and observes UserViewModel.revokeAccount(). On success it
 * clears the stored login, sets revokeSuccess and finishes the activity. onDestroy reads that flag
 * to close every activity and start SplashActivity, so the flag must be set before finish().
 */
package com.mellalia.family.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.mellalia.basiclibrary.ImgProgressLoading
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.dialog.dialogview.DialogHelper
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityRevokeAccountBinding
import com.mellalia.family.ui.SplashActivity
import com.mellalia.family.vm.UserViewModel

/**
 * @实体名称：RevokeAccountActivity
 * @功能描述：注销账户
 */
class RevokeAccountActivity : BasicActivity<ActivityRevokeAccountBinding>(), View.OnClickListener {

    private var mLoading: ImgProgressLoading? = null
    /**
     * Set only in doRevoke's success branch, just before finish(), so onDestroy can tell a
     * completed deletion from an ordinary back or cancel.
     */
    private var revokeSuccess = false //注销是否成功
    private val mUserViewModel: UserViewModel by viewModels()

    override fun bindingView(): ActivityRevokeAccountBinding {
        return ActivityRevokeAccountBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("账户与安全")
        binding.tvCancel.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCancel -> finish()
            R.id.tvSubmit -> showRevokeDialog()
        }
    }

    /**
     * The restart happens here, not in the observer, so it runs while this activity is being torn
     * down; on any other exit the flag is still false and nothing else closes.
     */
    override fun onDestroy() {
        if (revokeSuccess) {
            ActivityUtils.finishAllActivities()
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
        }
        super.onDestroy()
    }

    private fun showRevokeDialog() {
        DialogHelper(this)
                .setView(R.layout.dialog_view_common_tip_ok_cancel) { view, dialog ->
                    view.findViewById<TextView>(R.id.tv_content).text = "您是否要注销账户？"
                    view.findViewById<View>(R.id.tv_ok).setOnClickListener {
                        dialog.dismiss()
                        doRevoke()
                    }
                    view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                        dialog.dismiss()
                    }
                }
                .show()
    }

    private fun doRevoke() {
        // Reuses an existing overlay; the observer nulls it after dismissing, so each new attempt
        // builds a fresh one.
        if (mLoading == null) {
            mLoading = ImgProgressLoading(this)
        }
        mLoading?.setImageRes(R.mipmap.ic_revoke_account)
        mLoading?.showLoading("正在注销...")

        // LiveData delivers to this observer only while the activity is at least started, so a
        // result that arrives in the background is handled when the screen returns.
        mUserViewModel.revokeAccount().observe(this) {
            mLoading?.dismiss()
            mLoading = null

            if (it.isSuccessful) {
                //清除登录信息
                AccountUtil.clearLoginInfo()
                // If the application reference is null the notification is skipped, but the login
                // info has already been cleared above.
                AppConst.application?.let { application ->
                    AccountUtil.notifyLoginChanged(application)
                }
                revokeSuccess = true
                ToastUtil.showLong("注销成功")
                finish()
            } else {
                // The server message is shown when present; otherwise a generic "try again later"
                // text is used, and the user stays on this screen.
                showErrorTip("账户注销失败：${it.message ?: "请稍后再试试"}") {

                }
            }
        }
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

}
