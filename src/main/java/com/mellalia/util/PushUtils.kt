/*
 * Checks device state for the push code: whether the screen is on, and whether an active network
 * is available, logging the network type.
 */
package com.mellalia.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager

object PushUtils {
    private val TAG = this::class.java.simpleName

    fun getTAG() = TAG

    /**
     * 判断屏幕亮灭
     */
    fun isScreenOn(context: Context?): Boolean {
        // A null context or a missing PowerManager gives false.
        val pm = context?.applicationContext?.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return pm?.isScreenOn?:false
    }

    /**
     * 判断网络是否正常
     */
    fun connectIsNomarl(context: Context?): Boolean {
        var flag = false
        val connectivity = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivity?.activeNetworkInfo
        // Counts as connected only when an active network exists and reports itself available; a
        // null context also counts as no network.
        if (networkInfo != null && networkInfo.isAvailable) {
            flag = true
            "current net is ：${networkInfo.typeName}"._IMLogd(TAG)
        } else {
            flag = false
            "current no net"._IMLogd(TAG)
        }
        return flag
    }

}
