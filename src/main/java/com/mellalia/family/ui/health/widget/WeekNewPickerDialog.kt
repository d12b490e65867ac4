/*
 * Shows a bottom-anchored, full-width, non-cancelable dialog with year, month and week wheels, and
 * passes the chosen week's start and end dates to onChange. build() inflates the layout and sets
 * up the window once, then initView() binds the wheels, fills the year, month and week lists,
 * preselects today and attaches listeners. Year and month listeners store their indices and
 * rebuild the week list for that month. build() must run before show(), setcurrentData(),
 * showYear() or hideYear(), because the wheels are lateinit and only assigned in initView().
 */
package com.mellalia.family.ui.health.widget

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.mellalia.basiclibrary.util.DateUtils
import com.mellalia.basiclibrary.widget.wheelview.WheelView
import com.mellalia.family.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeekNewPickerDialog {

    private val context: Context
    /**
     * Created in the first build() and reused by later calls; show() does nothing while it is
     * still null.
     */
    private var dialog: Dialog? = null

    // 数据展示的对象
    private val yearData: MutableList<String> = mutableListOf()
    private val monthData: MutableList<String> = mutableListOf()
    private val weekData: MutableList<String> = mutableListOf() // 周数据动态更新
    /**
     * Only five labels exist, so the week wheel never offers more than five entries and weekIndex
     * stays within 0..4.
     */
    private var weekNumInChinese: Array<String> = arrayOf(
        "第一周",
        "第二周",
        "第三周",
        "第四周",
        "第五周"
    )
    private lateinit var wvYear: WheelView
    private lateinit var wvMonth: WheelView
    private lateinit var wvWeek: WheelView

    private lateinit var confirmBtn: TextView
    private lateinit var cancleBtn: TextView

    private lateinit var mView: View
    var showyear: Boolean = false

    /**
     * Zero-based positions in yearData, monthData and weekData, set by the wheel listeners and
     * read when confirm is pressed.
     */
    private var yearIndex: Int = 0
    private var monthIndex: Int = 0
    private var weekIndex: Int = 0

    var onChange: ((startDate: String, endDate: String, year: Int, month: Int, weekNum: String) -> Unit)? =
        null

    constructor(
        context: Context,
        showyear: Boolean = false,
        onChange: ((startDate: String, endDate: String, year: Int, month: Int, weekNum: String) -> Unit)? = null
    ) {
        this.context = context
        this.showyear = showyear
        this.onChange = onChange
    }

    /**
     * If the current year is Y, year Y-10 maps to index 0 and Y to index 10. Month 1..12 maps to
     * 0..11. The week list is rebuilt before the week index is set, so the index refers to that
     * month's entries.
     */
    fun setcurrentData(year: Int, month: Int, weekNum: Int, showyear: Boolean) {
        wvYear.visibility = if (showyear) View.VISIBLE else View.GONE
        val calendar = Calendar.getInstance()
        wvYear.setCurrentIndex(year - (calendar.get(Calendar.YEAR) - range))
        wvMonth.setCurrentIndex(month - 1)
        updateWeekData(year, month)
        wvWeek.setCurrentIndex(weekNum - 1)
    }

    fun showYear() {
        wvYear.visibility = View.VISIBLE
    }

    fun hideYear() {
        wvYear.visibility = View.GONE
    }

    /**
     * 初始化构造器
     */
    fun build(): WeekNewPickerDialog {
        // initView() runs on every build() call, so building again resets the lists and selection
        // to today.
        if (dialog == null) {
            val inflater = LayoutInflater.from(context)
            mView = inflater.inflate(R.layout.dialog_new_week_picker, null)
            dialog = Dialog(context, R.style.AlertDialogStyle)
            dialog!!.setCancelable(false)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setContentView(mView)

            val window = dialog!!.window!!
            window.setGravity(Gravity.BOTTOM)

            val lp: WindowManager.LayoutParams = window.attributes
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val dm = DisplayMetrics()

            // The window width becomes the display width in pixels, so the dialog spans the
            // screen.
            wm.defaultDisplay.getMetrics(dm)

            val w: Int = dm.widthPixels
            lp.width = w
            window.attributes = lp
        }

        initView()
        return this
    }

    private fun initView() {
        wvYear = mView.findViewById(R.id.wvYear)
        wvYear.visibility = if (showyear) View.VISIBLE else View.GONE
        wvMonth = mView.findViewById(R.id.wvMonth)
        wvWeek = mView.findViewById(R.id.wvWeek)
        confirmBtn = mView.findViewById(R.id.confirmBtn)
        cancleBtn = mView.findViewById(R.id.cancelBtn)

        // 获取当前日期
        val calendar = Calendar.getInstance()
        // With Monday as the first day, WEEK_OF_MONTH and its actual maximum count Monday-based
        // weeks.
        calendar.firstDayOfWeek = Calendar.MONDAY
        val currentYear = calendar.get(Calendar.YEAR)
        yearData.clear()
        monthData.clear()
        weekData.clear()
        // 动态生成年份数据（前10年 + 当前年）
        for (year in (currentYear - range)..currentYear) yearData.add("${year}年")

        // 生成月份数据（1-12月）
        for (month in 1..12) monthData.add("$month" + "月")

        // 初始化周数据
        val maxWeeks = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH)
        // A month can span six partial weeks, but the check i < 6 drops the sixth because there is
        // no sixth label.
        for (i in 1..maxWeeks) {
            if (i < 6) weekData.add(weekNumInChinese[i - 1])
        }

        // 设置目前的数据出来
        wvYear.setEntries(yearData)
        wvMonth.setEntries(monthData)
        wvWeek.setEntries(weekData)

        yearIndex = yearData.size - 1
        // Calendar.MONTH is zero-based, so it matches the month wheel index directly.
        monthIndex = calendar.get(Calendar.MONTH)
        // WEEK_OF_MONTH is 1-based and the wheel index is 0-based; a sixth week stays on the last
        // of the five entries.
        weekIndex = (calendar.get(Calendar.WEEK_OF_MONTH) - 1).coerceAtMost(weekData.size - 1)
        wvYear.setCurrentIndex(yearIndex)
        wvMonth.setCurrentIndex(monthIndex)
        wvWeek.setCurrentIndex(weekIndex)

        // 监听器, 监听时同时更新周数据
        wvYear.setOnWheelChangedListener { _, _, newValue ->
            yearIndex = newValue
            // Stripping the 年 and 月 suffixes turns the labels back into numbers, for example "3月"
            // becomes 3.
            updateWeekData(
                yearData[yearIndex].replace("年", "").toInt(),
                monthData[monthIndex].replace("月", "").toInt()
            )
        }

        wvMonth.setOnWheelChangedListener { _, _, newValue ->
            monthIndex = newValue
            updateWeekData(
                yearData[yearIndex].replace("年", "").toInt(),
                monthData[monthIndex].replace("月", "").toInt()
            )
        }

        wvWeek.setOnWheelChangedListener { _, _, newValue ->
            weekIndex = newValue
        }

        confirmBtn.setOnClickListener {
            dialog?.dismiss()
            val year = yearData[yearIndex].replace("年", "").toInt()
            val month = monthData[monthIndex].replace("月", "").toInt()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // weekIndex + 1 converts the zero-based wheel position back into the one-based week
            // number that DateUtils takes.
            var startDate = DateUtils.getStartDayOfWeekNo(year, month, weekIndex + 1)
            var endDate = DateUtils.getEndDayOfWeekNo(year, month, weekIndex + 1)
            onChange?.invoke(
                sdf.format(startDate),
                sdf.format(endDate),
                year,
                month,
                weekNumInChinese[weekIndex]
            )
        }
        cancleBtn.setOnClickListener { dialog?.dismiss() }

    }

    private fun updateWeekData(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        // Setting day 1 first means a day such as the 31st cannot roll into the next month when a
        // shorter month is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.firstDayOfWeek = Calendar.MONDAY

        weekData.clear()
        val maxWeeks = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH)
        for (i in 1..maxWeeks) {
            if (i < 6) weekData.add(weekNumInChinese[i - 1])
        }

        // 更新 WheelView 数据
        wvWeek.setEntries(weekData)
    }

    fun show() {
        dialog?.show()
    }

}
