package com.mellalia.family.guard

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import com.mellalia.basiclibrary.api.req.ParentLocReq
import com.mellalia.basiclibrary.api.resp.OutProEntry
import com.mellalia.family.guard.location.Location
import com.mellalia.family.guard.location.LocationUtil

/**
 * Foreground service on the protected person's phone for the outdoor protections (geofences) set
 * for them: it locates the phone, uploads the position and reports leaving or re-entering each
 * open protection's area.
 */
class OutdoorGuardService : Service() {
    /**
     * The open protections set for this user, as last loaded.
     */
    private val protections = mutableListOf<OutProEntry>()

    /**
     * Last command type received; onDestroy reads it to decide whether to start the service again.
     */
    private var type = -1

    override fun onCreate() {
        super.onCreate()
        showNotification()
        initAlarm()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        type = intent?.getIntExtra(KEY_TYPE, -1) ?: -1
        when (type) {
            TYPE_OUT -> {
                //更新守护列表
                updateProtection()
            }
            TYPE_LOCATION -> {
                //上传位置给请求的家人
                locate(intent?.getLongExtra("data", -1) ?: -1)
            }
            TYPE_LOCATE -> {
                //定时定位
                locate(-1)
            }
            TYPE_EXT -> {
                cancelAlarm()
                stopSelf()
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        // The service restarts itself unless the last command was TYPE_EXT.
        if (type != TYPE_EXT) {
            startService(Intent(this, OutdoorGuardService::class.java))
        }
    }

    private fun alarmIntent(): PendingIntent = PendingIntent.getService(
        applicationContext,
        0,
        Intent(this, OutdoorGuardService::class.java).putExtra(KEY_TYPE, TYPE_LOCATE),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * 定时定位，每分钟一次
     */
    private fun initAlarm() {
        val alarm = getSystemService(ALARM_SERVICE) as AlarmManager
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 60 * 1000, alarmIntent())
    }

    private fun cancelAlarm() {
        (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(alarmIntent())
    }

    private fun updateProtection() {
        GuardHelper.getProtection { isSuc, entry ->
            if (!isSuc) return@getProtection
            protections.clear()
            protections.addAll(entry.filter { it.open })
            //更新完成后定位
            locate(-1)
        }
    }

    /**
     * Locates the phone once. For a family member's request ([childUid] > 0) the position is
     * uploaded for that member; on the timer it is uploaded for each member who set a protection.
     * Then every open protection is checked.
     */
    private fun locate(childUid: Long) {
        if (childUid <= 0 && protections.isEmpty()) return
        LocationUtil.with().startLocation(this, object : LocationUtil.OnLocationListener {
            override fun onLocation(location: Location) {
                val children = if (childUid > 0) listOf(childUid) else protections.map { it.childUid }.distinct()
                children.forEach {
                    GuardHelper.postLocation(ParentLocReq(it, location.getLongitude(), location.getLatitude(), location.getAddress()))
                }
                checkProtections(location)
            }

            override fun onError(error: String) {
                Log.e("TAG", "--------------------定位失败=$error")
            }
        })
    }

    /**
     * Level 0 is a circle of scope metres around the protection's point, level 1 its district and
     * level 2 its city. Only a change from the last known state is reported.
     */
    private fun checkProtections(location: Location) {
        protections.forEach {
            val inside = when (it.level) {
                0 -> {
                    val distance = FloatArray(1)
                    android.location.Location.distanceBetween(
                        location.getLatitude(), location.getLongitude(), it.latitude, it.longitude, distance
                    )
                    distance[0] <= (it.scope ?: 500)
                }
                1 -> location.getDistrict() == it.adName()
                2 -> location.getCity() == it.cityName()
                else -> true
            }
            if (inside && it.out) {
                it.out = false
                GuardHelper.enterTheSafeArea(it.id)
            } else if (!inside && !it.out) {
                it.out = true
                GuardHelper.leaveTheSafeArea(it.id)
            }
        }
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
        const val KEY_TYPE = "type_out"
        const val TYPE_OUT = 1
        const val TYPE_LOCATION = 2
        const val TYPE_LOCATE = 3
        const val TYPE_EXT = 4
    }
}
