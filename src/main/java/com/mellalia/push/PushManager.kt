/*
 * Process-wide singleton that gathers push settings and topic subscriptions before start, then
 * builds one ImClient and registers it with ImManager. Setters such as setDebug, initTopic and the
 * keep-alive setters return the object itself so calls can be chained. init must run before start,
 * because start reads ImConfig.context. Before start, topic calls only rewrite the shared TOPICS
 * list or the status on its entries; after start they go straight to the client. mHasStart stops
 * start from running twice, and removeClient clears it so a later start can build a fresh client.
 */
package com.mellalia.push

import android.content.Context
import android.text.TextUtils
import com.mellalia.im.ImConfig
import com.mellalia.im.ImManager
import com.mellalia.im.core.client.ImClient
import com.mellalia.im.core.client.ImTopic
import com.mellalia.im.core.client.listener.OnConnectStatusChangedListener
import com.mellalia.im.core.client.listener.OnLogEventListener
import com.mellalia.im.core.client.status.TopicStatus
import com.mellalia.push.db.DBHelper
import com.mellalia.push.offline.OfflineMessageManager
import com.mellalia.push.util.ClientUtil
import com.mellalia.push.util.PushIntentUtil
import com.mellalia.util._IMLogd

object PushManager {
    private val TAG = PushManager::class.java.simpleName

    var DEBUG = false


    /**
     * 是否监听手机锁屏
     */
    var listenerScreenState = true

    var SERVER_TEST = "tcp://mqtt-test.push.example:1886"
    var SERVER_RELEASE = "tcp://mqtt-prod.push.example:1886"

    /**
     * A null argument leaves that address unchanged, so one address can be replaced without
     * touching the other.
     */
    fun setServer(test: String? = null,
                  release: String? = null) {
        test?.let { SERVER_TEST = it }
        release?.let { SERVER_RELEASE = it }
    }

    /**
     * Worked out on each read, so it follows the current DEBUG flag and the latest setServer
     * values.
     */
    val server get() = if (DEBUG) SERVER_TEST else SERVER_RELEASE


    fun setDebug(debug: Boolean): PushManager {
        DEBUG = debug
        return this
    }


    //push/appid/pkg
    const val PUSH = "push/"

    //p2p/appid/pkg/uid
    const val P2P = "p2p/"

    //multiple/appid/pkg/uid
    const val MULTIPLE = "multiple/"

    /**
     * Filled by initTopic and changeTopic and read through getTopics. Nothing removes duplicates,
     * so calling initTopic twice with the same values stores each topic twice.
     */
    val TOPICS = mutableListOf<ImTopic>()

    private var keepAliveTimeValue: Int = 30

    private var keepAliveTimeOnScreenOffValue: Int = 600

    /**
     * Zero by default; PushService schedules its keep-alive alarm only when this is above zero.
     */
    private var keepServiceAliveTimeValue: Int = 0

    private var receiverOffLineMsgValue: Boolean = false

    const val DB_NAME = "db_im_push.db"

    const val DB_VERSION = 1

    /**
     * Created by init only when OfflineMessageManager.OPEN is true, otherwise it stays null.
     */
    private var mDbHelper: DBHelper? = null

    fun getDbHelper(): DBHelper? {
        return mDbHelper
    }


    /**
     * 心跳时间
     */
    fun setKeepAliveTime(value: Int): PushManager {
        this.keepAliveTimeValue = value
        return this
    }

    fun setKeepAliveTimeOnScreenOff(value: Int): PushManager {
        this.keepAliveTimeOnScreenOffValue = value
        return this
    }

    fun setKeepServiceAliveTime(value: Int): PushManager {
        this.keepServiceAliveTimeValue = value
        return this
    }

    fun setReceiverOffLineMsg(value: Boolean): PushManager {
        this.receiverOffLineMsgValue = value
        return this
    }

    val keepAliveTime: Int get() = this.keepAliveTimeValue

    val keepAliveTimeOnScreenOff: Int get() = this.keepAliveTimeOnScreenOffValue

    val keepServiceAliveTime: Int get() = this.keepServiceAliveTimeValue

    val receiverOffLineMsg: Boolean get() = this.receiverOffLineMsgValue

    /**
     * 监听推送
     */
    private var onPushEventListener: OnPushEventListener? = null

    val pushEventListener: OnPushEventListener?
        get() = onPushEventListener


    /**
     * 日志开关
     */
    fun setLogOn(showLog: Boolean): PushManager {
        ImConfig.setLogOn(showLog)
        return this
    }

    /**
     * Volatile so that isStart, which is not synchronized, sees the value written inside the
     * synchronized start.
     */
    @Volatile
    private var mHasStart = false

    private var mClient: ImClient? = null


