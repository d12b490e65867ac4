/*
 * Sets up the push connection for the logged-in user and keeps it checked with timed pings.
 * startPush does the setup: it installs signed request headers, ping callbacks and the server URLs
 * from settings, then starts PushManager for the current uid. startOrUpdatePush reuses a running
 * push when the uid is unchanged and rebuilds it when the uid differs. mLastUid is the shared
 * gate: it is null until startPush reaches PushManager, and disConnect clears it. needCheckPing
 * does nothing while it is null. The ping callbacks set pingNeedStart, and needCheckPing reads it
 * to choose between a repeating ping and a one-shot ping.
 */
package com.mellalia.family.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.blankj.utilcode.util.NetworkUtils
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.constant.BasicDataHelper
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.AlarmTaskUtil
import com.mellalia.basiclibrary.util.md5
import com.mellalia.basiclibrary.util.ProcessUtil
import com.mellalia.im.core.client.listener.OnConnectStatusChangedListener
import com.mellalia.im.core.client.listener.OnLogEventListener
import com.mellalia.im.core.client.status.ConnectStatus
import com.mellalia.push.OnPushEventListener
import com.mellalia.push.PushManager
import com.mellalia.push.da.PushDaManager
import com.mellalia.push.http.HttpManager
import com.mellalia.push.http.RequestCreator
import com.mellalia.push.noalarm.AlarmPingManager
import com.mellalia.push.noalarm.OnPingListener
import com.mellalia.push.offline.OfflineMessageManager
import com.mellalia.util.PushLogUtil

import kotlin.math.abs
import kotlin.math.max

import okhttp3.Request

import org.eclipse.paho.client.mqttv3.log.LogManager

object PushUtil {

    /**
     * The uid that push was last started for. Null means push is not started or was disconnected.
     */
    private var mLastUid: String? = null
    private var lastPingTime = 0L
    /**
     * Time of the last enterMain call that triggered a check. It starts at 0, so the first call
     * always passes.
     */
    private var lastEnterMain = 0L
    /**
     * Written by the ping listener's start and close callbacks and read by needCheckPing. It is
     * volatile so the callers see the latest value.
     */
    @Volatile
    private var pingNeedStart = false
    const val KEY_LAST_ENTER_MAIN_TIME = "sp_push_last_enter_main_record"
    private val TAG = javaClass.simpleName

    /** Settings: the broker URL and the push HTTP API base (Java system property, else manifest meta-data). */
    const val KEY_MQTT_URL = "family.pushMqttUrl"
    const val KEY_HTTP_URL = "family.pushHttpUrl"

    /**
     * A Java system property takes precedence over manifest meta-data. Null from both leaves the
     * server and HTTP URL as PushManager and HttpManager already had them.
     */
    private fun setting(key: String): String? = System.getProperty(key) ?: ApiUrl.metaData(key)

    /**
     * Each time the connection comes up (first connect or a reconnect) the messages kept on the
     * server while offline are fetched.
     */
    private val connectStatusListener = object : OnConnectStatusChangedListener {
        // Starts at -1, so the first STATUS_CONNECT always triggers a sync. Repeated
        // STATUS_CONNECT reports without a change in between do not sync again.
        private var last = -1

        override fun onConnectChanged(connectStatus: Int) {
            if (connectStatus == ConnectStatus.STATUS_CONNECT && last != ConnectStatus.STATUS_CONNECT) {
                OfflineMessageManager.syncOffLineMessage(0)
            }
            last = connectStatus
        }
    }

    private val pushEventListener = object : OnPushEventListener {
        override fun onPushServiceLifeEvent(create: Boolean) {
            _logd("PushService ${if (create) "onCreate" else "onDestroy"}", TAG)
        }

        override fun onPushServiceIntentActionEvent(intent: Intent?) {
            _logd("PushService intent $intent", TAG)
        }

        override fun onNetChanged(connect: Boolean) {
            // Network back: the checks start again from now.
            if (connect) needCheckPing(true)
        }

        override fun onScreenStatusChanged(on: Boolean) {
            _logd("screen on: $on", TAG)
        }
    }

    private fun getAppId() = BasicDataHelper.tenantId

    fun getUid(): String? {
        return AccountUtil.getUid()
    }

    /**
     * Hashes the sign value followed by the decimal time. For example, time 12345 gives md5(sign +
     * "12345"). The server can check it against the X-CurTime header.
     */
    fun createSign(time: Long): String {
        return md5("${ApiUrl.getSign()}$time")
    }

