/*
 * Builds a full-width dialog anchored to the bottom of the screen, in which the user picks a date
 * either on Gregorian (solar) wheels or on Chinese lunar wheels, with a checkbox to switch between
 * the two sets. build() must run before show(): it creates the dialog once, reads the optional
 * start date into mCalendar, binds the views, then fills both wheel sets and wires their
 * listeners. Each wheel reads from a backing list that is cleared and refilled when the year or
 * month changes, so the day wheel follows the selected month's length. switchLunar swaps the
 * confirm handler. The handler rejects days before today; otherwise it dismisses the dialog and
 * passes the zero-padded solar year, month and day plus the lunar label text to onChange.
 */
package com.mellalia.basiclibrary.widget.date

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.util.LunarUtils
import com.mellalia.basiclibrary.widget.wheelview.WheelView
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarMonth
import com.nlf.calendar.LunarYear
import com.nlf.calendar.util.LunarUtil
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import kotlin.math.abs

const val range = 1

/**
 *支持农历的日期选择器
 */
class LunarDatePickerDialog(
    private val context: Context,
    val date: String? = null,
    var onChange: ((year: String, month: String, day: String, lunarMonth: String?) -> Unit)? = null
) {
    /**
     * Created only on the first build(); later calls reuse it and only re-read the date and refill
     * the wheels.
     */
    private var dialog: Dialog? = null
    private lateinit var mView: View
    /**
     * Holds the initial selection; it defaults to now and its fields are overwritten from date in
     * build().
     */
    private var mCalendar = Calendar.getInstance()

    /**
     * 公历
     */
    private lateinit var lSolar: LinearLayout
    private lateinit var wvYear: WheelView
    private lateinit var wvMonth: WheelView
    private lateinit var wvDay: WheelView
    /**
     * Year labels are bare numbers, month labels end in 月 and day labels in 日; listeners and the
     * confirm handler strip these suffixes before parsing.
     */
    private var yearData = ArrayList<String>()
    private var monthData = ArrayList<String>()
    private var dayData = ArrayList<String>()

    /**
     * 农历
     */
    private lateinit var lLunar: LinearLayout
    /**
     * The currently selected lunar date, rebuilt on every lunar wheel change and again on confirm.
     */
    private lateinit var lunar: Lunar
    private lateinit var lunarYear: LunarYear
    private lateinit var wvYearLunar: WheelView
    private lateinit var wvMonthLunar: WheelView
    private lateinit var wvDayLunar: WheelView
    private var yearDataLunar = ArrayList<String>()
    private var monthDataLunar = ArrayList<String>()
    private var dayDataLunar = ArrayList<String>()
    /**
     * The month wheel's index maps straight into this list, so it must be replaced whenever the
     * month labels are.
     */
    private lateinit var lunarMonths: MutableList<LunarMonth>

    /**
     * 控件
     */
    private lateinit var confirmBtn: TextView
    private lateinit var cancelBtn: TextView
    private lateinit var cbLunar: CheckBox


    /**
     * Mirrors the solar wheels' positions and is updated by their change listeners.
     */
    private var yearIndex = 0
    private var monthIndex = 0
    private var dayIndex = 0


    @SuppressLint("RtlHardcoded")
    fun build(): LunarDatePickerDialog{
        // mView is lateinit, so this first-call branch must have run before initView can read it.
        if (null == dialog) {
            val inflater = LayoutInflater.from(context)
            mView = inflater.inflate(R.layout.dialog_date_picker_lunar, null)
            dialog = Dialog(context, R.style.AlertDialogStyle)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(true)
            //设置无标题
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            //设置内容
            dialog!!.setContentView(mView)

            //获得dialog的window窗口
            val window = dialog!!.window

            //设置window宽度为全屏
            window!!.setGravity(Gravity.BOTTOM) //设置dialog在屏幕底部
            val layoutParams = window.attributes
            //通过WindowManager获取
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            layoutParams.width =  outMetrics.widthPixels //设置宽度
            window.attributes = layoutParams
        }

        // Expects a four-digit year at characters 0-3, the month at 5-6 and the day at 8-9, with
        // any separators, e.g. yyyy-MM-dd. The month is reduced by one for Calendar's zero-based
        // field. A parse failure is only logged, and the fields not yet set keep their
        // current-time values.
        if (!date.isNullOrBlank()) {
            try {
                mCalendar[Calendar.YEAR] = date.substring(0, 4).toInt()
                mCalendar[Calendar.MONTH] = date.substring(5, 7).toInt() - 1
                mCalendar[Calendar.DAY_OF_MONTH] = date.substring(8, 10).toInt()
            } catch (e: java.lang.Exception) {
                XLog.e("--------->$e")
            }

        }

        // Order matters: views are bound before switchLunar touches them, and switchLunar(false)
        // shows the solar panel and installs its confirm handler before the wheels are filled.
        initView()

        resetData()

        switchLunar(false)

        initSolar()

        initLunar()

        return this
    }

    private fun initView() {

        lSolar = mView.findViewById(R.id.lSolar)
        lLunar = mView.findViewById(R.id.lLunar)

        wvYear = mView.findViewById(R.id.wvYear)
        wvMonth = mView.findViewById(R.id.wvMonth)
        wvDay = mView.findViewById(R.id.wvDay)

        wvYearLunar = mView.findViewById(R.id.wvYearLunar)
        wvMonthLunar = mView.findViewById(R.id.wvMonthLunar)
        wvDayLunar = mView.findViewById(R.id.wvDayLunar)

        confirmBtn = mView.findViewById(R.id.confirmBtn)
        cancelBtn = mView.findViewById(R.id.cancelBtn)
        cbLunar = mView.findViewById(R.id.cbLunar)

        // Toggling shows the other panel and replaces the confirm handler, so confirm always reads
        // the visible wheel set.
        cbLunar.setOnCheckedChangeListener { buttonView, isChecked ->
            switchLunar(isChecked)
        }
    }


    /**
     * 初始化公历
     * 日期数据监听器，用于统计最大天数，动态调整天数（2月最大28天等等）
     */
    private fun initSolar() {

        // The solar year wheel spans only this year and next, so it has two entries, and each
        // index is an offset from curYear.
        val curYear = Calendar.getInstance()[Calendar.YEAR]
        val maxYear = curYear + 1

        yearData.clear()
        monthData.clear()
        dayData.clear()

        // 年份数据
        for (i in curYear..maxYear) {
            yearData.add("$i")
        }

        for (i in 1..12) {
            monthData.add("${i}月")
        }

        // The day list length follows mCalendar's month, e.g. 29 entries for February in a leap
        // year.
        val maxDays: Int = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1..maxDays) {
            dayData.add("${i}日")
        }

        wvYear.entries = yearData
        wvMonth.entries = monthData
        wvDay.entries = dayData

        yearIndex = mCalendar[Calendar.YEAR] - curYear
        monthIndex = mCalendar[Calendar.MONTH]
        dayIndex = mCalendar[Calendar.DAY_OF_MONTH] - 1

        wvYear.currentIndex = yearIndex
        wvMonth.currentIndex = monthIndex
        wvDay.currentIndex = dayIndex

        // The year is parsed from the first four characters of its label. The day list is rebuilt,
        // so switching year while February is selected moves between 28 and 29 entries.
        wvYear.setOnWheelChangedListener { _, _, newIndex ->
            yearIndex = newIndex
            val year = wvYear.currentItem.toString()
            val y = year.substring(0,4)
            val m = wvMonth.currentItem.toString().replace("月","")
            if (isInteger(y) && isInteger(m)) {
                updateDayData(y.toInt(),m.toInt(),true)
            }

        }
        wvMonth.setOnWheelChangedListener { _,_, newIndex ->
            monthIndex = newIndex
            val year = wvYear.currentItem.toString()
            val y = year.substring(0,4)
            val m = wvMonth.currentItem.toString().replace("月","")
            if (isInteger(y) && isInteger(m)) {
                updateDayData(y.toInt(),m.toInt())
            }
        }
        // The day wheel only records its index; confirm reads its currentItem directly.
        wvDay.setOnWheelChangedListener { _, _, newIndex ->
            dayIndex = newIndex
        }

        cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateDayData(year: Int,month: Int,isYearWv: Boolean = false) {

        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month -1
        dayData.clear()
        val maxDays: Int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1..maxDays) {
            dayData.add("${i}日")
        }
        wvDay.entries = dayData
    }

    /**
     * Does nothing until build() has created the dialog.
     */
    fun show() {
        if (null != dialog)
            dialog!!.show()
    }
    /**
     * 初始化农历
     */
    @SuppressLint("SetTextI18n")
    private fun initLunar() {
        // The lunar wheels start from the lunar year of today but end at the solar year plus one.
        // Before lunar new year, in January, the lunar year is the solar year minus one, so the
        // year wheel gets three entries instead of two.
        lunar = Lunar(mCalendar.time)

        val year = Calendar.getInstance()
        val curYear = Lunar(year.time).year

        val maxYear = year.get(Calendar.YEAR) + 1

        yearDataLunar.clear()
        monthDataLunar.clear()
        dayDataLunar.clear()

        // 年份数据
        for (i in curYear..maxYear) {
            val calendar = Calendar.getInstance()
            // Each label is built from the lunar date of July 1 of year i, which always lies in lunar year i.
            calendar[i, 6, 1, 0, 0] = 0
            val date: Date = calendar.time
            val yearInGanZhi = Lunar(date).yearInGanZhi
            // The label is the year number followed by its GanZhi name in parentheses; listeners
            // recover the year with the first four characters.
            val s = "$i(${yearInGanZhi}年)"
            yearDataLunar.add(s)
        }

        // The filter keeps only months whose year equals the selected lunar year, giving 12
        // entries, or 13 when the year has a leap month.
        lunarYear = LunarYear.fromYear(lunar.year)
        val months = lunarYear.months
        lunarMonths = months.filter {
            it.year == lunar.year

        }.toMutableList()
        for (month in lunarMonths) {
            // abs turns a negative leap-month number into an index into LunarUtil.MONTH, and the 闰
            // prefix marks the leap month.
            val m = (if (month.isLeap) "闰" else "") + LunarUtil.MONTH[abs(month.month)] + "月"
            monthDataLunar.add(m)
        }

        // getMonth takes the signed month number, so a leap month gets its own length.
        val maxDays = lunarYear.getMonth(lunar.month).dayCount
        for (i in 1..maxDays) {
            val dl = LunarUtils.getDayStr(i)
            dayDataLunar.add(dl)
        }

        wvYearLunar.entries = yearDataLunar
        wvMonthLunar.entries = monthDataLunar
        wvDayLunar.entries = dayDataLunar


        wvYearLunar.currentIndex = lunar.year - curYear

        // Leap months have a negative month number and sit right after their ordinary month, so
        // every month after a leap month is one position later.
        val index = lunarMonths.indexOfFirst { it.month == lunar.month }

        // Matching on the signed month number tells a leap month from the ordinary month of the
        // same number.
        wvMonthLunar.currentIndex = index

        wvDayLunar.currentIndex = lunar.day - 1

        // The month number is still taken from the old year's lunarMonths; updateLunarDayData with
        // the year flag then rebuilds the month list for the new year.
        wvYearLunar.setOnWheelChangedListener { _, _, _ ->
            val year = wvYearLunar.currentItem.subSequence(0, 4).toString()
            val month = lunarMonths[wvMonthLunar.currentIndex].month
            val day = wvDayLunar.currentIndex + 1
            if (isInteger(year)) {
                updateLunarDayData(year.toInt(), month, day,true)
            }
        }

        // The year is unchanged here, so only the day list is rebuilt for the newly selected
        // month.
        wvMonthLunar.setOnWheelChangedListener { _, _, index ->
            val year = wvYearLunar.currentItem.subSequence(0, 4).toString()
            val month = lunarMonths[index].month
            val day = wvDayLunar.currentIndex + 1
            if (isInteger(year)) {
                updateLunarDayData(year.toInt(), month, day)
            }
        }
        cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLunarDayData(year: Int, month: Int,day: Int,isYearWheel: Boolean = false) {
        if (isYearWheel) {
            lunarYear = LunarYear.fromYear(year)
            val months = lunarYear.months
            lunarMonths = months.filter {
                it.year == year

            }.toMutableList()

            val finalDay = if (lunarYear.getMonth(abs(month)).dayCount < day) {
                1
            }else {
                day
            }

            lunar = Lunar(year,abs(month), finalDay)

            monthDataLunar.clear()
            for (m in lunarMonths) {
                val str = (if (m.isLeap) "闰" else "") + LunarUtil.MONTH[abs(m.month)] + "月"
                monthDataLunar.add(str)
            }
            wvMonthLunar.entries = monthDataLunar

            // Re-selects the month by matching lunar.month in the freshly built list, since
            // positions can shift between years with and without a leap month.
            val index = lunarMonths.indexOfFirst { it.month == lunar.month }
            wvMonthLunar.currentIndex = index
        }else {
            val finalDay = if (lunarYear.getMonth(month).dayCount < day) {
                1
            }else {
                day
            }
            lunar = Lunar(year,month, finalDay)
        }
        dayDataLunar.clear()
        // Both branches rebuild the day list from lunar.month and restore the day index from
        // lunar.day.
        val maxDays = lunarYear.getMonth(lunar.month).dayCount
        for (i in 1..maxDays) {
            val dl = LunarUtils.getDayStr(i)
            dayDataLunar.add(dl)
        }
        wvDayLunar.entries = dayDataLunar

        wvDayLunar.currentIndex = lunar.day - 1
    }

    /**
     * Empties all six backing lists. initSolar and initLunar also clear their own lists before
     * refilling them.
     */
    private fun resetData() {
        yearData.clear()
        monthData.clear()
        dayData.clear()
        yearDataLunar.clear()
        monthDataLunar.clear()
        dayDataLunar.clear()
    }

    /**
     * Accepts an optional leading + or - followed by digits only, so "12" passes and "12月" fails.
     */
    fun isInteger(str: String): Boolean {
        val pattern: Pattern = Pattern.compile("^[-\\+]?[\\d]*$")
        return pattern.matcher(str).matches()
    }

    private fun switchLunar(isLunar: Boolean = false) {
        if (isLunar) {
            lSolar.visibility = View.GONE
            lLunar.visibility = View.VISIBLE
            confirmBtn.setOnClickListener {
                // The year comes from the first four characters of the lunar year label.
                val year = wvYearLunar.currentItem.subSequence(0, 4).toString().toInt()
                val month = lunarMonths[wvMonthLunar.currentIndex].month
                val day = wvDayLunar.currentIndex + 1
                // Built from the signed month number so a leap month converts to the right solar
                // date.
                lunar = Lunar(year,month,day)
                val solar = lunar.solar
                // Both times sit at midnight, so today is accepted and any earlier day is
                // rejected.
                val selectTime = Calendar.getInstance()
                selectTime[solar.year, solar.month - 1, solar.day, 0, 0] = 0
                val currentTime = Calendar.getInstance()
                currentTime[Calendar.HOUR_OF_DAY] = 0
                currentTime[Calendar.MINUTE] = 0
                currentTime[Calendar.SECOND] = 0
                currentTime[Calendar.MILLISECOND] = 0
                if (selectTime.timeInMillis < currentTime.timeInMillis) {
                    Toast.makeText(context, "不能选择过去的日期", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                dialog?.dismiss()
                // Month and day are zero-padded, e.g. 3 becomes "03". The last argument joins the
                // three lunar wheel labels.
                onChange?.invoke(
                    solar.year.toString(), if (solar.month < 10) "0" + solar.month else solar.month.toString(),
                    if (solar.day < 10) "0" + solar.day else solar.day.toString(), "${wvYearLunar.currentItem}${wvMonthLunar.currentItem}${wvDayLunar.currentItem}"
                )

            }
        } else {
            lLunar.visibility = View.GONE
            lSolar.visibility = View.VISIBLE
            confirmBtn.setOnClickListener {
                val year = wvYear.currentItem.toString().replace("年", "")
                val month = wvMonth.currentItem.toString().replace("月", "")
                val day = wvDay.currentItem.toString().replace("日", "")
                val selectTime = Calendar.getInstance()
                // The month is converted to Calendar's zero-based field; seconds are set to zero
                // by the assignment.
                selectTime[year.toInt(), month.toInt() - 1, day.toInt(), 0, 0] = 0
                val currentTime = Calendar.getInstance()
                currentTime[Calendar.HOUR_OF_DAY] = 0
                currentTime[Calendar.MINUTE] = 0
                currentTime[Calendar.SECOND] = 0
                currentTime[Calendar.MILLISECOND] = 0
                if (selectTime.timeInMillis < currentTime.timeInMillis) {
                    Toast.makeText(context, "不能选择过去的日期", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                dialog?.dismiss()
                // Padding is decided by string length, and the lunar label argument is empty in
                // solar mode.
                onChange?.invoke(
                    year,
                    if (month.length < 2) "0${month}" else month,
                    if (day.length < 2) "0${day}" else day, ""
                )
            }
        }
    }
}
