/*
 * Runs a login screen with two paths: phone number plus SMS code, and one-tap login through
 * OneLoginManager. The SMS path checks the number and the agreement checkbox, asks the view model
 * for a code, then opens VerifyCodeActivity. The one-tap path shows loading, arms a 10-second
 * timeout and starts the manager. The listener then chains init, access code, token and backend
 * login. Both backend-login routes end in checkLogin, which saves the account and opens
 * MainActivity or RoleActivity. App-wide lifecycle callbacks stop the spinner once an SDK
 * authorization page resumes, and onDestroy undoes every registration.
 */
package com.mellalia.family.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.cmic.sso.sdk.activity.LoginAuthActivity
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.api.req.OauthLoginReq
import com.mellalia.basiclibrary.api.req.SmsCodeReq
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.dialog.dialogview.DialogHelper
import com.mellalia.basiclibrary.eventmsg.LifeDestroyMsg
import com.mellalia.basiclibrary.ext.isPhoneNumber
import com.mellalia.basiclibrary.ext.startActivityExt
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.App
import com.mellalia.family.R
import com.mellalia.family.databinding.ActivityPhoneLoginBinding
import com.mellalia.family.ext.OnOneLoginListener
import com.mellalia.family.ext.OneLoginManager
import com.mellalia.family.ui.onelogin.MActivityLifecycleCallbacks
import com.mellalia.family.ui.onelogin.RoleActivity
import com.mellalia.family.ui.onelogin.VerifyCodeActivity
import com.mellalia.family.util.LoginProtoUtil
import com.mellalia.family.vm.UserViewModel
import com.callenex.onelogin.sdk.client.SubSDK
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//手机号登录
class LoginActivity : BasicActivity<ActivityPhoneLoginBinding>() {

    /**
     * Supplies the SMS-code request and both backend login calls: LiveData-based oauthLogin and
     * the Retrofit-Call-based asyncOauthLogin.
     */
    private val mUserViewModel: UserViewModel by viewModels()

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * Created on the first one-tap click and reused on later clicks; nulled in onDestroy.
     */
    private var manager: OneLoginManager? = null
    /**
     * Main-looper handler whose only job is to schedule and cancel timeoutTask.
     */
    private var mHandler: Handler? = null

    override fun bindingView(): ActivityPhoneLoginBinding {
        return ActivityPhoneLoginBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        setStatusBarStyle(1, true, false)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        // Registered on the application so this screen sees other activities resume; must stay
        // paired with the unregister in onDestroy, or the app keeps a reference to this activity
        // after it is destroyed.
        App.ins.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        mHandler = Handler(Looper.getMainLooper())
        binding.tvSendSms.setOnClickListener {
            val mobile = binding.editMobile.text.toString()
            if (TextUtils.isEmpty(mobile) || mobile.isPhoneNumber().not()) {
                showErrorTip("请填写11位数字的中国大陆电话号码")
                return@setOnClickListener
            }

            // The dialog's OK button ticks the box and clicks this button again, so the whole
            // check chain re-runs with the box set.
            if (binding.checkBox.isChecked.not()) {//提示
                showProtocolTipDialog()
                return@setOnClickListener
            }
            sendSms()
        }

        binding.tvSwitchOneLogin.setOnClickListener {//一键登录
            showLoading()
            // Removing before posting keeps repeated taps from stacking timeouts; only the latest
            // 10000 ms timer survives.
            mHandler?.removeCallbacks(timeoutTask)
            mHandler?.postDelayed(timeoutTask, 10000)
            if (manager == null)
                manager = OneLoginManager()
            // Set on every click because onLoginTokenCMSuccess clears the listener, and a later
            // attempt would otherwise get no callbacks.
            manager?.setOnOneLoginListener(oneLoginListener)
            manager?.init(this)
        }
        binding.lPermissionDesc.setOnClickListener {
            // Tapping the agreement text toggles the checkbox as if the box itself were tapped.
            binding.checkBox.performClick()
        }


        binding.editMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val st = s.toString()
                // Only changes how the button looks: 10 characters stay grey, and 11 that pass
                // isPhoneNumber turn white. The click handler validates again on its own.
                val enable = st.length >= 11 && st.isPhoneNumber()
                binding.tvSendSms.isSelected = enable
                binding.tvSendSms.setTextColor(Color.parseColor(if (enable) "#ffffff" else "#999999"))

                binding.ivClear.visibility = if (TextUtils.isEmpty(st)) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Starts INVISIBLE; the first text change switches it to GONE or VISIBLE.
        binding.ivClear.visibility = View.INVISIBLE
        binding.ivClear.setOnClickListener {
            binding.editMobile.setText("")
        }

        binding.tvPassLogin.setOnClickListener {
            startActivity(Intent(this, PassLoginActivity::class.java))
            // Finishing replaces this screen instead of stacking the password screen on top of it.
            finish()
        }
        LoginProtoUtil.setProtocol(this, binding.tvPermissionDesc)

    }

