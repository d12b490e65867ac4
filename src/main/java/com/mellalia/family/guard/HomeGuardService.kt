package com.mellalia.family.guard

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.mellalia.basiclibrary.api.resp.HomeProEntry
import com.mellalia.family.ui.protection.bean.WiFiBean

/**
 * Foreground service that keeps each home-guard plan's state in step with which WiFi names are
 * currently in range.
 */
class HomeGuardService : Service() {
    private val tag = this.javaClass.simpleName
    private val homeGuard = mutableMapOf<String, List<HomeProEntry>>() //在家守护以wifi名与守护计划集合的映射
    /**
     * Last command type received; onDestroy reads it to decide whether to start the service again.
     */
    private var type = -1
    private val handler = Handler(Looper.getMainLooper())
    private var alarmIntent: PendingIntent? = null

    /**
     * Kept so onDestroy can unregister it; a listener left behind would keep reporting this
     * instance's plans after the service is gone.
     */
    private val wifiStateListener = WiFiHelper.OnWiFiStateListener {
            //监听网络改变
            Log.e("TAG", "--------------------网络变化=${it}")
            // On connect, scan after 2000 ms on the main looper; on disconnect, every guarded plan
            // is marked not at home.
            if (it) {
                handler.postDelayed({ scanWiFi() }, 2000)
            } else {
                homeGuard.values.forEach {
                    it.forEach { entity ->
                        GuardHelper.updateHomeProState(entity.id, false)
                    }
                }
            }
        }

    override fun onCreate() {
        super.onCreate()
        showNotification()

        initAlarm()
        // The service may run without MainActivity (restarted by the system or the alarm), so it
        // makes sure WiFiHelper is set up.
        WiFiHelper.init(this)
        WiFiHelper.registerWiFiStateListener(wifiStateListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("TAG", "--------------------onStartCommand--------------")
        // A null intent or missing extra gives -1, which matches no branch, so nothing runs.
        type = intent?.getIntExtra(KEY_TYPE, -1) ?: -1
        when (type) {
            TYPE_WIFI -> {
                //上传wifi列表
                uploadWiFi(intent?.getLongExtra("data", -1) ?: -1)
            }
            TYPE_HOME -> {
                //更新计划
                updateHomePro()
            }
            TYPE_SCAN -> {
                //扫描wifi列表
                scanWiFi()
            }
            TYPE_EXT -> {
                // The repeating alarm would start the service again after logout.
                alarmIntent?.let { (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(it) }
                stopSelf()
            }
        }
        // The system may recreate this service after a kill and deliver a null intent, which ends
        // up as type -1.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        WiFiHelper.unRegisterWiFiStateListener(wifiStateListener)
        // The service restarts itself unless the last command was TYPE_EXT.
        if (type != TYPE_EXT) {
            startService(Intent(this, HomeGuardService::class.java))
        }
        Log.e("TAG", "--------------------onDestroy--------------")
    }

    /**
     * 初始化闹钟
     */
    private fun initAlarm() {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so setRepeating
        // replaces the earlier alarm rather than adding another.
        val pendingIntent =
            PendingIntent.getService(
                applicationContext,
                0,
                Intent(HomeGuardService@ this, HomeGuardService::class.java)
                    .putExtra(HomeGuardService.KEY_TYPE, HomeGuardService.TYPE_SCAN)
                    .setClass(HomeGuardService@ this, HomeGuardService::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        alarmIntent = pendingIntent
        val alarm = getSystemService(ALARM_SERVICE) as AlarmManager
        // 定时在某个时间开始执行定时任务
        alarm.setRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime(),
            60 * 1000,
            pendingIntent
        )
    }


    private fun scanWiFi() {
        // With WiFi off, all plans are set to not at home without scanning.
        if (!WiFiHelper.isWifiEnabled()) {
            homeGuard.values.forEach {
                it.forEach { entity ->
                    GuardHelper.updateHomeProState(entity.id, false)
                }
            }
            return
        }

        WiFiHelper.registerScanListener(object : WiFiHelper.OnScanResultListener {
            override fun onResult(result: MutableList<ScanResult>) {
                // The listener removes itself on its first result, so each scan updates the plans
                // once and listeners do not accumulate.
                WiFiHelper.unRegisterScanListener(this)
                // A plan counts as at home only if its wifi name exactly equals some non-blank
                // scanned SSID.
                val wifiList = result.asSequence().filter { it.SSID.isNotBlank() }.map { it.SSID }.toMutableList()
                homeGuard.forEach {
                    it.value.forEach { entity ->
                        GuardHelper.updateHomeProState(entity.id, wifiList.indexOf(it.key) != -1)
                    }
                }
            }
        })
        WiFiHelper.scanWifi(this@HomeGuardService)
    }

    private fun updateHomePro() {
        GuardHelper.getHomeProtection {
            // Clearing first drops closed or deleted plans; plans with the same wifi name share
            // one key.
            homeGuard.clear()
            homeGuard.putAll(it.asSequence().filter { pro -> pro.open && pro.wifi.isNotBlank() }
                .groupBy { pro -> pro.wifi })
            //更新完成后扫描wifi
            scanWiFi()
        }
    }

    private fun uploadWiFi(uid: Long) {
        if (!WiFiHelper.isWifiEnabled()) {
            // An empty list is still uploaded when WiFi is off.
            GuardHelper.uploadWiFiList(uid, arrayListOf())
            return
        }
        WiFiHelper.registerScanListener(object : WiFiHelper.OnScanResultListener {
            override fun onResult(result: MutableList<ScanResult>) {
                WiFiHelper.unRegisterScanListener(this)
                // Several access points with one SSID become a single entry, keeping the first
                // seen.
                val wifiList = result.asSequence().filter { it.SSID.isNotBlank() }
                    .distinctBy { it.SSID }
                    .map {
                        WiFiBean(
                            it.SSID,
                            WiFiHelper.wifiLevel(it.level),
                            WiFiHelper.isSecurity(it.capabilities)
                        )
                    }.toMutableList()
                GuardHelper.uploadWiFiList(uid, wifiList)
            }
        })
        WiFiHelper.scanWifi(this@HomeGuardService)
    }

    private fun showNotification() {
        startForeground(
            NotificationUtil.GUARD_SERVICE_NOTIFICATION,
            NotificationUtil.createGuardNotification(this)
        )
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val KEY_TYPE = "type_home"
        const val TYPE_WIFI = 1
        const val TYPE_HOME = 2
        const val TYPE_SCAN = 3
        const val TYPE_EXT = 4
    }
}
