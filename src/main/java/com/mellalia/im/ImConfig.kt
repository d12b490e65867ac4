/*
 * Holds process-wide IM settings and listeners. init must run before start, because start reads
 * the lateinit context. start registers the keep-alive receiver at most once.
 */
package com.mellalia.im

import android.content.Context
import com.mellalia.im.core.client.listener.OnKeepEventListener
import com.mellalia.im.core.client.listener.OnLogEventListener
import com.mellalia.im.core.receiver.KeepAliveReceiver

object ImConfig {
    var LOG_ON=false
    const val ACTION_MESSAGE_ARRAYED_END=".action.imreceiver"
    const val IM_MSG="IM_MSG"
    const val IM_MSG_TYPE="type"
    const val TYPE_IM=1
    const val TYPE_PUSH=2
    lateinit var context: Context
    lateinit var msgArrayedAction:String
    var onLogListener:OnLogEventListener?=null
    var onKeepEventListener:OnKeepEventListener?=null
    private var keepReceiver:KeepAliveReceiver?=null


    fun init(context: Context){
        this.context=context
        // For example, package "a.b" gives the action "a.b.action.imreceiver".
        msgArrayedAction=context.packageName+ImConfig.ACTION_MESSAGE_ARRAYED_END
    }

    fun start(keepAlive:Boolean){
        // The null check stops repeated starts from registering a second receiver. Passing false
        // never unregisters one.
        if (keepAlive&& keepReceiver==null){
            keepReceiver=KeepAliveReceiver.register(context)
        }
    }
    fun setLogOn(showLog:Boolean){
        LOG_ON=showLog
    }
}
