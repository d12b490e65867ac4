/*
 * Provides top-level helpers for the health screens: step-sensor and version lookups, explicit
 * broadcasts that ask another package's receiver to speak text, stop speaking or upload steps,
 * reads and writes of Settings.Global, choosing a blood pressure gauge frame, and splitting a
 * month into weekly date ranges. Several Context and ImageView extensions have a plain twin,
 * renamed with @JvmName, that takes the receiver as its first argument so Java code can call it.
 * The date helpers work as a chain: getMonthData finds the weekday of the month's first day, then
 * calls getSpaceDate with day offsets from that day to build each WeeklyDate as yyyy-MM-dd
 * strings. Month arguments are zero-based, as Calendar.MONTH expects.
 */
package com.mellalia.family.ui.health

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.provider.Settings
import android.util.Log
import android.widget.ImageView
import com.mellalia.basiclibrary.api.bean.WeeklyDate
import com.mellalia.family.R
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Returns true when the device reports a default sensor of either type, so a device with only a
 * step detector still counts as supported.
 */
fun Context.isSupportStepCountSensor(): Boolean {
    val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager;
    return  sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null || sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null;
}

/**
 * Looks up this app's own package with no flags and returns its versionName, or an empty string
 * when the lookup throws NameNotFoundException.
 */
fun Context.getVersionName(): String {
    val packageManager = this.packageManager
    val packInfo = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return ""
    }
    return packInfo.versionName
}

/**
 * Performs the same package lookup as getVersionName and returns the same versionName value, with
 * an empty string on NameNotFoundException.
 */
fun Context.getAppTotalSize(): String {
    val packageManager = this.packageManager
    val packInfo = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return ""
    }
    return packInfo.versionName
}


@JvmName("ttsOf") fun tts(context: Context, content: String) = context.tts(content)

/**
 * Sends a broadcast and returns right away; nothing here waits for or checks whether the receiving
 * package is installed or handles the request.
 */
fun Context.tts(content: String) {
    Log.e("***","=========>语音播报:" + content)
    val intent = Intent()
    // Setting an explicit component makes the broadcast go only to that receiver class, so the
    // action string alone does not decide who receives it.
    intent.setComponent(ComponentName("com.mellalia.pie", "com.mellalia.pie.core.HandlerReceiver"))
    intent.setAction("com.mellalia.action.TORO_VOICE_TTS")
    // The spoken text travels in the "tts" extra, and the "appId" extra names this app as the
    // sender.
    intent.putExtra("tts", content)
    intent.putExtra("appId", "com.mellalia.family")
    sendBroadcast(intent)
}


@JvmName("stopTtsOf") fun stopTts(context: Context) = context.stopTts()

/**
 * Uses the same component and action as tts, but sends a boolean "stop" extra instead of a "tts"
 * text extra, so the two requests differ only by their extras.
 */
fun Context.stopTts() {
    val intent = Intent()
    intent.setComponent(ComponentName("com.mellalia.pie", "com.mellalia.pie.core.HandlerReceiver"))
    intent.setAction("com.mellalia.action.TORO_VOICE_TTS")
    intent.putExtra("stop", true)
    intent.putExtra("appId", "com.mellalia.family")
    sendBroadcast(intent)
}



@JvmName("stepOf") fun step(context: Context) = context.step()

/**
 * Sends a different action with only the "appId" extra, so the request carries no step count or
 * other data of its own.
 */
fun Context.step() {
    val intent = Intent()
    intent.setComponent(ComponentName("com.mellalia.pie", "com.mellalia.pie.core.HandlerReceiver"))
    intent.setAction("com.mellalia.action.TORO_VOICE_STEP_UPLOAD")
    intent.putExtra("appId", "com.mellalia.family")
    sendBroadcast(intent)
}



/**
 * Holds the resource ids of 61 loading animation frames, 00000 to 00060, in play order. Kotlin's
 * default lazy mode builds the array once, under a lock, on first access.
 */
