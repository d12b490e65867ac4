/*
 * UI helpers for loading avatars with role-based placeholders, counting calendar days between
 * dates, showing confirm dialogs, checking GPS and WiFi, showing or hiding the soft keyboard, and
 * ordering reminders in place. checkAndOpenGPS and checkAndOpenWiFi share one flow: they run
 * okAction at once when the service is on, and otherwise show a messageTipDialog whose positive
 * button tries to turn the service on. In that case okAction is not run.
 */
package com.mellalia.family.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.api.resp.RemindItemResp
import com.mellalia.basiclibrary.ext.getGlideUrl
import com.mellalia.family.R
import com.mellalia.family.guard.WiFiHelper
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

fun CircleImageView.loadImageByUrl(
    userInfo: UserInfo? = null
) {
    // Gender 1 picks father for userType 1 and son otherwise; any other gender picks mother for
    // userType 1 and daughter otherwise; a null user gets the generic avatar.
    val placeHolder = if (userInfo != null) {
        if (userInfo.gender == 1) {
            if (userInfo.userType == 1) {
                //男父亲  否则儿子
                R.mipmap.father
            } else {
                R.mipmap.son
            }
        } else {
            if (userInfo.userType == 1) {
                //女母亲  否则女儿
                R.mipmap.mother
            } else {
                R.mipmap.daughter
            }
        }
    } else {
        R.mipmap.icon_user_avatar
    }
    // The placeholder is shown while the head photo loads.
    Glide.with(context)
        .load(
            getGlideUrl(
                userInfo?.headPhoto?.folder,
                userInfo?.headPhoto?.name,
                userInfo?.headPhoto?.path
            )
        ).placeholder(placeHolder).into(this)
}

/**
 * 计算两个日期之间的时间差
 */
fun daysBetween(date1: Date, date2: Date): Int {
    // Formatting and then parsing with a day-only pattern drops the time of day, so both dates
    // become local midnight; for example, 10th 23:00 and 11th 01:00 give 1, not 0.
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val cal = Calendar.getInstance()
    val dateStr1 = format.format(date1)
    val date1WithoutHour = format.parse(dateStr1)
    // If parsing yields null, the current time is used instead.
    cal.time = date1WithoutHour ?: Date()
    val time1 = cal.timeInMillis

    val dateStr2 = format.format(date2)
    val date2WithoutHour = format.parse(dateStr2)
    cal.time = date2WithoutHour ?: Date()
    val time2 = cal.timeInMillis

    // Rounding absorbs 23- or 25-hour days around daylight-saving changes; the result is negative
    // when date2 falls before date1.
    val betweenDays = Math.round((time2 - time1) / (1000.0 * 3600 * 24))
    return betweenDays.toInt()
}

fun Activity.messageTipDialog(
    title: String = "提示",
    message: String = "",
    positiveButtonTxt: String = "确认",
    positiveButtonAction: (() -> Unit)? = null,
    negativeButtonTxt: String = "取消",
    negativeButtonAction: (() -> Unit)? = null
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonTxt) { dialog, which ->
            dialog.dismiss()
            positiveButtonAction?.invoke()
        }
        .setNegativeButton(negativeButtonTxt) { dialog, which ->
            dialog.dismiss()
            negativeButtonAction?.invoke()
        }.create().show()
}

fun Activity.checkGPS(): Boolean {
    return checkGPS(this)
}

/**
 * 检测GPS位置服务是否打开
 */
fun checkGPS(context: Context): Boolean {
    // Below Android Q this always returns true without querying LocationManager.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 判断GPS是否正常启动
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } else true
}

/**
 * 检测GPS位置服务是否打开，如果没有打开则立即提示用户去打开
 */
fun Activity.checkAndOpenGPS(okAction: (() -> Unit)? = null) {
    if (checkGPS()) {
        okAction?.invoke()
    } else {
        messageTipDialog(
            message = getString(R.string.gps_tip),
            positiveButtonTxt = getString(R.string.open),
            positiveButtonAction = {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            },
            negativeButtonTxt = getString(R.string.cancel)
        )
    }
}

/**
 * 检测WIFI是否打开，如果没有打开则立即提示用户去打开
 */
fun Activity.checkAndOpenWiFi(okAction: (() -> Unit)? = null) {
    if (WiFiHelper.isWifiEnabled()) {
        okAction?.invoke()
    } else {
        messageTipDialog(
            message = getString(R.string.wifi_tip),
            positiveButtonTxt = getString(R.string.open),
            positiveButtonAction = {
                WiFiHelper.openWiFi()
            },
            negativeButtonTxt = getString(R.string.cancel)
        )
    }
}

/**
 * 关闭键盘事件
 */
fun closeKeyBord(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
    if (imm != null) {
        (imm as InputMethodManager)
            .hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}

/**
 * 打开键盘事件
 */
fun showSoftInput(context: Context, et: EditText) {
    // The 200 ms delay runs on the Timer thread. The task cancels its timer after the first run so
    // the thread ends, and it moves the view work to the UI thread. The context must be an
    // Activity, or the cast throws.
    val timer = Timer()
    val timerTask = object : TimerTask() {
        override fun run() {
            timer.cancel()
            (context as Activity).runOnUiThread {
                et.isFocusable = true
                et.isFocusableInTouchMode = true
                et.requestFocus()

                val inputManager =
                    et.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(et, 0)
            }
        }
    }
    //执行task
    timer.schedule(timerTask, 200)
}

/**
 * Open reminders come before closed ones. Among open reminders, those due within the next hour (0
 * to 3,600,000 ms ahead) come first, and the rest are ordered by nextRingTime. For example, with
 * an open A that rang 5 minutes ago and an open B due in 30 minutes, B sorts before A.
 */
fun sortRemind(data: MutableList<RemindItemResp>) {
    if (data.isEmpty()) {
        return
    }
    // now is read once, so every comparison uses the same reference time.
    val now = System.currentTimeMillis()

    data.sortWith { o1, o2 ->
        when {
            o1.isOpen && o2.isOpen -> {
                //取前一小时内的闹钟提前显示

                val o1Diff = o1.nextRingTime - now
                val o2Diff = o2.nextRingTime - now

                when {
                    o1Diff in 0..(60 * 60 * 1000) && o2Diff !in 0..(60 * 60 * 1000) -> -1
                    o1Diff !in 0..(60 * 60 * 1000) && o2Diff in 0..(60 * 60 * 1000) -> 1
                    else -> {
                        compareValues(o1.nextRingTime, o2.nextRingTime)
                    }
                }
            }
            o1.isOpen && !o2.isOpen -> {
                -1
            }
            !o1.isOpen && o2.isOpen -> {
                1
            }
            else -> {
                //都关闭再比较时间
                compareValues(o1.nextRingTime, o2.nextRingTime)
            }
        }
    }
}
