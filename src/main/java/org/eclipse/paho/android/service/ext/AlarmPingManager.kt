/*
 * Keeps a chain of one-shot wake-up alarms going: each time the alarm fires, it re-arms itself and
 * broadcasts a ping to every registered package. It also passes on connection-loss notices so that
 * the other packages get pinged. start records the host package and arms the first alarm five
 * seconds out. PingReceiver then re-arms the alarm each time using nextDelayTime, which
 * receiverStateChanged switches between the screen-on and screen-off intervals. sendConnectLossed
 * and checkAlive are throttled by timestamps held in this singleton.
 */
package org.eclipse.paho.android.service.ext

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.mellalia.push.PushManager
import com.mellalia.util._IMLogd
import kotlin.math.abs

@Deprecated("不要使用")
object AlarmPingManager {

    /**
     * The request code stays the same, so every setNextAlive call resolves to the same
     * PendingIntent, and the new alarm replaces any pending one instead of adding a second.
     */
    private const val REQUEST_CODE_ALARM = 21032501

    /**
     * Wall-clock time of the last keepLive call. Starting at 0 lets the first checkAlive pass the
     * five-minute throttle.
     */
    private var lastCheckTime = 0L

    /**
     * Targets of every ping broadcast. addPackageName keeps entries unique, so each package gets
     * one ping per alarm.
     */
    private val packages = mutableListOf<String>()

    const val ACTION_KEEP_ALIVE = "com.mellalia.pie.action.ACTION_PUSH_PING"

    const val ACTION_PING = "com.mellalia.pie.ping.ACTION_PUSH"

    const val ACTION_ONE_LOSS = "com.mellalia.pie.action.ACTION_CONNECT_LOSSED"

    const val PARAMS_PACKAGE = "key_package"

    /**
     * Delay used whenever PingReceiver re-arms. It stays at one minute (60,000 ms) until a screen
     * event replaces it.
     */
    private var nextDelayTime = 1 * 60 * 1000L


    private var lastLossTime = 0L

    /**
     * Set only in start. While it is null, sendConnectLossed sends nothing, but it still moves
     * lastLossTime forward.
     */
    private var parentPackageName: String? = null

    var useMainManager = false

    fun addPackageName(packageName: String) {
        if (!packages.contains(packageName)) {
            packages.add(packageName)
        }
    }

    /**
     * 设置是否作为主 manager 发送连接断开广播
     */
    fun useMainManager(useMainManager: Boolean) {
        this.useMainManager = useMainManager
    }


    /**
     * Only the package name comes from the given context; the alarm itself is armed with
     * PushManager.context.
     */
    fun start(context: Context) {
        parentPackageName = context.packageName
        useMainManager = true
        setNextAlive(PushManager.context, 5 * 1000L)
    }

    /**
     * 通知连接断开
     */
    fun sendConnectLossed(packageName: String) {
        if (!useMainManager) {
            return
        }
        _IMLogd("有连接断开" + packageName, "AlarmPingManager")
        // Throttles loss broadcasts to one per two minutes. For example, a loss at t+90s after a
        // send is dropped, while one at t+121s is sent. abs lets a backwards clock jump still pass
        // once the gap exceeds two minutes.
        if (abs(System.currentTimeMillis() - lastLossTime) > 2 * 60 * 1000) {
            lastLossTime = System.currentTimeMillis()
            val parentPackageName = parentPackageName
            if (parentPackageName != null) {
                val intent = Intent(ACTION_ONE_LOSS)
                intent.setPackage(parentPackageName)
                intent.putExtra(PARAMS_PACKAGE, packageName)
                PushManager.context.sendBroadcast(intent)
                _IMLogd("发送连接断开广播$packageName", "AlarmPingManager")
            }
        }

    }

    /**
     * The trigger is based on elapsedRealtime, so changes to the wall clock don't move it. For
     * example, a delayTime of 5,000 at an elapsedRealtime of 100,000 fires at 105,000.
     */
    fun setNextAlive(context: Context, delayTime: Long) {
        val intent = Intent(ACTION_KEEP_ALIVE)
        intent.setPackage(context.packageName)
        val millisToTrigger =
            SystemClock.elapsedRealtime() + delayTime
        val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (am != null) {
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                REQUEST_CODE_ALARM,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            // From M onward the alarm can fire during idle, from KITKAT it fires exactly, and
            // before that set may be batched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    millisToTrigger,
                    pendingIntent
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    millisToTrigger,
                    pendingIntent
                )
            } else {
                am.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    millisToTrigger,
                    pendingIntent
                )
            }
        }

    }

    /**
     * Screen-on checks liveness at once. Screen-off only changes the interval, which takes effect
     * at the next re-arm because the pending alarm keeps its time. Other actions are ignored.
     */
    fun receiverStateChanged(action: String?) {
        when (action) {
            Intent.ACTION_SCREEN_ON -> {
                _IMLogd("亮屏", "AlarmPingManager")
                nextDelayTime = PushManager.keepAliveTime.toLong()
                checkAlive()
            }
            Intent.ACTION_SCREEN_OFF -> {
                _IMLogd("熄屏", "AlarmPingManager")
                nextDelayTime = PushManager.keepAliveTimeOnScreenOff.toLong()
            }
        }
    }

    fun checkAlive() {
        if (abs(System.currentTimeMillis() - lastCheckTime) > 5 * 60 * 1000) {
            PushManager.keepLive(context = PushManager.context)
            lastCheckTime = System.currentTimeMillis()
            _IMLogd("检查推送存活", "AlarmPingManager")
        }
    }

    class PingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Each alarm is one-shot, so the chain only continues because every fire schedules the
            // next one.
            if (intent?.action == ACTION_KEEP_ALIVE) {
                setNextAlive(PushManager.context, delayTime = nextDelayTime)
                _IMLogd("下一次检测推送时间$nextDelayTime", "AlarmPingManager")

                for (packageName in packages) {
                    val pingIntent = Intent(ACTION_PING)
                    pingIntent.setPackage(packageName)
                    PushManager.context.sendBroadcast(pingIntent)
                    _IMLogd("发送ping:$packageName", "AlarmPingManager")
                }
            } else if (intent?.action == ACTION_ONE_LOSS) {
                // Re-arming here replaces the pending alarm, so the next regular tick is counted
                // from this loss.
                setNextAlive(PushManager.context, nextDelayTime)
                _IMLogd("下一次检测推送时间$nextDelayTime", "AlarmPingManager")

                val fromPackage = intent?.getStringExtra(PARAMS_PACKAGE)
                _IMLogd("收到有连接断开信息:$fromPackage", "AlarmPingManager")
                //收到有连接断开信息，向其余包发送ping
                for (packageName in packages) {
                    // Skips the package that reported the loss; a null fromPackage matches none of
                    // them, so all are pinged.
                    if (fromPackage == packageName) {
                        continue
                    }
                    val pingIntent = Intent(ACTION_PING)
                    pingIntent.setPackage(packageName)
                    PushManager.context.sendBroadcast(pingIntent)
                    _IMLogd("发送ping广播:$packageName", "AlarmPingManager")
                }
            }

        }
    }
}
