/*
 * Keeps one MQTT client in line with a wanted connection state and wanted topic subscriptions,
 * held in a ConnectStatus and a map of ImTopic records. Callers set targets with setConnect,
 * changeTopic or unsubscribeAll, then call connectChanged, configChanged or subscribeChanged (or
 * ClientStatusChecker posts them after a delay) to act on any gap between wanted and actual state.
 * Connect and disconnect results come back through mStatusChangedListener, which records the real
 * state, resubscribes when connected and schedules up to three delayed rechecks when the result
 * differs from the request. While ConnectStatus reports an action in progress, new requests are
 * deferred instead of started.
 */
package com.mellalia.im.core.client

import com.mellalia.im.ImConfig
import com.mellalia.im.core.client.listener.ImConnActionListener
import com.mellalia.im.core.client.listener.ImConnectStatusChangedListener
import com.mellalia.im.core.client.listener.ImSubActionListener
import com.mellalia.im.core.client.listener.OnConnectStatusChangedListener
import com.mellalia.im.core.client.status.ConnectStatus
import com.mellalia.im.core.client.status.TopicStatus
import com.mellalia.push.noalarm.AlarmPingManager
import com.mellalia.util._IMLogd
import com.mellalia.util._IMLoge

import java.util.concurrent.ConcurrentHashMap

import org.eclipse.paho.android.service.ext.MqttAndroidClient2
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

/**
 * Description Mqtt连接
 */
class ImClient(client: MqttAndroidClient2, conOpt: MqttConnectOptions, status: ConnectStatus, subscribeRecord: MutableMap<String, ImTopic>, keepAliveGeter: KeepAliveGeter) {
    private var mClient: MqttAndroidClient2
    private var mConOpt: MqttConnectOptions
    private var mStatus: ConnectStatus
    /**
     * Filled by copying the caller's map in init, so later edits to that map are not seen here,
     * though the ImTopic objects themselves are shared.
     */
    private var mSubscribeRecord: ConcurrentHashMap<String, ImTopic>
    private var mClientStatusChecker: ClientStatusChecker
    /**
     * Counts consecutive results that differ from the request; set back to 0 on every successful
     * connection and once it passes 3.
     */
    private var mRetryCount = 0
    private var mKeepAliveGeter: KeepAliveGeter
    val TAG = javaClass.simpleName
    var onConnectStatusChangeListenr: OnConnectStatusChangedListener? = null
    /**
     * Number of consecutive calls turned away because a connect or disconnect was still in
     * progress; resetStatus reads it.
     */
    private var mIsDoingCount: Int = 0
    private var mStatusChangedListener = object : ImConnectStatusChangedListener {
        override fun onConnectStatusChanged(type: Int, asyncActionToken: IMqttToken, exception: Throwable?) {
            if (type == ImConnectStatusChangedListener.TYPE_CONNECT && isConnected()) {
                // After a successful connect, messages published while offline are buffered up to
                // 2, persisted, with the oldest dropped when the buffer is full.
                val disconnectedBufferOptions = DisconnectedBufferOptions()
                disconnectedBufferOptions.isBufferEnabled = true
                disconnectedBufferOptions.bufferSize = 2
                disconnectedBufferOptions.isPersistBuffer = true
                disconnectedBufferOptions.isDeleteOldestMessages = true
                mClient.setBufferOpts(disconnectedBufferOptions)
            }
            // The real status follows the client's actual state, whichever action type was
            // reported.
            setRealConnectStatus(if (isConnected()) ConnectStatus.STATUS_CONNECT else ConnectStatus.STATUS_DISCONNECT)
            if (isConnected()) {
                subscribeChanged()
                //连接成功了，恢复到0，重新计算
                mRetryCount = 0
            }
            // Expected outcomes stop here; only a connect that left the client disconnected, or a
            // disconnect that left it connected, counts toward retries.
            if (type == ImConnectStatusChangedListener.TYPE_CONNECT &&
                    isConnected()) {
                //上次是连接，这次还是连接，就不用管了
                return
            }
            if (type == ImConnectStatusChangedListener.TYPE_DICONNECT &&
                    !isConnected()) {
                return
            }
            //结果与预期不符，开启一个5秒后的状态检查
            mRetryCount++
            if (mRetryCount>3) {//连接失败之后，开始计算，这样的话，一直已经连接的状态就不会计算了
                // Example: counts 1, 2 and 3 each schedule a check in 5 s; the fourth unexpected
                // result resets the count to 0 and schedules nothing, so retrying stops until
                // something else triggers a check.
                mRetryCount = 0
                return
            }
            _IMLogd("5s后重新检查连接,$mRetryCount", TAG)
            mClientStatusChecker.postCheckConnectChanged(5)
        }

    }

