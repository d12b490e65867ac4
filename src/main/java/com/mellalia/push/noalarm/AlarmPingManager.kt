/*
 * Runs a ping check when woken, optionally under a partial wake lock. It asks the first IM client
 * that has a ping sender to check its ping, and falls back to PushManager.keepLive when no client
 * has one.
 */
package com.mellalia.push.noalarm

import android.content.Context
import android.os.PowerManager
import com.mellalia.im.ImManager
import com.mellalia.push.PushManager
import com.mellalia.util.PushLogUtil

object AlarmPingManager {

  var alarmOpen = true

  var needWakeLock = true

  var onPingListener: OnPingListener? = null

  fun startPing(context: Context) {
    startCheck(context)
  }


  private fun startCheck(context: Context) {
    var wakeLock: PowerManager.WakeLock? = null

    if (needWakeLock) {
      val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmPingManager")
      // The timed acquire releases the lock after 10 s even if the release below is never reached.
      wakeLock.acquire(10000L)
    }

    if (checkFirstConnectPing()) {
      PushLogUtil.d("AlarmPingManager", "check ping ok")
    } else {
      PushLogUtil.d("AlarmPingManager", "check ping failed, run  keepAlive")
      PushManager.keepLive(context.applicationContext)
    }

    if (wakeLock != null && wakeLock.isHeld)
      wakeLock.release()
  }

  private fun checkFirstConnectPing(): Boolean {
    // Returns true at the first client whose comms has a pingSender, so later clients are not
    // checked.
    for ((_, value) in ImManager.clients) {
      val client = value.getClient()
      val comms = client.clientComms
      val pingSender = comms?.pingSender
      pingSender?.let {
        pingSender.checkPing()
        return true
      }
    }
    return false
  }


}