    /**
     * Appends and never replaces. For example, appid "a", pkg "p" and uid "u" add push/a/p,
     * p2p/a/p/u and multiple/a/p/u. A null or empty uid adds only push/a/p.
     */
    fun initTopic(appid: String, pkg: String, uid: String? = null): PushManager {
        _IMLogd("initTopic  $appid   $pkg  $uid", TAG)
        TOPICS.add(ImTopic(PUSH + "$appid/$pkg", true))
        if (!TextUtils.isEmpty(uid)) {
            TOPICS.add(ImTopic(P2P + "$appid/$pkg/$uid", true))
            TOPICS.add(ImTopic(MULTIPLE + "$appid/$pkg/$uid", true))
        }

        return this
    }

    fun initTopic(topic: String) {
        TOPICS.add(ImTopic(topic, true))
    }

    val context
        get() = ImConfig.context

    /**
     * 初始化 Context
     */
    fun init(context: Context): PushManager {
        _IMLogd("init", TAG)
        ImConfig.init(context)
        if (OfflineMessageManager.OPEN) mDbHelper = DBHelper(context)
        return this
    }


    fun isStart(): Boolean {
        return mHasStart
    }

    fun start() {
        start(true)
    }

    /**
     * 开始推送服务
     */
    @Synchronized
    fun start(
        connect: Boolean,
        clientIdTag: String? = null) {
        // Checked and set while holding the lock, so concurrent callers create one client. Later
        // calls return at once, even when they pass a different connect or clientIdTag.
        if (mHasStart) return
        mHasStart = true

        _IMLogd("start===", TAG)

        val context = ImConfig.context
        //初始化一个 mqtt client
        mClient = ClientUtil.createClient(context, clientIdTag)
        mClient!!.setConnect(connect)
        ImManager.addClient(mClient!!)
        ImConfig.start(true)
        PushIntentUtil.checkConnect(context, mClient!!.clientId)
    }


    /**
     * 检查所有连接
     */
    fun keepLive(context: Context) {
        _IMLogd("keepLive ${context.javaClass.simpleName}", TAG)
        PushIntentUtil.checkAllConnect(context)
    }


    fun isConnected(): Boolean {
        return mClient?.isConnected() ?: false
    }


    fun setConnectStatusChangeListener(onConnectStatusChangeListener: OnConnectStatusChangedListener?) {
        // Dropped without effect while no client exists, so this must be called after start.
        mClient?.onConnectStatusChangeListenr = onConnectStatusChangeListener
    }


    fun setLogListener(onLogListener: OnLogEventListener) {
        ImConfig.onLogListener = onLogListener
    }

    /**
     * Stored twice: here for PushService's lifecycle and intent callbacks, and in ImConfig.
     */
    fun setOnKeepEventListener(onPushEventListener: OnPushEventListener?) {
        this.onPushEventListener = onPushEventListener
        ImConfig.onKeepEventListener = onPushEventListener
    }

    fun getVersionCode(): Int {
        return BuildConfig.PUSH_VERSION_CODE
    }

    fun getClient(): ImClient? {
        return mClient
    }

    fun unsubscribeAll(
    ): PushManager {
        // Before start there is no client, so the wanted unsubscribe status is recorded on each
        // stored topic instead.
        if (!isStart()) {
            TOPICS.forEach {
                it.status.setNeedStatus(TopicStatus.STATUS_UNSUBSCRIBE)
            }
        } else {
            getClient()?.unsubscribeAll()
        }
        return this
    }

    fun changeTopic(
        appid: String,
        pkg: String,
        uid: String? = null,
        subscribe: Boolean): PushManager {
        _IMLogd("changeTopic  $appid   $pkg  $uid  $subscribe", TAG)
        val t = mutableListOf<ImTopic>()
        t.add(ImTopic(PUSH + "$appid/$pkg", subscribe))
        if (!TextUtils.isEmpty(uid)) {
            t.add(ImTopic(P2P + "$appid/$pkg/$uid", subscribe))
            t.add(ImTopic(MULTIPLE + "$appid/$pkg/$uid", subscribe))
        }
        // Before start, the built list replaces TOPICS entirely, which also drops topics added
        // through initTopic(topic). After start, only the built topics go to the client and TOPICS
        // is left unchanged.
        if (!isStart()) {
            TOPICS.clear()
            TOPICS.addAll(t)
        } else {
            getClient()?.changeTopic(*(t.toTypedArray()))
        }
        return this
    }

    /**
     * 手动重新订阅
     */
    fun subscribeChanged() {
        getClient()?.subscribeChanged()
    }

    /**
     * 连接
     */
    fun connect() {
        // Does nothing before start or after removeClient, because getClient returns null then.
        getClient()?.setConnect(true)?.postCheckConnectChanged(5)
    }

    /**
     * 断开
     */
    fun disConnect() {
        getClient()?.setConnect(false)?.postCheckConnectChanged(5)
    }

    /**
     * 移除 client
     */
    fun removeClient() {
        if (mClient != null) {
            // Clearing the flag lets a later start create and register a new client.
            this.mHasStart = false
            ImManager.removeClient(mClient!!)
            mClient = null
        }
    }


    fun getTopics(type: String): List<ImTopic> {
        // For example, getTopics(P2P) returns the stored topics that begin with "p2p/" and still
        // need subscribing.
        return TOPICS.filter { it.topic.startsWith(type) && it.needSubscribe() }
    }
}
