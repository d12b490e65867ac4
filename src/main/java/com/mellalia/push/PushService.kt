/*
 * Android service that is not bound and does its work from start commands. Each command holds a
 * short partial wake lock, re-arms the keep-alive alarm, and then acts on the integer "cmd" extra:
 * 102 rechecks every connection and 101 rechecks one client given by "client_id". Creation and
 * destruction are reported to PushManager's push event listener. onDestroy also re-arms the alarm.
 */
package com.mellalia.push

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import com.mellalia.im.ImManager
import com.mellalia.push.util.AlarmKeeper
import com.mellalia.util._IMLogd
import com.mellalia.util._IMLoge

class PushService : Service() {
    val TAG = javaClass.simpleName
    private val wakeLockTag = TAG

    /**
     * 获取  WakeLock
     */
    private fun requireWakeLock() {
        // Any earlier lock is released first, so a lock from a previous command is not left behind
        // when the field is overwritten.
        if (wakelock != null) {
            releaseWakeLock()
            wakelock = null
        }
        val powerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager
        //参数1 CPU运行
        //5s 后自动释放
        wakelock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            wakeLockTag
        )
        if (wakelock != null) {
            // The timed acquire lets the system drop the lock after 5000 ms even if
            // releaseWakeLock is never reached.
            wakelock!!.acquire(5000L)
        }
    }


    private var wakelock: PowerManager.WakeLock? = null

    /**
     * 释放 WakeLock
     */
    private fun releaseWakeLock() {
        try {
            // The isHeld check covers a lock whose timeout has already ended it. The catch keeps a
            // failed release from ending the command.
            if (wakelock != null && wakelock!!.isHeld) {
                wakelock!!.release()
            }
            wakelock = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        PushManager.pushEventListener?.onPushServiceLifeEvent(true)
        _IMLogd("PushService===>onCreate", TAG)

        // A new service instance rechecks all connections straight away, before any command
        // arrives.
        checkAllConnect()
    }

    override fun onStartCommand(intent: Intent?,
                                flags: Int,
                                startId: Int): Int {
        _IMLogd("PushService===>intent-->$intent", TAG)
        requireWakeLock()

        //保活
        keepAlive()
        PushManager.pushEventListener?.onPushServiceIntentActionEvent(intent)
        // A null intent gives a null cmd, and a missing extra gives -1. Neither matches a branch,
        // so only the wake lock and alarm steps run.
        val cmd = intent?.getIntExtra("cmd", -1)
        _IMLogd("PushService===>CMD-->$cmd", TAG)

        when (cmd) {
            102 -> {
                checkAllConnect()
            }
            101 -> {
                // A command 101 without a client_id extra is skipped.
                intent?.getStringExtra("client_id").takeIf { it != null }?.let {
                    ImManager.connectChanged(it)
                }
            }
        }

        releaseWakeLock()
        // Returns the default result of Service.onStartCommand.
        return super.onStartCommand(intent,
                                    flags,
                                    startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        PushManager.pushEventListener?.onPushServiceLifeEvent(false)
        keepAlive()
        super.onDestroy()
        _IMLogd("PushService===>onDestroy", TAG)
    }


    /*******************************KeepAlive*******************************/

    fun checkAllConnect() {
        _IMLogd("PushService===>checkAllConnect", TAG)
        ImManager.notifyAllConnectChanged()
    }

    private fun keepAlive() {
        val keepServiceAliveTime = PushManager.keepServiceAliveTime
        // Zero or a negative value turns the alarm off, and zero is the default in PushManager.
        if (keepServiceAliveTime > 0) {
            AlarmKeeper.keepAliveAtNextTime(applicationContext,
                                            keepServiceAliveTime)
            _IMLoge("将在${keepServiceAliveTime}后重新检查推送连接", TAG)
        }

    }

}