val LOADING by lazy {
    intArrayOf(
        R.mipmap.loading_00000,R.mipmap.loading_00001,R.mipmap.loading_00002,R.mipmap.loading_00003,R.mipmap.loading_00004,
        R.mipmap.loading_00005,R.mipmap.loading_00006,R.mipmap.loading_00007,R.mipmap.loading_00008,R.mipmap.loading_00009,
        R.mipmap.loading_00010,R.mipmap.loading_00011,R.mipmap.loading_00012,R.mipmap.loading_00013,R.mipmap.loading_00014,
        R.mipmap.loading_00015,R.mipmap.loading_00016,R.mipmap.loading_00017,R.mipmap.loading_00018,R.mipmap.loading_00019,
        R.mipmap.loading_00020,R.mipmap.loading_00021,R.mipmap.loading_00022,R.mipmap.loading_00023,R.mipmap.loading_00024,
        R.mipmap.loading_00025,R.mipmap.loading_00026,R.mipmap.loading_00027,R.mipmap.loading_00028,R.mipmap.loading_00029,
        R.mipmap.loading_00030,R.mipmap.loading_00031,R.mipmap.loading_00032,R.mipmap.loading_00033,R.mipmap.loading_00034,
        R.mipmap.loading_00035,R.mipmap.loading_00036,R.mipmap.loading_00037,R.mipmap.loading_00038,R.mipmap.loading_00039,
        R.mipmap.loading_00040,R.mipmap.loading_00041,R.mipmap.loading_00042,R.mipmap.loading_00043,R.mipmap.loading_00044,
        R.mipmap.loading_00045,R.mipmap.loading_00046,R.mipmap.loading_00047,R.mipmap.loading_00048,R.mipmap.loading_00049,
        R.mipmap.loading_00050,R.mipmap.loading_00051,R.mipmap.loading_00052,R.mipmap.loading_00053,R.mipmap.loading_00054,
        R.mipmap.loading_00055,R.mipmap.loading_00056,R.mipmap.loading_00057,R.mipmap.loading_00058,R.mipmap.loading_00059,
        R.mipmap.loading_00060
    )
}

/**
 * Left-pads a single digit with a zero: 7 gives "07" and 12 gives "12". Any value below 10 gets
 * the prefix, so the name's "month" does not limit its use; dateTime uses it for hours.
 */
fun monthAddPrefix0(month: Int):String{
    if(month < 10){
        return "0$month"
    }
    return "$month"
}

@JvmName("monthAddPrefix0Of") fun Int.monthAddPrefix0() = monthAddPrefix0(this)

/**
 * Subscribes on the io scheduler and delivers on the main thread.
 */
fun <T> applySchedulers(): ObservableTransformer<T, T> =
    ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

/**
 * Formats the current hour in the default time zone as a whole-hour label, so 9:45 gives "09:00"
 * and 21:10 gives "21:00".
 */
fun dateTime():String{
    return monthAddPrefix0(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))+":00"
}



@JvmName("getGlobalStringOf") fun getGlobalString(context: Context, name: String) = context.getGlobalString(name)

/**
 * Returns the stored value for the key, or null when the key has never been set.
 */
fun Context.getGlobalString(name: String):String?{
    if(this.contentResolver==null){
        Log.e("***","的发链接")
    }
    return Settings.Global.getString(this.contentResolver,name);
}


@JvmName("putGlobalStringOf") fun putGlobalString(context: Context, name: String, def: String) = context.putGlobalString(name, def)

/**
 * Writing Settings.Global needs the WRITE_SECURE_SETTINGS permission; without it the platform
 * throws SecurityException instead of returning false.
 */
fun Context.putGlobalString(name: String, def: String):Boolean{
    return Settings.Global.putString(this.contentResolver,name, def)
}



/**
 * Each bucket covers four values and selects one image, so 0..3 uses frame 0 and 10 uses frame 2.
 * Values that match no branch, negatives and values above 223, leave the current image unchanged.
 */
@JvmName("setBloodPressureProgressOf") fun setBloodPressureProgress(imageView: ImageView, value: Int) = imageView.setBloodPressureProgress(value)

/**
 * The frame number equals value divided by 4 with integer division, so 223 selects frame 55, the
 * last one, and 100 selects frame 25.
 */
