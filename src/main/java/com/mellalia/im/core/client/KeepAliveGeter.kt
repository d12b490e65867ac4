/*
 * Chooses the keep-alive interval by screen state, normalTime when on and screenOffTime when off,
 * with the state given directly or asked of PushUtils through a Context.
 */
package com.mellalia.im.core.client

import android.content.Context

import com.mellalia.util.PushUtils

class KeepAliveGeter(screenOnTime: Int, var screenOffTime: Int) {
    var normalTime: Int = screenOnTime

    fun getCurrentTime(context: Context): Int {
        return if (PushUtils.isScreenOn(context)) normalTime else screenOffTime
    }

    fun getCurrentTime(screenOn: Boolean): Int {
        return if (screenOn) normalTime else screenOffTime
    }
}
