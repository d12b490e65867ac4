/*
 * Models a reminder received from the API and works out when it next rings. The days string holds
 * seven '0'/'1' flags and sets the mode: all zeros or empty means one-time, all ones means daily,
 * and anything else is weekly. realNextRemindTime builds the next ring moment as text, using
 * hasPassed to tell whether today's slot is still ahead, and nextRingTime parses that text into
 * epoch millis.
 */
package com.mellalia.basiclibrary.api.resp

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.mellalia.basiclibrary._loge
import com.mellalia.basiclibrary.util.DateUtils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * des:闹钟实体类
 */
@Keep
@Parcelize
data class RemindItemResp(
    val id: Long?,//提醒Id
    val remindUid: Long?,//提醒用户Id
    var remindTime: String?,//提醒时间
    var content: String?,//提醒内容
    val status: Int?,//提醒状态
    val deleted: Boolean?,//物理删除标记
    val creator: Int?,//创建人uid
    var modifier: String?,//修改人
    val gmtCreated: String?,//创建时间
    val gmtUpdated: String?,//更新时间
    val remarkName: String?,//名称
    var statusText: String?,//闹钟状态文字显示
    var dateStr: String?,//日期显示
    var open: Int = 1,
    var days:String,
    var contentRemark:String
) : Parcelable {
    val isOpen
        get() = open == 1

    /**
     * Takes everything from character index 11 onward, which is the clock part after the date and
     * a space.
     */
    val time get() = remindTime?.substring(11) ?: ""

    val year get() = remindTime?.substring(0, 4) ?: ""
    val date get() = remindTime?.substring(0, 10) ?: ""

    /**
     * Not written to the Parcel, so an unparceled copy computes its ring time again.
     */
    @IgnoredOnParcel
    private var nextRingTimeCache: Long? = null

    /**
     * The first successful parse is cached and never refreshed. If parsing fails, the cache stays
     * null, the next read tries again, and Long.MAX_VALUE is returned.
     */
    val nextRingTime
        get() = kotlin.run {
            try {
                if (nextRingTimeCache == null) {
                    nextRingTimeCache = DateUtils.DATE_FORMAT_NORMAL.parse(realNextRemindTime).time
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "错误："._loge("aaa", e)
            }
            nextRingTimeCache ?: Long.MAX_VALUE
        }

    val realNextRemindTime
        get() = kotlin.run {
            if (isOneTime){
                return@run remindTime
            }
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, hence the +1. Month and day are not zero-padded.
            val todayRemindTime = "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DAY_OF_MONTH]} $time"
            if (isEveryDay) {
                if (!hasPassed(todayRemindTime)) {
                    return@run todayRemindTime
                }
                // Today's slot has passed, so the reminder rings at the same time tomorrow.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                return@run "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DAY_OF_MONTH]} $time"
            }
            //days按周日到周六的顺序排列，下标0是周日，1表示当天提醒
            val currentDayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
            var i: Int
            val daysCharArray: CharArray = days.toCharArray()

            //从今天往后找本周内的提醒日
            if (currentDayOfWeek<=6) {
                i = currentDayOfWeek
                while (i<7) {
                    // Today counts only while its time is still ahead, while later days this week
                    // always count.
                    if (daysCharArray[i]=='1' && (i != currentDayOfWeek || !hasPassed(todayRemindTime))) {
                        calendar[Calendar.DAY_OF_MONTH] += (i-currentDayOfWeek)
                        return@run "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DAY_OF_MONTH]} $time"
                    }
                    i++
                }
            }
            //本周没有则找下周的提醒日
            if (currentDayOfWeek>=0) {
                i = 0
                while (i<=currentDayOfWeek) {
                    if (daysCharArray[i]=='1') {
                        // On Wednesday (3) with only Monday set, i=1 gives 7-3+1=5 days ahead. The
                        // lenient Calendar carries any day overflow into the next month.
                        calendar[Calendar.DAY_OF_MONTH] += (7-currentDayOfWeek+i)
                        return@run "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DAY_OF_MONTH]} $time"
                    }
                    i++
                }
            }
            // Reached when no flag in days is '1'.
            return@run ""
        }

    val isEveryDay
        get() = "1111111" == days

    val isOneTime
        get() = "0000000" == days || TextUtils.isEmpty(days)

    /**
     * A parse failure counts as not passed.
     */
    private fun hasPassed(dateTime: String): Boolean = try {
        DateUtils.DATE_FORMAT_NORMAL.parse(dateTime).time < System.currentTimeMillis()
    } catch (e: Exception) {
        false
    }

}