    // 启动推送
    fun startPush(context: Context) {
        // Only the main process, whose name equals the package name, sets up push. Other processes
        // of the app return here.
        if (context.packageName != ProcessUtil.getCurrentProcessName(context)) {
            _logd("当前进程不是app进程，不初始化推送", TAG)
            return
        }
        val uid = getUid()
        if (TextUtils.isEmpty(uid)) {
            _logd("UID==NULL,不能开启推送", TAG)
            return
        }
        PushLogUtil.TAG = "family-PUSH:"
        // 配置创建RequestHeader的类
        HttpManager.setCreator(object : RequestCreator {
            override fun request(builder: Request.Builder) {
                // The time is read once per request, so X-CurTime and X-Sign always use the same
                // value.
                val curTime = System.currentTimeMillis()
                builder.addHeader("X-CurTime", "$curTime")
                    .addHeader("X-Sign", createSign(curTime))
                    .addHeader("X-AppId", getAppId())
            }
        })
        LogManager.getInstance().setLogListener { s -> _logd(s.toString(), "push-LogManager") }
        // Alarm pinging and wake locks inside AlarmPingManager are turned off. Pings are scheduled
        // through AlarmTaskUtil instead, via updatePingTime and needCheckPing.
        AlarmPingManager.alarmOpen = false
        AlarmPingManager.needWakeLock = false
        AlarmPingManager.onPingListener = object : OnPingListener {

            override fun canReconnect(): Boolean {
                if (KeepAliveManager.needAutoReConnect()) {
                    _logd("需要自动重连", TAG)
                    return true
                } else {
                    _logd("不需要自动重连", TAG)
                    return false
                }
            }

            override fun addPing(delayTime: Long) {
            }

            override fun close() {
                _logd("push state : close", TAG)
                pingNeedStart = false
                // Clears pingNeedStart first, so later needCheckPing calls schedule only one-shot
                // pings until start runs again.
                updatePingTime(KeepAliveManager.getKeepAliveTime(1), false)
            }

            override fun start() {
                _logd("push state : start", TAG)
                // Sets pingNeedStart, so needCheckPing(true) keeps scheduling repeating pings from
                // now on.
                pingNeedStart = true
                updatePingTime(KeepAliveManager.getKeepAliveTime(0), true)
            }
        }
        OfflineMessageManager.OPEN = true
        PushDaManager.OPEN = true
        // The broker and the push HTTP API come from the settings, the same for test and release.
        setting(KEY_MQTT_URL)?.let { PushManager.setServer(it, it) }
        setting(KEY_HTTP_URL)?.trimEnd('/')?.let {
            HttpManager.URL_DEBUG = it
            HttpManager.URL_RELEASE = it
        }
        PushManager.apply {
            setDebug(AppConst.isDebug())
            setLogOn(AppConst.isLogOn())
            setLogListener(object : OnLogEventListener {
                override fun onLog(type: Int, tag: String?, msg: String?) {
                    _logd("$msg", tag ?: TAG)
                }
            })
            setOnKeepEventListener(pushEventListener)
            init(context)
            // The uid!! cannot throw here, because an empty or null uid returned earlier.
            initTopic(getAppId(), context.packageName, uid!!)
            setKeepAliveTime(30)
            setKeepAliveTimeOnScreenOff(60 * 6)
            setKeepServiceAliveTime(60 * 10)
            setReceiverOffLineMsg(true)
            // Set before start, so needCheckPing no longer returns early while the connection
            // comes up.
            mLastUid = uid
            start(true, uid)
            setConnectStatusChangeListener(connectStatusListener)
            _logd("PUSH版本：${getVersionCode()}", TAG)
        }
    }

    // 通过AlarmTaskUtil定时发ping
    private fun updatePingTime(timerPeriod: Long, hasNext: Boolean) {
        AlarmTaskUtil.addPing(timerPeriod, hasNext)
    }

    /**
     * 若无连接建立连接，若有连接检查订阅是否更新，有变化就unsubscribe，然后connect，最后再subscribe链接;
     */
    fun startOrUpdatePush(context: Context) {
        // With no running push, a full setup is needed; the uid check then happens inside
        // startPush.
        if (!PushManager.isStart()) {
            // 需要重建
            startPush(context)
            return
        } else {
            val uid = getUid()
            if (TextUtils.isEmpty(uid)) {
                _logd("UID==NULL,不能开启订阅", TAG)
                return
            }
            if (mLastUid == uid) {
                // Same user: the existing client and topics are kept, only the connection is
                // retried, and a ping check is scheduled.
                PushManager.connect()
                needCheckPing(true)
                return
            } else {
                //uid变化，unsubscribe,disconnect,unbind
                PushManager.unsubscribeAll()
                PushManager.disConnect()
                PushManager.removeClient()
                mLastUid = null
                startPush(context)
                return
            }
        }
    }

    fun disConnect() {
        // Clearing the uid makes needCheckPing a no-op until push is started again.
        mLastUid = null
        PushManager.disConnect();
    }

    /**
     * 距上次超过1分钟进入主界面时需要更新连接状态
     */
    fun enterMain() {
        _logd("打开主界面", TAG)
        // abs also lets the check run if the clock moved backwards. A second call 30 s after a
        // passing call is ignored; a call after 61 s passes.
        if (abs(System.currentTimeMillis() - lastEnterMain) > 1000 * 60) {
            needCheckPing(true)
            lastEnterMain = System.currentTimeMillis()
        }
    }

    /**
     * With hasNext and a started ping, a repeating ping is scheduled. Otherwise a one-shot ping is
     * scheduled, and without a network it waits at least 1,800,000 ms. For example, a keep-alive
     * time of 60,000 ms becomes 1,800,000 ms while offline.
     */
    fun needCheckPing(hasNext: Boolean) {
        if (mLastUid == null) return
        if (hasNext && pingNeedStart) {
            val nextTime = KeepAliveManager.getKeepAliveTime(2)
            AlarmTaskUtil.addPing(nextTime, true)
            _logd("push next ping: $nextTime ms later。", TAG)
        } else {
            _logd("push has not connected", TAG)
            if (NetworkUtils.isConnected()) {
                AlarmTaskUtil.addPing(
                    KeepAliveManager.getKeepAliveTime(2),
                    false
                )
            } else {
                // 无网络时至少30分钟后再检测
                val nextTime =
                    max(KeepAliveManager.getKeepAliveTime(2), 1000 * 30 * 60L)
                AlarmTaskUtil.addPing(nextTime, false)
            }
        }
        lastPingTime = System.currentTimeMillis()
        // Without an application object, pings are scheduled but AlarmPingManager is not started.
        AppConst.application?.let {
            AlarmPingManager.startPing(it)
        }

    }
}
