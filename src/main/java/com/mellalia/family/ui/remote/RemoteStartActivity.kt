/*
 * Starts a remote-assistance session, either from a pushed desktop id or from a chosen family
 * member, once the app is allowed to draw over other apps. basicInit either shows the permission
 * dialog or goes straight to startCheck, which sets up the remote library if needed and then calls
 * start, which dispatches on the intent's code. The checkPermission flag is shared by the dialog,
 * onActivityResult, onResume and onRestart, so whichever runs first after a settings trip
 * re-checks the permission once and clears the flag. The member path asks the server for the other
 * user's role and assist ids, connects this device's desktop id, and on success opens the
 * controlling or controlled screen according to the local user type. Each path ends by finishing
 * the activity, often with a toast or after a 1.5 s delay.
 */
package com.mellalia.family.ui.remote

import android.annotation.TargetApi
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalnolio.a2a.lib.sdk.A2ASDKDecorator
import com.mellalia.a2a.A2aRecordCache
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.api.ManageService
import com.mellalia.basiclibrary.api.bean.GetUserTypeByUidRep
import com.mellalia.basiclibrary.api.bean.GetUserTypeByUidReq
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.ext._getDefaultImageType
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util._select
import com.mellalia.family.R
import com.mellalia.family.ext.RemoteUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RemoteStartActivity : BasicActivity<ViewBinding>() {
    private val TAG = this.javaClass.simpleName
    /**
     * Created in basicInit on the main looper; it is null until then, so every use goes through ?.
     */
    private var mHandler: Handler? = null
    /**
     * Set when the user is sent to a settings screen, or when the dialog closes without a button
     * press; the first of onActivityResult, the delayed runnable or onRestart that sees it true
     * clears it and re-checks.
     */
    private var checkPermission = false
    /**
     * Posted from onResume with a 2000 ms delay and removed in onPause, so it only fires if the
     * activity stays in front for two seconds after returning.
     */
    private val runnable = Runnable { checkPermission() }
    var dialog: AlertDialog? = null
    /**
     * Records that a dialog button was pressed, so the dismiss listener can tell a button
     * dismissal from a back-key or outside-touch cancel.
     */
    var click = false

    override fun fetchContentView(): Int {
        return R.layout.activity_remote_start
    }

    override fun bindingView(): ViewBinding? {
        return null
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        mHandler = Handler(Looper.getMainLooper())

        if (!canDrawOverlays()) {
            showPermissionTip()
        } else {
            startCheck()
        }
    }

    /**
     * 设备是否具有应用悬浮窗权限
     */
    private fun canDrawOverlays(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this)
        }
        // Below API 23 the check is made by reflection: read the service name from
        // Context.APP_OPS_SERVICE, fetch that service, call checkOp with a fixed op number plus
        // this uid and package, and compare the result with MODE_ALLOWED.
        try {
            val clazz: Class<*> = Class.forName("android.content.Context")
            val field = clazz.getDeclaredField("APP_OPS_SERVICE")
            field.isAccessible = true
            val `object` = field[clazz]
            // If the constant is not a String, the method answers false.
            if (`object` !is String) {
                return false
            }
            val causeOfService =
                clazz.getMethod("getSystemService", String::class.java).invoke(this, `object`)
            val cause: Class<*> = Class.forName("android.app.AppOpsManager")
            val fieldModeAllowed = cause.getDeclaredField("MODE_ALLOWED")
            fieldModeAllowed.isAccessible = true
            val methodOp = cause.getMethod("checkOp", Int::class.java, Int::class.java, String::class.java)
            val modeSettings = methodOp.invoke(
                causeOfService,
                24,
                Binder.getCallingUid(),
                packageName)
            return modeSettings as Int == fieldModeAllowed.getInt(cause)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any reflection exception ends here, and the method reports true, so the flow continues
        // as if the permission were granted.
        return true
    }

    override fun onRestart() {
        super.onRestart()
        _logd("onRestart===", TAG)
        if (checkPermission) {
            checkPermission = false
            if (canDrawOverlays()) {
                startCheck()
            } else {
                finish("未开启悬浮窗权限，远程协助功能将无法使用。")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10120 is the request code passed when showPermissionTip opens the overlay settings
        // screen.
        if (requestCode == 10120) {
            checkPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        if (checkPermission) {
            mHandler?.postDelayed(runnable, 2000)
        }
    }

    override fun onPause() {
        super.onPause()
        mHandler?.removeCallbacks(runnable)
    }

    /**
     * Removing the pending runnable and clearing the flag before checking means later callers see
     * false and do nothing; for example, onActivityResult clears it, so the onResume that follows
     * posts no runnable.
     */
    @TargetApi(23)
    private fun checkPermission() {
        if (checkPermission) {
            mHandler?.removeCallbacks(runnable)
            checkPermission = false
            if (canDrawOverlays()) {
                startCheck()
            } else {
                finish("未开启悬浮窗权限，远程协助功能将无法使用。")
            }
        }
    }

    @TargetApi(23)
    fun showPermissionTip() {
        _logd("开始请求权限", TAG)
        dialog = AlertDialog.Builder(this)
            .setTitle("权限请求")
            .setMessage("远程协助功能需要开启悬浮窗权限")
            .setPositiveButton("去打开") { _: DialogInterface?, _: Int ->
                click = true
                // Tries the overlay settings screen on API 23+, then the app details screen, and
                // finally a toast asking the user to enable the setting by hand; each branch sets
                // checkPermission so returning to the activity triggers a re-check.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        startActivityForResult(Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        ), 10120)
                        checkPermission = true
                        return@setPositiveButton
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    startActivity(Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:$packageName")
                    ))
                    checkPermission = true
                    return@setPositiveButton
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtils.showShort("请到设置》应用管理》好儿女里面打开悬浮窗权限")
                checkPermission = true
            }
            .setNegativeButton("取消") { _: DialogInterface?, _: Int ->
                finish("未开启悬浮窗权限，远程协助功能将无法使用。")
                // Set so that the dismiss listener does not start a second check once the activity
                // is finishing.
                click = true
            }
            .show()
        // A dismissal without a button press forces an immediate re-check, which finishes the
        // activity with a toast unless the permission is already granted.
        dialog?.setOnDismissListener {
            if (!click) {
                checkPermission = true
                checkPermission()
            }
        }
    }

    /**
     * If the remote library is not set up, initA2a is called and start is deferred by a fixed 1000
     * ms rather than waiting for any completion signal.
     */
    fun startCheck() {
        if (!RemoteUtil.isInited()) {
            RemoteUtil.initA2a()
            mHandler?.postDelayed({ start() }, 1000)
        } else {
            start()
        }
    }

    fun start() {
        // A missing code falls back to -1, which reaches the else branch and finishes without a
        // message.
        val code = intent.getIntExtra(KEY_CODE, -1)
        _logd("远程协助：$code", TAG)
        when(code){
            CODE_RECEIVER_REMOTE_MESSAGE->{
                val data = intent.getStringExtra(KEY_DATA)
                if (!TextUtils.isEmpty(data)){
                    startByDesktopId(data!!)
                }else{
                    checkFinish("数据错误，请稍后再试试吧")
                }
            }
            CODE_START_REMOTE_CONNECT_USER->{
                val member: Member? = intent.getParcelableExtra(KEY_DATA)
                if (member != null) {
                    startByUser(member)
                } else {
                    checkFinish("数据错误，请稍后再试试吧")
                }
            }
            else ->{
                finish()
            }
        }
    }

    /**
     * Connects with the flag set to true and finishes after 1500 ms without waiting for an
     * outcome; no listener is registered on this path.
     */
    private fun startByDesktopId(data: String) {
        _logd("startByDesktopId:$data", TAG)
        findViewById<TextView>(R.id.mLoadingTv).text = "正在启动远程协助..."
        RemoteUtil.connectRemote(data, true)
        mHandler?.postDelayed({
            finish()
        }, 1500L)
    }

    private fun checkFinish(tip: String) {
        // While a member request is in progress, the toast and finish are skipped.
        if (!mDoing) {
            ToastUtils.showShort(tip)
            finish()
        }
    }

    private fun finish(tip: String){
        _logd("finish($tip)", TAG)
        ToastUtils.showShort(tip)
        finish()
    }

    /**
     * Clearing all pending callbacks stops delayed start or finish runnables, and unregistering
     * the listener and disposing the request keep either from calling into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        RemoteUtil.setOnRemoteListener(null)
        mDispose?.dispose()
    }

    private var mMember: Member? = null
    /**
     * Set once by startByUser and never reset, so each activity instance sends at most one member
     * request.
     */
    private var mDoing = false
    private var mDispose: Disposable? = null
    private fun startByUser(member: Member) {
        if (mDoing) return
        // Without a uid no request can be built, so the activity finishes silently.
        if (member.user?.uid == null) {
            finish()
            return
        }
        mMember = member
        mDoing = true
        findViewById<TextView>(R.id.mLoadingTv).text = "正在启动远程协助..."
        //判断对方是否在线
        val manageService = _apiService(ManageService::class.java)
        // The lookup runs on the io scheduler, and its result is handled on the main thread.
        mDispose = manageService.getUserTypeByUid(GetUserTypeByUidReq(member.user!!.uid!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val userTypeByUidRep = it.entry
                if (it.isSuccessful && userTypeByUidRep is GetUserTypeByUidRep) {
                    // Only user types 1 and 2 are accepted; any other value is reported as the
                    // other side not having chosen a role.
                    if (userTypeByUidRep.userType == 2 || userTypeByUidRep.userType == 1) {
                        val assist = userTypeByUidRep.assist
                        val selfAssist = userTypeByUidRep.selfAssist
                        // A null, empty or "-1" id on either side counts as offline; for example,
                        // assist "-1" with any non-empty selfAssist still opens the call-phone
                        // screen for the member instead of connecting.
                        if (assist.isNullOrEmpty() || selfAssist.isNullOrEmpty() || "-1" == assist || "-1" == selfAssist) {
                            //对方不在线
                            try {
                                _logd("对方不在线", TAG)
                                RemoteUtil.startCallPhoneActivity(this, mMember!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                _loge("错误：", "aaa", e)
                            }
                            // Finishes whether or not the call screen could be opened.
                            finish()
                        } else {
                            //对方在线
                            startRemote(userTypeByUidRep)
                        }
                    } else {
                        finish("对方角色未设置，请等待对方设置完成后再试试吧")
                        return@subscribe
                    }
                } else {
                    finish("网络异常，稍后再试试吧")
                    return@subscribe
                }
            }, {
                _loge("error", TAG, it)
                finish("网络异常，稍后再试试吧")
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        _logd("back click", TAG)
        finish()
    }

    /**
     * Checks, in order, that a member is set, that the desktop service is not already serving,
     * that the network is connected and that a local desktop id exists; any failure finishes with
     * a toast.
     */
    fun startRemote(remoteUserInfo: GetUserTypeByUidRep) {
        if (mMember == null) {
            finish()
            return
        }
        _logd("startRemote$remoteUserInfo", TAG)
        if (A2ASDKDecorator.getInstance().desktopService.isInService) {
            finish("正在服务中,请稍后再试")
            return
        }
        if (!NetworkUtils.isConnected()) {
            finish("网络未连接")
            return
        }
        var mDesktopId = AccountUtil.getDesktopId()
        if (TextUtils.isEmpty(mDesktopId)) {
            finish("远程协助信息错误，请重新登录后再试！")
            return
        }
        // Drops any cached record keyed by the member's uid text before a new connection is made.
        A2aRecordCache.getInstance().remove(mMember?.uid.toString() + "")
        // onSuccess and onAlreadyStart both go on to start(remoteUserInfo); failure and
        // disconnection finish with a toast.
        RemoteUtil.setOnRemoteListener(object : RemoteUtil.OnRemoteListener {
            override fun onSuccess() {
                start(remoteUserInfo)
            }

            override fun onFailed() {
                finish("连接失败，稍后再试试吧")
            }

            override fun onDisconnected() {
                finish("连接已断开，稍后再试试吧")
            }

            override fun onAlreadyStart() {
                start(remoteUserInfo)
            }
        })
        // Connects this device's own desktop id with the flag false, unlike the push path, which
        // passes true.
        RemoteUtil.connectRemote(mDesktopId!!, false)
    }

    fun start(remoteUserInfo: GetUserTypeByUidRep) {
        val headPhoto = mMember!!.user.headPhoto
        val remarkName = mMember!!.getRemarkNameBOrMyName()
        // Builds the display text from the name, adding the relation on a new line in parentheses;
        // a name X with relation Y gives "X\n(Y)", and an empty relation gives just "X".
        val des =
            mMember!!.name() + if (TextUtils.isEmpty(mMember!!.relation)) "" else "\n(${mMember!!.relation})"

        var me = AccountUtil.getUserInfo()
        // The stored user type is copied onto the user info before the null check; the ?. skips
        // the copy when no user is stored.
        me?.userType = AccountUtil.getUserType()
        if (me == null) {
            finish("请先登录后再试试哦")
            return
        }
        _logd("me:${_select(me.userType == 1, "父母端", "子女端")}\n ru:${_select(remoteUserInfo.userType == 1, "父母端", "子女端")}", TAG)
        // A local type 1 may only pair with a peer that is not type 1; any other local type
        // rejects a type 2 peer.
        if (me.userType == 1) {
            if (remoteUserInfo.userType == 1) {
                finish("对方使用的不是子女端哦，不能请求远程协助！")
                return
            }
        } else {
            if (remoteUserInfo.userType == 2) {
                finish("对方使用的不是父母端哦，不能请求远程协助！")
                return
            }
        }

        _logd("开始远程:" + me + "," + remoteUserInfo, TAG)
       val mySelf = remoteUserInfo.selfAssist ?: "-1"
       val ru = remoteUserInfo.assist ?: "-1"
        val gender = mMember?.user?.gender
        val type = mMember?.user?.userType
        // The type is read again from AccountUtil: type 2 opens the controlling screen, type 1 the
        // controlled screen, and both finish after 1500 ms; any other type finishes with a
        // re-login message.
        if (AccountUtil.getUserType() == 2){
            RemoteUtil.startRemoteId(
                this,
                mySelf,
                ru,
                headPhoto,
                _getDefaultImageType(gender, type),
                des,
                remarkName,
                me,
                remoteUserInfo
            )
            mHandler?.postDelayed({
                finish()
            }, 1500L)
        }else if (AccountUtil.getUserType() == 1){
            RemoteUtil.startRemoteBeControl(
                this,
                mySelf,
                ru,
                headPhoto,
                _getDefaultImageType(gender, type),
                des,
                remarkName,
                me,
                remoteUserInfo
            )
            mHandler?.postDelayed({
                finish()
            }, 1500L)
        }else{
            finish("信息错误，请重新登录后再试试吧")
        }

    }

    /**
     * Both launchers add FLAG_ACTIVITY_NEW_TASK so they can be called from a context that is not
     * an activity, and they store the payload under KEY_DATA with the code that start uses to
     * choose its path.
     */
    companion object {
        const val KEY_CODE = "_code"
        const val KEY_DATA = "_data"
        const val CODE_RECEIVER_REMOTE_MESSAGE = 1
        const val CODE_START_REMOTE_CONNECT_USER = 2

        @JvmStatic
        fun startRemote(context: Context, member: Member) {
            val intent = Intent(context, RemoteStartActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_CODE, CODE_START_REMOTE_CONNECT_USER)
            intent.putExtra(KEY_DATA, member)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startRemoteFromPush(context: Context, desktopId: String) {
            val intent = Intent(context, RemoteStartActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_CODE, CODE_RECEIVER_REMOTE_MESSAGE)
            intent.putExtra(KEY_DATA, desktopId)
            context.startActivity(intent)
        }
    }
}