fun ImageView.setBloodPressureProgress(value:Int) {
         if(value in 0..3){
             setImageResource(R.mipmap.blood_pressure_0)
        }else if(4<= value && value <=7){
            setImageResource(R.mipmap.blood_pressure_1)
        }else if(8<= value && value <=11){
            setImageResource(R.mipmap.blood_pressure_2)
        }else if(12<= value && value <=15){
            setImageResource(R.mipmap.blood_pressure_3)
        }else if(16<= value && value <=19){
            setImageResource(R.mipmap.blood_pressure_4)
        }else if(20<= value && value <=23){
            setImageResource(R.mipmap.blood_pressure_5)
        }else if(24<= value && value <=27){
            setImageResource(R.mipmap.blood_pressure_6)
        }else if(28<= value && value <=31){
            setImageResource(R.mipmap.blood_pressure_7)
        }else if(32<= value && value <=35){
            setImageResource(R.mipmap.blood_pressure_8)
        }else if(36<= value && value <=39){
            setImageResource(R.mipmap.blood_pressure_9)
        }else if(40<= value && value <=43){
            setImageResource(R.mipmap.blood_pressure_10)
        }else if(44<= value && value <=47){
            setImageResource(R.mipmap.blood_pressure_11)
        }else if(48<= value && value <=51){
            setImageResource(R.mipmap.blood_pressure_12)
        }else if(52<= value && value <=55){
            setImageResource(R.mipmap.blood_pressure_13)
        }else if(56<= value && value <=59){
            setImageResource(R.mipmap.blood_pressure_14)
        }else if(60<= value && value <=63){
            setImageResource(R.mipmap.blood_pressure_15)
        }else if(64<= value && value <=67){
            setImageResource(R.mipmap.blood_pressure_16)
        }else if(68<= value && value <=71){
            setImageResource(R.mipmap.blood_pressure_17)
        }else if(72<= value && value <=75){
            setImageResource(R.mipmap.blood_pressure_18)
        }else if(76<= value && value <=79){
            setImageResource(R.mipmap.blood_pressure_19)
        }else if(80<= value && value <=83){
            setImageResource(R.mipmap.blood_pressure_20)
        }else if(84<= value && value <=87){
            setImageResource(R.mipmap.blood_pressure_21)
        }else if(88<= value && value <=91){
            setImageResource(R.mipmap.blood_pressure_22)
        }else if(92<= value && value <=95){
            setImageResource(R.mipmap.blood_pressure_23)
        }else if(96<= value && value <=99){
            setImageResource(R.mipmap.blood_pressure_24)
        }else if(100<= value && value <=103){
            setImageResource(R.mipmap.blood_pressure_25)
        }else if(104<= value && value <=107){
            setImageResource(R.mipmap.blood_pressure_26)
        }else if(108<= value && value <=111){
            setImageResource(R.mipmap.blood_pressure_27)
        }else if(112<= value && value <=115){
            setImageResource(R.mipmap.blood_pressure_28)
        }else if(116<= value && value <=119){
            setImageResource(R.mipmap.blood_pressure_29)
        }else if(120<= value && value <=123){
            setImageResource(R.mipmap.blood_pressure_30)
        }else if(124<= value && value <=127){
            setImageResource(R.mipmap.blood_pressure_31)
        }else if(128<= value && value <=131){
            setImageResource(R.mipmap.blood_pressure_32)
        }else if(132<= value && value <=135){
            setImageResource(R.mipmap.blood_pressure_33)
        }else if(136<= value && value <=139){
            setImageResource(R.mipmap.blood_pressure_34)
        }else if(140<= value && value <=143){
            setImageResource(R.mipmap.blood_pressure_35)
        }else if(144<= value && value <=147){
            setImageResource(R.mipmap.blood_pressure_36)
        }else if(148<= value && value <=151){
            setImageResource(R.mipmap.blood_pressure_37)
        }else if(152<= value && value <=155){
            setImageResource(R.mipmap.blood_pressure_38)
        }else if(156<= value && value <=159){
            setImageResource(R.mipmap.blood_pressure_39)
        }else if(160<= value && value <=163){
            setImageResource(R.mipmap.blood_pressure_40)
        }else if(164<= value && value <=167){
            setImageResource(R.mipmap.blood_pressure_41)
        }else if(168<= value && value <=171){
            setImageResource(R.mipmap.blood_pressure_42)
        }else if(172<= value && value <=175){
            setImageResource(R.mipmap.blood_pressure_43)
        }else if(176<= value && value <=179){
            setImageResource(R.mipmap.blood_pressure_44)
        }else if(180<= value && value <=183){
            setImageResource(R.mipmap.blood_pressure_45)
        }else if(184<= value && value <=187){
            setImageResource(R.mipmap.blood_pressure_46)
        }else if(188<= value && value <=191){
            setImageResource(R.mipmap.blood_pressure_47)
        }else if(192<= value && value <=195){
            setImageResource(R.mipmap.blood_pressure_48)
        }else if(196<= value && value <=199){
            setImageResource(R.mipmap.blood_pressure_49)
        }else if(200<= value && value <=203){
            setImageResource(R.mipmap.blood_pressure_50)
        }else if(204<= value && value <=207){
            setImageResource(R.mipmap.blood_pressure_51)
        }else if(208<= value && value <=211){
            setImageResource(R.mipmap.blood_pressure_52)
        }else if(212<= value && value <=215){
            setImageResource(R.mipmap.blood_pressure_53)
        }else if(216<= value && value <=219){
            setImageResource(R.mipmap.blood_pressure_54)
        }else if(220<= value && value <=223){
            setImageResource(R.mipmap.blood_pressure_55)
        }
}