    /**
     * Both callbacks feed mStatusChangedListener, each tagged with its action type; property
     * initializers run in declaration order, so the listener must be declared above them.
     */
    private var mConnectCallback = ImConnActionListener(mStatusChangedListener, ImConnectStatusChangedListener.TYPE_CONNECT)
    private var mDisconnectCallback = ImConnActionListener(mStatusChangedListener, ImConnectStatusChangedListener.TYPE_DICONNECT)

    init {
        mClient = client
        mConOpt = conOpt
        mStatus = status
        mSubscribeRecord = ConcurrentHashMap<String, ImTopic>(subscribeRecord)
        // The checker is created with the client id.
        mClientStatusChecker = ClientStatusChecker(client.clientId)
        mKeepAliveGeter = keepAliveGeter
    }

    fun postCheckConnectChanged(second: Int) {
        mClientStatusChecker.postCheckConnectChanged(second)
    }

    /**
     * Only records the wanted state; nothing connects or disconnects until connectChanged runs.
     */
    fun setConnect(connect: Boolean): ImClient {
        mStatus.setNeedStatus(if (connect) ConnectStatus.STATUS_CONNECT else ConnectStatus.STATUS_DISCONNECT)
        return this
    }

    /**
     * Replaces records by topic name, copying the real status of any record being replaced into
     * the new one; the server hears of the change only on the next subscribeChanged.
     */
    fun changeTopic(vararg topics: ImTopic): ImClient {
        for (value in topics) {
            var newTopic = mSubscribeRecord[value.topic]
            if (null != newTopic) {
                value.status.setRealStatus(newTopic.status.getRealStatus())
            }
            mSubscribeRecord.put(value.topic, value)
        }
        return this
    }

    /**
     * Marks every record as wanted unsubscribed; the records stay in the map and subscribeChanged
     * sends the unsubscribes.
     */
    fun unsubscribeAll(): ImClient {
        for ((_, value) in mSubscribeRecord) {
            value.status.setNeedStatus(TopicStatus.STATUS_UNSUBSCRIBE)
        }
        return this
    }

    fun connectChanged() {
        _IMLogd("connectChanged  mStatus:" + mStatus + " ", TAG)
        // If an action is already in progress, this method is retried in 10 s instead.
        if(checkStatusIsDoing {mClientStatusChecker.postCheckConnectChanged(10)}) {
            return
        }
        val isConnected = isConnected()
        // Only two mismatches act: wanted connected but disconnected, or wanted disconnected but
        // connected; matching states do nothing.
        if (mStatus.needConnected() && !isConnected) {
            //实际需要连接，但是当前没有连接，开始连接
            _IMLogd("实际需要连接，但是当前没有连接，开始连接 ", TAG)
            setRealConnectStatus(ConnectStatus.STATUS_CONNECT_ING)
            // The keep-alive interval is taken from the current screen state at every connect
            // attempt.
            mConOpt.setKeepAliveInterval(mKeepAliveGeter.getCurrentTime(ImConfig.context))
            _IMLogd(" " + mConOpt.password+"  +  mConOpt:"+mConOpt, TAG)
            try {
                mClient.connect(mConOpt, null, mConnectCallback)
            } catch (e: Exception) { // 避免连接异常后，状态一直是正在连接，导致无法重试
                e.printStackTrace()
                setRealConnectStatus(if (isConnected()) ConnectStatus.STATUS_CONNECT else ConnectStatus.STATUS_DISCONNECT)
            }
        } else if (!mStatus.needConnected() && isConnected) {
            _IMLogd("实际不需要连接，但是当前已经连接，开始断开连接 ", TAG)
            setRealConnectStatus(ConnectStatus.STATUS_DISCONNECT_ING)
            try {
                // The disconnect allows 20000 ms for in-flight work to finish.
                mClient.disconnect(10000 * 2L, null, mDisconnectCallback)
            } catch (e: Exception) {
                e.printStackTrace()
                setRealConnectStatus(if (isConnected()) ConnectStatus.STATUS_CONNECT else ConnectStatus.STATUS_DISCONNECT)
            }


        }
    }