    /**
     * Reads the number again at send time. On success, it passes the number to VerifyCodeActivity
     * under "key_mobile". Every emission is logged, success or not.
     */
    fun sendSms() {
        val mobile = binding.editMobile.text.toString()
        mUserViewModel.getValidateCode(SmsCodeReq(mobile)).observe(this) {
            if (it.isSuccessful) {
                XLog.e("发送短信验证码成功")
                ToastUtil.showShort("发送短信验证码成功")
                startActivity(Intent(this, VerifyCodeActivity::class.java).also {
                    it.putExtra("key_mobile", mobile)
                })
            } else {
                ToastUtil.showShort("发送短信验证码失败:${it.message}")
            }
            XLog.e(it)
        }
    }

    private fun showProtocolTipDialog() {
        DialogHelper(this)
            .setView(R.layout.dialog_view_common_tip_ok_cancel) { view, dialog ->
                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                LoginProtoUtil.setProtocol1(this, tvContent)
                view.findViewById<View>(R.id.tv_ok).setOnClickListener {
                    dialog.dismiss()
                    binding.checkBox.isChecked = true
                    // Re-enters the send button handler; with the box now ticked, that handler
                    // calls sendSms only if the number is still valid.
                    binding.tvSendSms.performClick()

                }
                view.findViewById<TextView>(R.id.tv_ok).text = "同意"
                view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                    dialog.dismiss()
                }

            }
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null token drops all pending callbacks, so timeoutTask cannot fire after destroy.
        mHandler?.removeCallbacksAndMessages(null)
        App.ins.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // Detaching the listener keeps late SDK callbacks from driving this destroyed activity.
        manager?.setOnOneLoginListener(null)
        manager = null

    }

    private val activityLifecycleCallbacks = object : MActivityLifecycleCallbacks() {
        override fun onActivityResumed(activity: Activity) {
            // Resume of either SDK authorization page means one-tap UI is on screen, so the
            // spinner and timeout are no longer needed.
            if (activity is LoginAuthActivity || activity is OneLoginPageActivity) {
                hideLoading()
                mHandler?.removeCallbacks(timeoutTask)
            }
        }
    }

    /**
     * Lets listener callbacks skip UI work once the activity is destroyed.
     */
    private fun isCancel(): Boolean {
        return lifecycle.currentState == Lifecycle.State.DESTROYED
    }

    //一键登录回调
    private val oneLoginListener = object : OnOneLoginListener {
        //一键授权 初始化成功的结果回调
        override fun initSuccess() {
            if (!isCancel()) {
                runOnUiThread {
                    //执行获取accessCode
                    manager?.getLoginAccessCode(this@LoginActivity)
                }
            }
        }

        //一键授权 初始化失败的结果回调
        override fun initFailed() {
            // Cancels the timeout even after destroy. Access-code and token failures also reuse
            // this method, so all three failures show the same tip.
            mHandler?.removeCallbacks(timeoutTask)
            if (!isCancel()) {
                runOnUiThread {
                    hideLoading()
                    showErrorTip(getString(R.string.change_login_failed))
                }
            }
        }

        //获取accessCode成功回调
        override fun onLoginAccessCodeSuccess() {
            // Second step: request the login token, passing GlobalCache.contentHeight to the
            // manager.
            if (!isCancel()) {
                runOnUiThread {
                    //执行获取loginToken
                    manager?.getLoginToken(this@LoginActivity, GlobalCache.contentHeight)
                }
            }
        }

        // 获取accessCode失败回调
        override fun onLoginAccessCodeFailed() {
            initFailed()
        }

        //获取loginToken 成功的回调
        override fun onLoginTokenCMSuccess(token: String, type: Int, auth: String) {
            // Detached first so further callbacks from this manager are ignored. An auth of "-1"
            // is sent as an empty string.
            manager?.setOnOneLoginListener(null)//注销监听事件
            if (!isCancel()) {
                runOnUiThread {
                    val oauthLoginReq =
                        OauthLoginReq(type, token, if (auth == "-1") "" else auth)
                    //执行后台登录
                    oauthLoginWithCM(oauthLoginReq)
                }
            }
        }

        // Unlike the CM path, this keeps the listener attached, has no isCancel check and calls
        // the backend through an enqueued Retrofit call.
        override fun onLoginTokenSuccess(token: String, type: Int, auth: String) {
            val oauthLoginReq =
                OauthLoginReq(type, token, if (auth == "-1") "" else auth)
            //后台登录
            oauthLogin(oauthLoginReq)
        }

        // 获取loginToken失败回调
        override fun onLoginTokenFailed() {
            initFailed()
        }

        //一键登录 拉起授权页 返回失败回调
        override fun onOneLoginCancel() {
            runOnUiThread {
                hideLoading()
            }
        }
    }


    /**
     * Observation is bound to this activity's lifecycle; loading is hidden before the result is
     * routed.
     */
    fun oauthLoginWithCM(oauthLoginReq: OauthLoginReq) {
        showLoading()
        mUserViewModel.oauthLogin(oauthLoginReq).observe(this) {
            hideLoading()
            checkLogin(it)
        }
    }

    /**
     * Retrofit callbacks are moved onto the UI thread before touching views. A response with a
     * null body reaches checkLogin as null and is treated as a failed login.
     */
    fun oauthLogin(oauthLoginReq: OauthLoginReq) {
        mUserViewModel.asyncOauthLogin(oauthLoginReq).enqueue(object :
            Callback<RespResult<LoginResp>?> {
            override fun onResponse(
                call: Call<RespResult<LoginResp>?>,
                response: Response<RespResult<LoginResp>?>
            ) {
                runOnUiThread {
                    checkLogin(response.body())
                }

            }

            override fun onFailure(call: Call<RespResult<LoginResp>?>, t: Throwable) {
                runOnUiThread {
                    SubSDK.quitActivity(this@LoginActivity)
                    ToastUtil.showLong("登录失败")
                }

            }
        })
    }

    /**
     * Runs on the main looper if neither an SDK page resume nor a failure callback cancelled it
     * within 10 seconds.
     */
    private val timeoutTask = Runnable {
        hideLoading()
        showErrorTip(getString(R.string.change_login_failed))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(event: LifeDestroyMsg) {
        // Only the "loginFinish" tag closes this screen; other tags are ignored.
        if ("loginFinish" == event.destroyByTaskTag) {
            finish()
        }
    }

    /**
     * A null or unsuccessful response, or a success with no entry, closes the SDK pages and shows
     * the failure toast. Otherwise the account is saved and a change notice is sent before
     * routing.
     */
    private fun checkLogin(resp: RespResult<LoginResp>?) {
        if (resp?.isSuccessful == true) {
            val entry = resp.entry
            if (entry == null) {
                SubSDK.quitActivity(this)
                ToastUtil.showLong("登录失败")
                return
            }
            AccountUtil.saveLoginInfo(entry)
            AccountUtil.notifyLoginChanged(this)
            val userType = entry.userType
            // userType 0, 3 or 4 opens RoleActivity with the uid; null or any other value, for
            // example 2, opens MainActivity. Both routes close the SDK pages and finish this
            // screen.
            if (userType == null || (userType != 4 && userType != 0 && userType != 3)) {
                ToastUtil.showLong("登录成功")
                startActivityExt(MainActivity::class.java)
                SubSDK.quitActivity(this)
                finish()
            } else {
                startActivity(Intent(this, RoleActivity::class.java).also {
                    it.putExtra("key_uid", entry.uid)
                })
                SubSDK.quitActivity(this)
                finish()

            }

        } else {
            SubSDK.quitActivity(this)
            ToastUtil.showLong("登录失败")
        }

    }

}