/**
 * Splits the zero-based month into Monday-to-Sunday ranges, where the first range may start in the
 * previous month. For example, year 2023 with month 0 starts on a Sunday and has 31 days, giving
 * 2022-12-26..2023-01-01, 01-02..01-08, 01-09..01-15, 01-16..01-22 and 01-23..01-29.
 */
fun getMonthData(year: Int, month: Int): ArrayList<WeeklyDate> {

    val mSdf = SimpleDateFormat("yyyy-MM-dd")
    val calendar = Calendar.getInstance()
    // The day is set to 1 before the year and month so that the lenient Calendar cannot roll over:
    // if today is the 31st and the target month is shorter, setting the month first would resolve
    // to the next month.
    calendar[Calendar.DAY_OF_MONTH] = 1 //设置为1号,当前日期既为本月第一天
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month // 0-11 0代表1月
    // Moves to the month's last day so that its day number can be read out of the formatted
    // string.
    calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    val now = mSdf.format(calendar.time)
    // Takes the last two characters of "yyyy-MM-dd", which are the number of days in the month:
    // "2024-02-29" gives "29".
    val m = now.substring(now.length - 2, now.length)


    // Returns to the 1st, and the offsets below count from this date.
    calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
    val date = calendar.time
    // Calendar.DAY_OF_WEEK: "1" is Sunday ... "7" is Saturday
    val enWeek = calendar.get(Calendar.DAY_OF_WEEK).toString()
    val listData: ArrayList<WeeklyDate> = ArrayList<WeeklyDate>()
    SimpleDateFormat("E")
    // Each branch shifts back to the Monday on or before the 1st. For example, a Wednesday ("4")
    // uses -2, so its first range runs from two days before the 1st to the 5th.
    when (enWeek) {
        "1" -> {
            // When the 1st is a Sunday, the first range is the six days before it through the 1st
            // itself, and the later ranges start on the 2nd.
            listData.add(WeeklyDate(getSpaceDate(date, -6), mSdf.format(date)))
            listData.add(WeeklyDate(getSpaceDate(date, 1), getSpaceDate(date, 7)))
            listData.add(WeeklyDate(getSpaceDate(date, 8), getSpaceDate(date, 14)))
            listData.add(WeeklyDate(getSpaceDate(date, 15), getSpaceDate(date, 21)))
            // A fifth range, days 23 through 29, is added only when the month has 29 or more days;
            // otherwise the list returns with four ranges.
            when (m) {
                "29", "30", "31" -> listData.add(WeeklyDate(getSpaceDate(date, 22), getSpaceDate(date, 28)))
                else -> return listData
            }
        }
        "2" -> {
            // When the 1st is a Monday, the ranges line up exactly with days 1–7, 8–14, 15–21 and
            // 22–28, and no fifth range is added for any month length.
            listData.add(WeeklyDate(mSdf.format(date), getSpaceDate(date, 6)))
            listData.add(WeeklyDate(getSpaceDate(date, 7), getSpaceDate(date, 13)))
            listData.add(WeeklyDate(getSpaceDate(date, 14), getSpaceDate(date, 20)))
            listData.add(WeeklyDate(getSpaceDate(date, 21), getSpaceDate(date, 27)))
        }
        "3" -> {
            listData.add(WeeklyDate(getSpaceDate(date, -1), getSpaceDate(date, 5)))
            listData.add(WeeklyDate(getSpaceDate(date, 6), getSpaceDate(date, 12)))
            listData.add(WeeklyDate(getSpaceDate(date, 13), getSpaceDate(date, 19)))
            listData.add(WeeklyDate(getSpaceDate(date, 20), getSpaceDate(date, 26)))
        }
        "4" -> {
            listData.add(WeeklyDate(getSpaceDate(date, -2), getSpaceDate(date, 4)))
            listData.add(WeeklyDate(getSpaceDate(date, 5), getSpaceDate(date, 11)))
            listData.add(WeeklyDate(getSpaceDate(date, 12), getSpaceDate(date, 18)))
            listData.add(WeeklyDate(getSpaceDate(date, 19), getSpaceDate(date, 25)))
        }
        "5" -> {
            listData.add(WeeklyDate(getSpaceDate(date, -3), getSpaceDate(date, 3)))
            listData.add(WeeklyDate(getSpaceDate(date, 4), getSpaceDate(date, 10)))
            listData.add(WeeklyDate(getSpaceDate(date, 11), getSpaceDate(date, 17)))
            listData.add(WeeklyDate(getSpaceDate(date, 18), getSpaceDate(date, 24)))
        }
        "6" -> {
            listData.add(WeeklyDate(getSpaceDate(date, -4), getSpaceDate(date, 2)))
            listData.add(WeeklyDate(getSpaceDate(date, 3), getSpaceDate(date, 9)))
            listData.add(WeeklyDate(getSpaceDate(date, 10), getSpaceDate(date, 16)))
            listData.add(WeeklyDate(getSpaceDate(date, 17), getSpaceDate(date, 23)))
            // For a Friday start, a fifth range, from the 25th to the 31st, is added only when the
            // month has 31 days.
            when (m) {
                "31" -> listData.add(WeeklyDate(getSpaceDate(date, 24), getSpaceDate(date, 30)))
            }
        }
        "7" -> {
            listData.add(WeeklyDate(getSpaceDate(date, -5), getSpaceDate(date, 1)))
            listData.add(WeeklyDate(getSpaceDate(date, 2), getSpaceDate(date, 8)))
            listData.add(WeeklyDate(getSpaceDate(date, 9), getSpaceDate(date, 15)))
            listData.add(WeeklyDate(getSpaceDate(date, 16), getSpaceDate(date, 22)))
            // For a Saturday start, a fifth range, from the 24th to the 30th, is added when the
            // month has 30 or 31 days.
            when (m) {
                "30", "31" -> {
                    listData.add(WeeklyDate(getSpaceDate(date, 23), getSpaceDate(date, 29)))
                }
                else -> return listData
            }

        }
    }
    return listData
}



