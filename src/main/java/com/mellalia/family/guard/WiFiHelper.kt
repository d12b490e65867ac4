/*
 * Keeps one app-wide watch on Wi-Fi on/off changes and scan results and passes each event to the
 * registered listeners. init must run first: it gets the WifiManager, creates the listener sets
 * and registers the receiver. Before init or after destroy, registering does nothing,
 * isWifiEnabled returns false and scans are not started. scanWifi starts a scan and sets the scan
 * flag, and the receiver clears it when results arrive. isSecurity and wifiLevel are stateless
 * helpers for showing ScanResult data.
 */
package com.mellalia.family.guard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.mellalia.family.ext.checkGPS
import java.util.concurrent.CopyOnWriteArraySet

object WiFiHelper {
    private var wifiManager: WifiManager? = null

    private var receiver: WiFiReceiver? = null

    /**
     * Copy-on-write sets let listeners register or unregister while the receiver is iterating, and
     * adding the same listener twice has no effect.
     */
    private var stateListeners: CopyOnWriteArraySet<OnWiFiStateListener>? = null

    private var scanListeners: CopyOnWriteArraySet<OnScanResultListener>? = null

    /**
     * True from a successful startScan until the next scan-results broadcast. It is set under the
     * scanWifi lock but cleared on the receiver thread without it, so it is volatile.
     */
    @Volatile
    @Deprecated("应用程序触发扫描请求的功能将在以后的版本中删除。")
    private var scan: Boolean = false

    fun init(context: Context) {
        // Once registered, the receiver and listener sets are kept, so a second init (a new
        // MainActivity, or the guard service) does not drop the listeners already registered.
        if (receiver != null) return
        wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        stateListeners = CopyOnWriteArraySet()
        scanListeners = CopyOnWriteArraySet()
        receiver = WiFiReceiver().apply {
            val filter = IntentFilter()
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            // Registered on the application context, so it is tied to the process rather than to
            // one activity, and destroy unregisters it through the same context.
            context.applicationContext.registerReceiver(this, filter)
        }
    }

    /**
     * Nulls the receiver, so a later init builds everything again; the listener sets are dropped,
     * so callers must register again after that init.
     */
    fun destroy(context: Context) {
        wifiManager = null
        scan = false
        receiver?.let { context.applicationContext.unregisterReceiver(it) }
        receiver = null
        stateListeners?.clear()
        stateListeners = null
        scanListeners?.clear()
        scanListeners = null
    }

    @Deprecated("从 Build.VERSION_CODES Q 开始，不允许应用程序启用禁用 Wi-Fi")
    @Suppress("DEPRECATION")
    fun openWiFi() {
        wifiManager?.isWifiEnabled = true
    }

    fun isWifiEnabled(): Boolean = wifiManager?.isWifiEnabled ?: false

    fun registerWiFiStateListener(listener: OnWiFiStateListener) {
        stateListeners?.add(listener)
    }

    fun unRegisterWiFiStateListener(listener: OnWiFiStateListener) {
        stateListeners?.remove(listener)
    }

    fun registerScanListener(listener: OnScanResultListener) {
        scanListeners?.add(listener)
    }

    fun unRegisterScanListener(listener: OnScanResultListener) {
        scanListeners?.remove(listener)
    }

    /**
     * 触发搜索请求
     * 锁防多线程
     */
    @Synchronized
    fun scanWifi(context: Context) {
        // Calls made while a scan is pending return at once, and listeners already registered
        // still get that scan's results.
        if (scan) {
            XLog.e("---------------->正在扫描请勿重复扫描")
            return
        }
        // These checks only log; the scan is still requested.
        if (!isWifiEnabled()) XLog.e("---------------->wifi 未打开，无法搜索")
        if (!checkGPS(context)) XLog.e("---------------->gps 未打开，无法搜索")

        // False when the request is not accepted or the manager is missing.
        scan = wifiManager?.startScan() ?: false
        XLog.e("--------->开启扫描=$scan")
        // On failure, listeners get an empty list at once so they are not left waiting, and the
        // flag stays false so the next call can retry.
        if (!scan) {
            scanListeners?.forEach { it.onResult(mutableListOf()) }
        }
    }


    /**
     * A case-sensitive substring match on the all-caps or all-lowercase forms:
     * "[WPA2-PSK-CCMP][ESS]" gives true, "[ESS]" gives false, and an empty string gives false.
     */
    fun isSecurity(capabilities: String): Boolean {
        if (TextUtils.isEmpty(capabilities)) return false
        return capabilities.contains("WPA") || capabilities.contains("wpa")
                || capabilities.contains("WEP") || capabilities.contains("wep")
    }

    /**
     * Maps RSSI in dBm to a bar count from 1 to 4, for example -45 gives 4, -60 gives 3, -75 gives
     * 2 and -90 gives 1.
     */
    fun wifiLevel(rssi: Int): Int {
        return when {
            rssi > -50 && rssi < 0 -> 4
            rssi > -70 && rssi < -50 -> 3
            rssi > -80 && rssi < -70 -> 2
            else -> 1
        }
    }

    class WiFiReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    // Reads the current state from WifiManager rather than from the intent extras.
                    stateListeners?.forEach { it.onState(isWifiEnabled()) }
                }

                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                    // Cleared before notifying, so a listener can start a new scan from inside its
                    // callback.
                    scan = false
                    val list = wifiManager?.scanResults
                    XLog.e("----------------------->wifi 扫描结果回调=${list?.size}")
                    // A null result list is replaced with an empty one, so listeners always
                    // receive a non-null list.
                    scanListeners?.forEach { it.onResult(list ?: mutableListOf()) }
                }
            }

        }
    }


    /**
     * A fun interface allows lambdas, but unregistering only works with the same instance that was
     * registered.
     */
    fun interface OnWiFiStateListener {
        fun onState(state: Boolean)
    }

    interface OnScanResultListener {
        fun onResult(result: MutableList<ScanResult>)
    }

}
