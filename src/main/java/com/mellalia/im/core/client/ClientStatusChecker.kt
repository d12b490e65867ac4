package com.mellalia.im.core.client

import android.os.Handler
import android.os.Message
import com.mellalia.im.ImManager
import com.mellalia.push.PushManager
import com.mellalia.util._IMLogd

/**
 * Schedules delayed connect and config checks for one client id. Each post cancels the pending
 * message of the same kind before scheduling anew, so rapid calls collapse into one check. When
 * the check fires, the client is looked up again in ImManager, so a removed client is skipped. The
 * handler is created lazily on the main looper of PushManager.context.
 */
class ClientStatusChecker(val clientId:String) {
    private var mHandler: Handler?=null
    private val TAG=javaClass.simpleName

    companion object {
        private const val MSG_CHECK_CONNECT = 1
        private const val MSG_CHECK_CONFIG = 2
    }

    fun postCheckConnectChanged(second: Int) {
        _IMLogd("postCheckConnectChanged  $second",TAG)
        createHandler()
        mHandler?.removeMessages(MSG_CHECK_CONNECT)
        // For example, second = 5 schedules the check 5000 ms later; 1000L makes the product a
        // Long.
        mHandler?.sendEmptyMessageDelayed(MSG_CHECK_CONNECT,second*1000L)
    }

    fun postCheckConfigChanged(second: Int) {
        _IMLogd("postCheckConfigChanged  $second",TAG)
        createHandler()
        mHandler?.removeMessages(MSG_CHECK_CONFIG)
        mHandler?.sendEmptyMessageDelayed(MSG_CHECK_CONFIG,second*1000L)
    }


    private fun getClient():ImClient?{
        return ImManager.getClient(clientId)
    }

    @Synchronized
    private fun createHandler() {
        // Synchronized so that two threads posting at the same time still share one handler.
        mHandler = mHandler ?: CheckHandler()
    }
    /**
     * Inner class so handleMessage can reach clientId through getClient.
     */
    inner class CheckHandler: Handler(PushManager.context.mainLooper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
               MSG_CHECK_CONNECT -> {
                   getClient()?.apply {
                       connectChanged()
                   }
               }
                MSG_CHECK_CONFIG -> {
                    getClient()?.apply {
                        configChanged()
                    }
                }
            }
        }
    }

}