/**
 * Returns the first and last dates of the zero-based month as yyyy-MM-dd strings, in that order.
 * For example, 2024 with month 1 gives "2024-02-01" and "2024-02-29". The day is set to 1 first
 * for the same rollover reason as in getMonthData.
 */
fun getDateByMonth(year: Int, month: Int): WeeklyDate  {
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month) // 0-11 0代表1月
    calendar.set(
            Calendar.DAY_OF_MONTH,
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    )
    val max: String = sdf.format(calendar.time)

    calendar.set(
            Calendar.DAY_OF_MONTH,
            calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
    )
    val min: String = sdf.format(calendar.time)

    return WeeklyDate(min,max)
}


/**
 * Returns the date that lies distanceDay days after beginDate (before it when negative), formatted
 * as yyyy-MM-dd in the default time zone.
 */
fun getSpaceDate(beginDate: Date, distanceDay: Int): String {
    val dft = SimpleDateFormat("yyyy-MM-dd")
    val beginTime = Calendar.getInstance()
    beginTime.time = beginDate
    // Calendar is lenient by default, so a day number out of range carries into the neighbouring
    // month or year: 2023-01-01 with -6 becomes 2022-12-26.
    beginTime[Calendar.DATE] = beginTime[Calendar.DATE] + distanceDay
    // Formatting, parsing and formatting again with the same pattern gives the same string as a
    // single format call.
    return dft.format(dft.parse(dft.format(beginTime.time)))
}
