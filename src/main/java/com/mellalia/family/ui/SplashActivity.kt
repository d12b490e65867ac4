/*
 * Decides at launch whether the user goes straight to the main screen or must log in through a
 * one-tap login flow. basicInit either shows a consent dialog or calls start. After a one-second
 * delay, start checks the stored token; if it is not valid, start creates a OneLoginManager whose
 * listener callbacks chain the init, access-code and token steps. The token is exchanged with the
 * server through oauthLogin or oauthLoginWithCM, and checkLogin routes the result to RoleActivity,
 * MainActivity or LoginActivity. A ten-second timeoutTask on mHandler and an application-wide
 * lifecycle callback guard against a stalled flow, while the quick and isAuth flags stop late
 * callbacks and control page closing.
 */
package com.mellalia.family.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.AppUtils
import com.cmic.sso.sdk.activity.LoginAuthActivity
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.req.OauthLoginReq
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.cache.GlobalCache
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.ext.startActivityExt
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.App
import com.mellalia.family.databinding.ActivitySplashBinding
import com.mellalia.family.ext.OnOneLoginListener
import com.mellalia.family.ext.OneLoginManager
import com.mellalia.family.ui.dialog.ProtectedViewDialog
import com.mellalia.family.ui.onelogin.MActivityLifecycleCallbacks
import com.mellalia.family.ui.onelogin.RoleActivity
import com.mellalia.family.util.InitUtil
import com.mellalia.family.util.JwtTokenUtil
import com.mellalia.family.vm.UserViewModel
import com.callenex.onelogin.sdk.client.SubSDK
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : BasicActivity<ActivitySplashBinding>() {
    /**
     * Set only by subQuick; isCancel treats it like destruction, so SDK callbacks that arrive
     * after a hand-off do nothing.
     */
    var quick = false

    private val TAG = this::class.java.simpleName

    /**
     * Set when a token arrives, so that closing the SDK login page after that no longer finishes
     * this activity.
     */
    private var isAuth = false
    private var mHandler: Handler? = null
    private var manager: OneLoginManager? = null

    private val mUserViewModel : UserViewModel by viewModels()


    /**
     * Registered on the Application in basicInit and unregistered in onDestroy, so it sees every
     * activity, including the SDK login pages.
     */
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : MActivityLifecycleCallbacks() {
            override fun onActivityDestroyed(activity: Activity) {
                // Without a token, closing an SDK login page means the user left the flow, so the
                // splash closes too instead of staying on screen.
                if (!isAuth && (activity is LoginAuthActivity || activity is OneLoginPageActivity)) this@SplashActivity.finish()
            }

            override fun onActivityResumed(activity: Activity) {
                // Once an SDK login page is visible the flow has not stalled, so the timeout is
                // cancelled to keep it from opening LoginActivity over that page.
                if (activity is LoginAuthActivity || activity is OneLoginPageActivity){
                    hideLoading()
                    mHandler?.removeCallbacks(timeoutTask)
                }
            }
        }


    /**
     * Steps run in order: initSuccess requests an access code, its success requests a token, and a
     * token success starts the server login. Every failure callback funnels into initFailed.
     */
    private val oneLoginListener: OnOneLoginListener = object : OnOneLoginListener {
        override fun initSuccess() {
            if (!isCancel()) {
                _logd("initSuccess", TAG)
                runOnUiThread { manager?.getLoginAccessCode(this@SplashActivity) }
            }
        }

        override fun initFailed() {
            // The timeout is removed even when isCancel is true, so it cannot later open a second
            // fail page.
            mHandler?.removeCallbacks(timeoutTask)
            if (!isCancel()) {
                _logd("initFailed", TAG)
                // Passes false, so subQuick is skipped and quick stays false on this path.
                runOnUiThread { startFailPage(false) }
            }
        }

        override fun onLoginAccessCodeSuccess() {
            if (!isCancel()) {
                _logd("onLoginAccessCodeSuccess", TAG)
                runOnUiThread {
                    // The measured root layout height is cached in GlobalCache and handed to
                    // getLoginToken.
                    val height = binding.rootLl.measuredHeight
                    GlobalCache.contentHeight = height
                    manager?.getLoginToken(this@SplashActivity, height)
                }
            }
        }

        override fun onLoginAccessCodeFailed() {
            _logd("onLoginAccessCodeFailed", TAG)
            initFailed()
        }

        // Unlike onLoginTokenCMSuccess, this path neither checks isCancel nor clears the listener;
        // oauthLogin posts its own result to the UI thread.
        override fun onLoginTokenSuccess(token: String, type: Int, auth: String) {
            isAuth = true
            _logd("onLoginTokenSuccess", TAG)
            // An auth value of "-1" is sent as an empty string; any other value passes through
            // unchanged.
            oauthLogin(OauthLoginReq(type, token, if ("-1" == auth) "" else auth))
        }

        override fun onLoginTokenCMSuccess(token: String, type: Int, auth: String) {
            // The listener is detached first, so no later SDK callback reaches this activity once
            // the token is in hand.
            manager?.setOnOneLoginListener(null)
            isAuth = true
            if (!isCancel()) {
                _logd("onLoginTokenCMSuccess", TAG)
                runOnUiThread { oauthLoginWithCM(OauthLoginReq(type, token, if ("-1" == auth) "" else auth)) }
            }
        }



        override fun onLoginTokenFailed() {
            _logd("onLoginTokenFailed", TAG)
            initFailed()
        }

        // Cancel only logs; closing the splash is left to onActivityDestroyed when the SDK page
        // goes away.
        override fun onOneLoginCancel() {
            _logd("onOneLoginCancel", TAG)
        }
    }



    override fun bindingView(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        setStatusBarStyle(1, false, false)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        App.ins.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        mHandler = Handler(Looper.getMainLooper())
        if (InitUtil.needShowProtected()) {
            showProtected()
        } else {
            start()
        }
    }

    fun showProtected() {
        // setView takes three lambdas: a link handler that receives an index, an agree action and
        // a decline action that finishes the splash.
        ProtectedViewDialog().create(this)
            .setView({ i: Int ->
                if (i == 0) {
                    val bundle = Bundle()
                    bundle.putString("KEY_BASE_ID", ApiUrl.getUserReadHtml())
                    bundle.putString("KEY_BASE_TITLE", "用户协议")
                    var intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("key_bundle", bundle)
                    startActivity(intent)
                } else {
                    val bundle = Bundle()
                    bundle.putString("KEY_BASE_ID", ApiUrl.getPageAgreement())
                    bundle.putString("KEY_BASE_TITLE", "隐私协议")
                    var intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("key_bundle", bundle)
                    startActivity(intent)
                }
            }, {
                if (!isFinishing) {
                    val mmkv = MMKV.defaultMMKV()
                    // Records the current app version code, then continues with start; if the
                    // activity is already finishing, nothing is saved.
                    mmkv?.putInt("sp_last_show_protected_version", AppUtils.getAppVersionCode())
                    start()
                }
            }, { finish() }).show()
    }



    /**
     * Returns the full display height in pixels, read from the default display's metrics.
     */
    fun height(): Int {
        val metrics = DisplayMetrics()
        (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    override fun onDestroy() {
        super.onDestroy()
        if(mHandler!=null){
            // Passing null clears both the pending start delay and timeoutTask, so neither can run
            // against a destroyed activity.
            mHandler?.removeCallbacksAndMessages(null)
        }

        App.ins.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)

        if (manager != null) {
            manager?.setOnOneLoginListener(null)
        }
        manager = null
        // The guard inside subQuick makes this a no-op when checkLogin or startFailPage already
        // called it.
        subQuick()
    }

    private fun isCancel(): Boolean {
        // Identity comparison works here because Lifecycle.State is an enum.
        return lifecycle.currentState === Lifecycle.State.DESTROYED || quick
    }

    private fun start(){
        // After 1000 ms, a valid token goes straight to MainActivity. Otherwise the 10 s timeout
        // is armed before the login manager starts, so a stalled init still ends on the fail page.
        App.ins.startInit()
        mHandler?.postDelayed({
            if (JwtTokenUtil.checkTokenIsValid()) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            } else {
                mHandler?.postDelayed(timeoutTask, 10000)
                manager = OneLoginManager()
                // The listener is attached before init is called, so every callback from init has
                // a receiver.
                manager?.setOnOneLoginListener(oneLoginListener)
                if (manager != null) {
                    manager?.init(this)
                }
            }

        }, 1000)
    }

    /**
     * Fires 10 s after the one-tap flow starts, unless an SDK page resumes or initFailed removes
     * it first.
     */
    private val timeoutTask = Runnable {
        hideLoading()
        startFailPage(true)
    }

    //一键登录
    fun oauthLogin(req: OauthLoginReq) {
        // Both outcomes are posted to the UI thread. A network failure shows the same toast as a
        // rejected login and opens LoginActivity with the SDK quit.
        mUserViewModel.asyncOauthLogin(req).enqueue(object : Callback<RespResult<LoginResp>> {
            override fun onResponse(
                call: Call<RespResult<LoginResp>>,
                response: Response<RespResult<LoginResp>>
            ) {
                runOnUiThread {
                    checkLogin(response.body())
                }
            }

            override fun onFailure(call: Call<RespResult<LoginResp>>, t: Throwable) {
                runOnUiThread {
                    ToastUtil.showLong("登录失败")
                    startFailPage()
                }
            }

        })
    }

    fun oauthLoginWithCM(req: OauthLoginReq) {
        // The LiveData observer is bound to this activity's lifecycle, so a result is not
        // delivered after destruction.
        mUserViewModel.oauthLogin(req).observe(this){
            hideLoading()
            checkLogin(it)
        }
    }


    fun checkLogin(resp: RespResult<LoginResp>?){

        // A null body, an unsuccessful result and a missing entry all end the same way: a toast,
        // then LoginActivity with subQuick.
        if(resp == null || !resp.isSuccessful) {
            ToastUtil.showLong("登录失败")
            startFailPage()
            return
        }

        //登录成功
        val entry = resp.entry
        if(entry == null) {
            ToastUtil.showLong("登录失败")
            startFailPage()
            return
        }

        // Saving and notifying happen before the branch, so both destinations see the logged-in
        // account.
        AccountUtil.saveLoginInfo(entry)
        AccountUtil.notifyLoginChanged(this)
        // These user types choose a role before entering the app
        if((entry.userType == 4 || entry.userType == 0  || entry.userType == 3)){
            val intent = Intent(this, RoleActivity::class.java)
            intent.putExtra("key_uid",entry.uid)
            startActivity(intent)
            subQuick()
            finish()
        }else{
            ToastUtil.showLong("登录成功")
            startActivityExt(MainActivity::class.java)
            subQuick()
            finish()
        }

    }

    fun subQuick() {
        // The guard makes SubSDK.quitActivity run at most once per activity; setting quick also
        // makes isCancel stop any further listener work.
        if (quick) {
            return
        }
        quick = true
        SubSDK.quitActivity(this)
    }

    /**
     * The default true also quits the SDK; only initFailed passes false.
     */
    private fun startFailPage(quit: Boolean = true) {
        startActivityExt(LoginActivity::class.java)
        if (quit)
            subQuick()
        finish()
    }

}
