/*
 * Application class that keeps a static handle to itself and runs setup only in the main process.
 * Setup has two stages. First, init() always prepares storage, constants and logging. It then
 * either stops to wait for the agreement or goes on to startInit(). startInit() sets up the
 * communication SDK, push, the login and timer receivers and BLE, and it guards itself so that
 * this work runs at most once.
 */
package com.mellalia.family

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.multidex.MultiDex
import com.mellalia.basiclibrary.XLogConfig
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.util.ProcessUtil
import com.mellalia.ble.BLE
import com.mellalia.family.push.PushUtil
import com.mellalia.family.receiver.LoginReceiver
import com.mellalia.family.receiver.TimerTaskReceiver
import com.mellalia.family.util.InitUtil
import com.callenex.onelogin.sdk.client.SubSDK
import com.tencent.mmkv.MMKV

class App : Application() {
    companion object {
        /**
         * Set in onCreate; reading it earlier throws because it is lateinit.
         */
        lateinit var ins: App
    }

    private var inited: Boolean = false

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the process check, so ins is set in every process, even where init is
        // skipped.
        ins = this
        Log.d("App", "onCreate")
        //区分进程，只在主进程初始化
        if (ProcessUtil.getCurrentProcessName(this) == packageName) {
            // Only the process whose name equals the package name gets here. Any other process of
            // the app skips both setup and lifecycle logging.
            init()
            AppLifeManager.init(this)
        }
    }

    private fun init() {
        MMKV.initialize(this)
        AppConst.init(this)
        //初始化日志框架
        XLogConfig.init()
        _logd("init", this.javaClass.simpleName)
        //判断是否需要弹出协议
        if (InitUtil.needShowProtected()) {
            _logd("需要先同意协议", this.javaClass.simpleName)
        } else {
            startInit()
        }
    }

    /**
     * 在同意协议后启动初始化
     */
    @Synchronized
    fun startInit() {
        if (inited) {
            return
        }
        // The flag is set before the work below. A second call therefore returns early, even if a
        // step below threw on the first call.
        inited = true

        //初始化通讯sdk
        initSubSDK()
        //初始化推送
        PushUtil.startOrUpdatePush(this)
        //注册登录状态变化回调
        LoginReceiver.register(this)
        //注册定时任务回调
        registerReceiver()

        BLE.getInstance().init(this)

    }

    private fun initSubSDK() {
        SubSDK.isShowLog(true)
    }

    private fun registerReceiver() {
        val receiver: BroadcastReceiver = TimerTaskReceiver()
        val filter = IntentFilter()
        filter.addAction("con.iwith.family.action.TimerTaskReceiver")
        // From Android 14 (targetSdk 34) a receiver of the app's own broadcasts must say it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This flagged overload is used from API 33 upward and stops other apps from
            // delivering this action to the receiver. Older versions take the two-argument call
            // below.
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }




}