    /**
     * Forces a disconnect so that the reconnect made through connectChanged uses the current
     * mConOpt; when already disconnected, a connect check in 5 s is enough.
     */
    fun configChanged() {
        _IMLogd("configChanged  " + mStatus, TAG)
        if(checkStatusIsDoing {mClientStatusChecker.postCheckConfigChanged(10)}) {
            return
        }
        if (!isConnected()) {
            mClientStatusChecker.postCheckConnectChanged(5)
            return
        } else {
            setRealConnectStatus(ConnectStatus.STATUS_DISCONNECT_ING)
            mClient.disconnect(10000 * 2L, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    _IMLogd("configChanged onSuccess", TAG)
                    checkConnectStatus()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    checkConnectStatus()
                }

                // Both outcomes of the disconnect land here: still connected means the config
                // change is retried in 5 s, otherwise a connect check in 2 s reconnects.
                fun checkConnectStatus() {
                    if(isConnected()){
                        setRealConnectStatus(ConnectStatus.STATUS_CONNECT)
                        mClientStatusChecker.postCheckConfigChanged(5)
                    }else{ // 需要重新绑定
                        setRealConnectStatus(ConnectStatus.STATUS_DISCONNECT)
                        mClientStatusChecker.postCheckConnectChanged(2)
                    }
                }
            })
        }

    }

    /**
     * Every real-state change goes through here so the outside listener always sees the same value
     * as mStatus.
     */
    private fun setRealConnectStatus(status: Int) {
        mStatus.setRealStatus(status)
        onConnectStatusChangeListenr?.onConnectChanged(status)
    }

    /**
     * Sends a QoS 1 subscribe or an unsubscribe for every record according to its wanted status,
     * on every call, even when the real status already matches.
     */
    fun subscribeChanged() {
        if (!isConnected()) {
            return
        }
        for ((_, value) in mSubscribeRecord) {
            // Rechecked per topic because the connection can drop partway through the loop.
            if(isConnected()) {
                if (value.needSubscribe()) {
                    _IMLogd("开始订阅" + value.topic, TAG)
                    mClient.subscribe(value.topic, 1, null, ImSubActionListener(true, mClient.clientId, value.topic))
                } else {
                    _IMLogd("开始取消订阅" + value.topic, TAG)
                    mClient.unsubscribe(value.topic, null, ImSubActionListener(false, mClient.clientId, value.topic))
                }
            }
        }
    }

    /**
     * After more than 10 turned-away calls in a row, the in-progress state is treated as stuck and
     * overwritten with the client's actual state, so the next call can act.
     */
    private fun resetStatus() {
        if (mIsDoingCount > 10) {
            _IMLoge("异常状态resetStatus  " + mStatus, TAG)
            if (isConnected()) {//这个取到的是实际的连接状态，而 mStatus.isDoing() 这个值取到的是存在变量中的
                setRealConnectStatus(ConnectStatus.STATUS_CONNECT)
            } else {
                setRealConnectStatus(ConnectStatus.STATUS_DISCONNECT)
            }
        }
    }

    /**
     * Returns true when an action is in progress, after running onDo (a delayed recheck) and
     * counting the refusal; any call made while idle clears the count. Example: the 11th
     * consecutive busy call raises the count to 11, which exceeds 10 and triggers resetStatus.
     */
    private fun checkStatusIsDoing(onDo: () ->Unit): Boolean {
        if (mStatus.isDoing()) {
            onDo.invoke()
            mIsDoingCount++
            _IMLogd("isDoing----" + mIsDoingCount, TAG)
            resetStatus()
            return true
        } else {
            mIsDoingCount = 0
        }
        return false
    }

    fun getClient(): MqttAndroidClient2 {
        return mClient
    }

    fun getOptions(): MqttConnectOptions {
        return mConOpt
    }

    val clientId: String
        get() = mClient.clientId

    fun getSubscribeRecord(): Map<String, ImTopic> {
        return mSubscribeRecord
    }

    /**
     * Changes keep-alive only on a live connection; when disconnected, the next connect attempt
     * sets it from the screen state anyway.
     */
    fun resetKeepAlive(screenOn: Boolean) {
        val isConnection = isConnected()
        if (isConnection) {
            val currentTime = mKeepAliveGeter.getCurrentTime(screenOn)
            _IMLogd("重新设置心跳时间： $currentTime  ", TAG)
            mClient.setKeepAlive(currentTime)
        } else {
            _IMLogd("重新设置心跳时间:--未连接，不用设置", TAG)
        }
    }

    /**
     * Records the loss, then schedules a reconnect check in 5 s unless the alarm ping listener
     * exists and reports that it cannot reconnect.
     */
    fun connectLost(cause: Throwable?) {
        setRealConnectStatus(if (isConnected()) ConnectStatus.STATUS_CONNECT else ConnectStatus.STATUS_DISCONNECT)
        val pingListener = AlarmPingManager.onPingListener
        if (pingListener != null && !pingListener.canReconnect()) {
            //pingAlarm中不需要重试，那么就不在这里重试
            _IMLogd("连接已断开，且不需要自动重连", TAG)
            return
        }
        postCheckConnectChanged(5)
    }

    /**
     * Any exception from the client is read as disconnected, so callers need no handling of their
     * own.
     */
    fun isConnected(): Boolean {
        var isConnection = false
        try {
            isConnection = mClient.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            isConnection = false
        }
        return isConnection
    }
}
