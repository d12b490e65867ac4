/*
 * Shows a heart-rate screen with four period tabs: day, week, month and year. A tab change or a
 * prev/next arrow tap does three things: it moves or reads the period held in
 * healthDetailDateUtil, asks HealthViewModel for that period's data, and observes the result. On
 * success, the maximum and average are written into the aa and bb views, and the matching refresh
 * method draws the series on HeartRateLineView. changeMode runs after each move and rebuilds the
 * date title and time label from the same util, so the util and the position field together are
 * the screen's only navigation state.
 */
package com.mellalia.family.ui.health

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import androidx.activity.viewModels
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.bean.HealthWeek
import com.mellalia.basiclibrary.api.bean.HealthyYear
import com.mellalia.basiclibrary.api.bean.HrrestHoure
import com.mellalia.family.databinding.HealthDetailHrActivityBinding
import com.mellalia.family.ui.health.widget.HealthDetailDateUtil
import com.mellalia.family.ui.health.widget.HealthDetailNavBar
import com.mellalia.family.ui.health.widget.heartrate.HeartRateLineView
import com.mellalia.family.vm.HealthViewModel

class HealthHeartActivity : BasicActivity<HealthDetailHrActivityBinding>() {

    /**
     * Created lazily by the activity-ktx viewModels delegate and scoped to this activity, so every
     * request in the handlers goes through the same HealthViewModel instance.
     */
    private val mViewModel by viewModels<HealthViewModel>()

    /**
     * Assigned in basicInit before changeMode or any listener runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var healthDetailDateUtil: HealthDetailDateUtil

    /**
     * Selected tab: 0 is day, 1 is week, 2 is month and 3 is year, matching the prev/next and tab
     * branches. The click handlers, changeMode and onResume all branch on it, so it must be
     * updated before changeMode is called.
     */
    private var position: Int = 0   //默认为日
    /**
     * Time-of-day passed in through the "time" intent extra, or empty when absent. getLastTime
     * turns it into the hour label, and refreshHours uses that label to choose the preselected
     * point.
     */
    private var lastTime = ""
    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun bindingView(): HealthDetailHrActivityBinding =
        HealthDetailHrActivityBinding.inflate(layoutInflater)

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("心率数据")
        // A missing intent or extra both leave lastTime empty, which makes getLastTime fall back
        // to dateTime().
        lastTime = intent?.getStringExtra("time") ?: ""
        healthDetailDateUtil = HealthDetailDateUtil()
        position = 0
        // Fills the title and time label for the day tab before any data arrives; this depends on
        // healthDetailDateUtil being constructed on the line above.
        changeMode()

        // Steps the current period back by one unit of the selected tab, shows a provisional
        // title, requests the new period's data and finally calls changeMode.
        binding.mPrevImg.setOnClickListener {
            when (position) {

                0 -> {
                    // prevDay is expected to be a dash-separated string with at least three parts;
                    // fewer parts make the indexing below throw IndexOutOfBoundsException.
                    val prev = healthDetailDateUtil.prevDay.split("-")
                    binding.mDateTv.text = prev[0] + "年" + prev[1] + "月" + prev[2] + "日"
                    //心率数据
                    mViewModel.getHrrestHoure(healthDetailDateUtil.day, "").observe(this@HealthHeartActivity) { resultUtil ->
                        if (resultUtil.isSuccessful) {
                            val healthDetailDataBean = resultUtil.entry
                            healthDetailDataBean?.let { dataBean ->

                                binding.bb.text = getFontStlyBotton("${dataBean.hrrestAnalyze.maxHrrest}")
                                binding.aa.text = getFontStlyBotton("${dataBean.hrrestAnalyze.avgHrrest}")
                                refreshHours(dataBean)
                            }
                        }
                    }
                }
                1 -> {
                    // The !! on startDate and endDate throws a NullPointerException if the util
                    // returns a week without both bounds.
                    val week = healthDetailDateUtil.prevWeek
                    val start = week.startDate!!.split("-")
                    val end = week.endDate!!.split("-")
                    binding.mDateTv.text = start[0] + "年" + start[1] + "月" + start[2] + "日" + " - " + end[0] + "年" + end[1] + "月" + end[2] + "日"

                    mViewModel.getHealthyByTimeSp(week.startDate!!, week.endDate!!).observe(this@HealthHeartActivity) { resultUtil ->
                        if (resultUtil.isSuccessful) {
                            val weeklyData = resultUtil.entry
                            weeklyData?.let { weeklyBean ->

                                binding.bb.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.maxHrrest}")
                                binding.aa.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.avgHrrest}")
                                refreshWeekly(weeklyBean)
                            }
                        }
                    }
                }
                2 -> {
                    val month = healthDetailDateUtil.prevMonth
                    // The title is taken from the util's year and month fields as read after
                    // prevMonth, not from the returned range.
                    binding.mDateTv.text = healthDetailDateUtil.year + "年" + healthDetailDateUtil.month + "月"
                    //获取月数据
                    mViewModel.getHealthyByTimeSp(month.startDate!!, month.endDate!!)
                        .observe(this@HealthHeartActivity) { resultUtil ->
                            if (resultUtil.isSuccessful) {
                                val weeklyData = resultUtil.entry
                                weeklyData?.let { weeklyBean ->

                                    binding.bb.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.maxHrrest}")
                                    binding.aa.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.avgHrrest}")
                                    refreshWeekly(weeklyBean)
                                }
                            }
                        }
                }
                3 -> {
                    // The title uses the string returned by prevYear, while the request below
                    // reads the util's year field.
                    binding.mDateTv.text = healthDetailDateUtil.prevYear + "年"
                    // 获得年数据
                    mViewModel.getHealthyYear(healthDetailDateUtil.year).observe(this@HealthHeartActivity) { resultUtil ->
                        if (resultUtil.isSuccessful) {
                            val yearData = resultUtil.entry
                            yearData?.let { yearBean ->
                                binding.aa.text = getFontStlyBotton("${yearBean.hrrestAnalyzeList?.avgHrrest}")
                                binding.bb.text = getFontStlyBotton("${yearBean.hrrestAnalyzeList?.maxHrrest}")
                                refreshYear(yearBean)
                            }
                        }
                    }
                }
            }

            // changeMode reads the period back from healthDetailDateUtil, so it must run after
            // prevDay, prevWeek, prevMonth or prevYear has been called. Its title replaces the
            // one set in the branch, with toInt() dropping leading zeros.
            changeMode()
        }

        // Mirrors the prev handler branch by branch, using nextDay, nextWeek, nextMonth and
        // nextYear, and ends with the same changeMode call.
        binding.mNextImg.setOnClickListener {
            when (position) {
                0 -> {
                    val next = healthDetailDateUtil.nextDay.split("-")
                    binding.mDateTv.text = next[0] + "年" + next[1] + "月" + next[2] + "日"
                    //心率数据
                    mViewModel.getHrrestHoure(healthDetailDateUtil.day, "").observe(this@HealthHeartActivity) { resultUtil ->
                        if (resultUtil.isSuccessful) {
                            val healthDetailDataBean = resultUtil.entry
                            healthDetailDataBean?.let { dataBean ->
                                binding.bb.text = getFontStlyBotton("${dataBean.hrrestAnalyze.maxHrrest}")
                                binding.aa.text = getFontStlyBotton("${dataBean.hrrestAnalyze.avgHrrest}")
                                refreshHours(dataBean)
                            }
                        }
                    }
                }
                1 -> {
                    val week = healthDetailDateUtil.nextWeek
                    val start = week.startDate!!.split("-")
                    val end = week.endDate!!.split("-")
                    binding.mDateTv.text = start[0] + "年" + start[1] + "月" + start[2] + "日" + " - " + end[0] + "年" + end[1] + "月" + end[2] + "日"

                    mViewModel.getHealthyByTimeSp(week.startDate!!, week.endDate!!).observe(this@HealthHeartActivity) { resultUtil ->
                        if (resultUtil.isSuccessful) {
                            val weeklyData = resultUtil.entry
                            weeklyData?.let { weeklyBean ->
                                binding.bb.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.maxHrrest}")
                                binding.aa.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.avgHrrest}")
                                refreshWeekly(weeklyBean)
                            }
                        }
                    }
                }
                2 -> {
                    val month = healthDetailDateUtil.nextMonth
                    binding.mDateTv.text = healthDetailDateUtil.year + "年" + healthDetailDateUtil.month + "月"
                    //获取月数据
                    mViewModel.getHealthyByTimeSp(month.startDate!!, month.endDate!!).observe(this@HealthHeartActivity) { resultUtil ->
                        if (resultUtil.isSuccessful) {
                            val weeklyData = resultUtil.entry
                            weeklyData?.let { weeklyBean ->
                                binding.bb.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.maxHrrest}")
                                binding.aa.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.avgHrrest}")
                                refreshWeekly(weeklyBean)
                            }
                        }
                    }
                }
                3 -> {
                    binding.mDateTv.text = healthDetailDateUtil.nextYear + "年"
                    // 获得年数据
                    mViewModel.getHealthyYear(healthDetailDateUtil.year).observe(this@HealthHeartActivity) { resultUtil ->
                        if (resultUtil.isSuccessful) {
                            val yearData = resultUtil.entry
                            yearData?.let { yearBean ->
                                binding.aa.text = getFontStlyBotton("${yearBean.hrrestAnalyzeList?.avgHrrest}")
                                binding.bb.text = getFontStlyBotton("${yearBean.hrrestAnalyzeList?.maxHrrest}")
                                refreshYear(yearBean)
                            }
                        }
                    }
                }
            }

            changeMode()
        }

        // Tab 0 starts selected. Each selection loads the period that the util currently holds,
        // reading day, week, month_2 or year without moving it.
        binding.mHealthDetailNavBar.setFirstSelectedPosition(0).setTabSelectedListener(object : HealthDetailNavBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                // The parameter shadows the field, so the qualified this@HealthHeartActivity is
                // needed to store the tab. changeMode reads the stored value, so this assignment
                // must come first.
                this@HealthHeartActivity.position = position
                changeMode()
                when (position) {
                    0 -> {
                        //今日数据
                        val currentTime = healthDetailDateUtil.day
                        Log.d("***", "---currentTime=$currentTime")
                        // On this path the current day is passed as both arguments, whereas the
                        // arrow handlers and onResume pass an empty second argument.
                        mViewModel.getHrrestHoure(currentTime, currentTime).observe(this@HealthHeartActivity) { resultUtil ->
                            if (resultUtil.isSuccessful) {
                                val hotData = resultUtil.entry
                                hotData?.let { hotBean ->

                                    binding.bb.text = getFontStlyBotton("${hotBean.hrrestAnalyze?.maxHrrest}")
                                    binding.aa.text = getFontStlyBotton("${hotBean.hrrestAnalyze?.avgHrrest}")
                                    refreshHours(hotBean)
                                }
                            }
                        }
                    }
                    1 -> {
                        //本周数据
                        val current = healthDetailDateUtil.week
                        mViewModel.getHealthyByTimeSp(current.startDate!!, current.endDate!!).observe(this@HealthHeartActivity) { resultUtil ->
                            if (resultUtil.isSuccessful) {
                                val weeklyData = resultUtil.entry
                                weeklyData?.let { weeklyBean ->

                                    binding.bb.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.maxHrrest}")
                                    binding.aa.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.avgHrrest}")
                                    refreshWeekly(weeklyBean)
                                }
                            }
                        }
                    }
                    2 -> {
                        //获取月数据
                        val current = healthDetailDateUtil.month_2
                        mViewModel.getHealthyByTimeSp(current.startDate!!, current.endDate!!).observe(this@HealthHeartActivity) { resultUtil ->
                            if (resultUtil.isSuccessful) {
                                val weeklyData = resultUtil.entry
                                weeklyData?.let { weeklyBean ->

                                    binding.bb.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.maxHrrest}")
                                    binding.aa.text = getFontStlyBotton("${weeklyBean.hrrestAnalyze?.avgHrrest}")
                                    refreshWeekly(weeklyBean)
                                }
                            }
                        }
                    }
                    3 -> {
                        //获得今年的数据
                        val currentYear = healthDetailDateUtil.year
                        Log.d("***", "---currentYear=$currentYear")
                        mViewModel.getHealthyYear(currentYear).observe(this@HealthHeartActivity) { resultUtil ->
                            if (resultUtil.isSuccessful) {
                                val yearData = resultUtil.entry
                                yearData?.let { yearBean ->

                                    binding.aa.text = getFontStlyBotton("${yearBean.hrrestAnalyzeList?.avgHrrest}")
                                    binding.bb.text = getFontStlyBotton("${yearBean.hrrestAnalyzeList?.maxHrrest}")
                                    refreshYear(yearBean)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * super.onResume must be called first, as Android requires for lifecycle overrides.
     */
    override fun onResume() {
        super.onResume()
        // A resume on the day tab (position 0) reloads the day chart from healthDetailDateUtil.day.
        if (position == 0) mViewModel.getHrrestHoure(healthDetailDateUtil.day, "").observe(this@HealthHeartActivity) { resultUtil ->
            if (resultUtil.isSuccessful) {
                val healthDetailDataBean = resultUtil.entry
                healthDetailDataBean?.let { dataBean ->
                    binding.bb.text = getFontStlyBotton("${dataBean.hrrestAnalyze?.maxHrrest}")
                    binding.aa.text = getFontStlyBotton("${dataBean.hrrestAnalyze?.avgHrrest}")
                    refreshHours(dataBean)
                }
            }
        }
    }


    /**
     * Turns a week or month result into three parallel lists: maxima, minima and date strings. It
     * then draws them, preselects the point for the current day and wires taps to the value and
     * time labels.
     */
    private fun refreshWeekly(step: HealthWeek?) {
        val type = HeartRateLineView.TYPE_BO_WEEK
        // A null list gives an empty one. The !!
        // throws on any entry lacking max, min or date.
        val listMax: ArrayList<Int> = step?.hrrestList?.map {
            it.max!!
        }?.toCollection(ArrayList()) ?: ArrayList()
        val listMin: ArrayList<Int> = step?.hrrestList?.map {
            it.min!!
        }?.toCollection(ArrayList()) ?: ArrayList()
        val listData: ArrayList<String> = step?.hrrestList?.map {
            it.date!!
        }?.toCollection(ArrayList()) ?: ArrayList()
        Log.e("***", "====》refreshHours" + listMax.size + "----" + listMax)

        var startDate: String = ""
        // The chart mode is chosen by point count. With seven or fewer points, for example a week,
        // it uses TYPE_HR_WEEK and an empty start date. With more, for example 30 points for a
        // month, it uses TYPE_HR_MONTH and passes month_2.endDate as the start date.
        var moduleType: Int =
                if (listMax.size > 7) {

                    startDate = healthDetailDateUtil.month_2.endDate!!
                    HeartRateLineView.TYPE_HR_MONTH
                } else {
                    HeartRateLineView.TYPE_HR_WEEK
                }

        // Preselect the point whose date equals the day string exactly. With no match the first
        // point is shown; empty lists show no value.
        var currentDefault = getListPosition(healthDetailDateUtil.day, listData)
        if (currentDefault == -1) {
            currentDefault = 0
        }

        XLog.e("夕：" + listMax + "|" + listMin + "|" + listData + "|" + startDate + "|" + currentDefault);
        // An empty result clears the label instead of indexing, because currentDefault is 0 even
        // when there are no points.
        binding.mCurrentValueTv.text = if (listMax.isEmpty()) "" else (getFontStlyTop((listMax[currentDefault]).toString(), (listMin[currentDefault]).toString()))

        // The tap index is used on all three lists. They have equal sizes because they are mapped
        // from the same hrrestList.
        binding.mLineCharView.setData(listMax, listMin).setOnItemClickListener(object : HeartRateLineView.OnItemClickListener {
            override fun onClick(clickIndex: Int) {
                var time = listData[clickIndex].toString().split("-")
                // toInt drops leading zeros. Parts "x", "05", "07" give 5月7日. A date string with
                // fewer than three parts throws here.
                binding.mTimeTv.text = time[1].toInt().toString() + "月" + time[2].toInt().toString() + "日"
                binding.mCurrentValueTv.text = (getFontStlyTop((listMax[clickIndex]).toString(), (listMin[clickIndex]).toString()))
            }
        }).setType(moduleType, startDate).refresh(currentDefault)
    }

    /**
     * Builds the day chart from hourly entries. Its labels are the raw time strings, so a tap
     * shows the entry's time as received.
     */
    private fun refreshHours(step: HrrestHoure?) {
        // As in refreshWeekly, a null healthyAnalyze gives empty lists; each entry needs max, min
        // and time set.
        val listMax: ArrayList<Int> = step?.healthyAnalyze?.map {
            it.max!!
        }?.toCollection(ArrayList()) ?: ArrayList()
        val listMin: ArrayList<Int> = step?.healthyAnalyze?.map {
            it.min!!
        }?.toCollection(ArrayList()) ?: ArrayList()
        val listData: ArrayList<String> = step?.healthyAnalyze?.map {
            it.time!!
        }?.toCollection(ArrayList()) ?: ArrayList()

        // The hour label from getLastTime is matched exactly against the entry times. For example,
        // lastTime "08:25" becomes "08:00" and selects the entry whose time is "08:00". If nothing
        // matches, the first entry is selected.
        var currentDefault = getListPosition(getLastTime(lastTime), listData)
        if (currentDefault == -1) {
            currentDefault = 0
        }

        binding.mCurrentValueTv.text = if (listMax.isEmpty()) "" else (getFontStlyTop((listMax[currentDefault]).toString(), (listMin[currentDefault]).toString()))

        binding.mLineCharView.setData(listMax, listMin).setOnItemClickListener(object : HeartRateLineView.OnItemClickListener {
            override fun onClick(clickIndex: Int) {

                binding.mCurrentValueTv.text = (getFontStlyTop((listMax[clickIndex]).toString(), (listMin[clickIndex]).toString()))
                // Unlike the week and year charts, the time string is shown without reformatting.
                binding.mTimeTv.text = listData[clickIndex]
            }
        }).setType(HeartRateLineView.TYPE_HR_DAY).refresh(currentDefault)
    }


    /**
     * Builds the twelve-month style year chart. Each entry is keyed by a year-month string, and
     * the current month is preselected.
     */
    private fun refreshYear(step: HealthyYear?) {
        // A null hrrestYearList gives empty lists; each entry needs max, min and date set.
        val listMax: ArrayList<Int> = step?.hrrestYearList?.map {
            it.max!!
        }?.toCollection(ArrayList()) ?: ArrayList()
        val listMin: ArrayList<Int> = step?.hrrestYearList?.map {
            it.min!!
        }?.toCollection(ArrayList()) ?: ArrayList()
        val listData: ArrayList<String> = step?.hrrestYearList?.map {
            it.date!!
        }?.toCollection(ArrayList()) ?: ArrayList()
        Log.e("***", "====》refreshHours" + listMax.size + "----" + listMax)


        // Only the first two dash-separated parts of the current day are joined again. Entries
        // must therefore be written exactly as year-month, with the same zero padding, to be
        // found.
        val dateParts = healthDetailDateUtil.day.split("-")
        var currentDefault = getListPosition(dateParts[0] + "-" + dateParts[1], listData)
        if (currentDefault == -1) {
            currentDefault = 0
        }
        binding.mCurrentValueTv.text = if (listMax.isEmpty()) "" else (getFontStlyTop((listMax[currentDefault]).toString(), (listMin[currentDefault]).toString()))

        binding.mLineCharView.setData(listMax, listMin).setOnItemClickListener(object : HeartRateLineView.OnItemClickListener {
            override fun onClick(clickIndex: Int) {
                var time = listData[clickIndex].toString().split("-")
                // Only the month part is shown, with leading zeros dropped, so "05" becomes 5月.
                binding.mTimeTv.text = time[1].toInt().toString() + "月"
                binding.mCurrentValueTv.text = (getFontStlyTop((listMax[clickIndex]).toString(), (listMin[clickIndex]).toString()))
            }
        }).setType(HeartRateLineView.TYPE_HR_YEAR).refresh(currentDefault)
    }

    /**
     * Returns the hour label for the day tab. An empty input falls back to dateTime(). Otherwise
     * everything after the first colon is replaced with ":00", so "14:35" and "14:35:10" both give
     * "14:00". An input without a colon gets ":00" appended to the whole string.
     */
    fun getLastTime(date: String): String {
        val time: String
        time = if (date.isEmpty()) {
            dateTime();
        } else {
            val timeLast = date.split(":")
            timeLast[0] + ":00"
        }
        return time;

    }

    /**
     * Returns the index of the first element equal to date, or -1 when it is absent. Every caller
     * replaces -1 with 0.
     */
    fun getListPosition(date: String, list: ArrayList<String>): Int {
        var index = -1
        index = list.indexOf(date)
        return index;

    }


    /**
     * Besides returning the styled text, this writes max and min into mTvMaxValue and mTvMinValue.
     * The safe calls let the binding lack those views without failing.
     */
    fun getFontStlyTop(max: String, min: String): Spanned {
        binding.mTvMaxValue?.text = max
        binding.mTvMinValue?.text = min

        // myfont is a non-standard tag, so Html.fromHtml does not style it itself. Its color and
        // size attributes take effect only through the tag handler passed below. The leading <br/>
        // puts a line break before the values.
        val text = "<br/><myfont color='#ff0000' size='68px'>" + max +
                "</myfont><myfont color='#333333' size='30px'>    最高</myfont>" +
                "<myfont color='#333333' size='68px'>     " + min +
                "</myfont><myfont color='#333333' size='30px'>    最低</myfont>"
        // The two-argument-plus-handler fromHtml overload is used so that unknown tags reach
        // HtmlTagHandler, which is given the tag name to look for.
        return Html.fromHtml(text, null, HtmlTagHandler("myfont"))
    }

    /**
     * Returns its argument unchanged. Callers build that argument with string templates, so a null
     * analysis field reaches the view as the text "null".
     */
    fun getFontStlyBotton(max: String): String {
        var size = max.length
        return when (size) {
            else -> max
        }


    }

    /**
     * Rebuilds the date title and the time label from healthDetailDateUtil for the tab in
     * position. It therefore has to run after the util has been moved and after position has been
     * set.
     */
    private fun changeMode() {
        when (position) {
            0 -> {
                val dateParts = healthDetailDateUtil.day.split("-")
                // toInt drops leading zeros from month and day, so parts "x", "03", "09" show as
                // x年3月9日. A non-numeric part throws NumberFormatException.
                binding.mDateTv.text = dateParts[0] + "年" + dateParts[1].toInt() + "月" + dateParts[2].toInt() + "日"
                binding.mTimeTv.text = getLastTime(lastTime)
            }

            1 -> {
                val week = healthDetailDateUtil.week
                val start = week.startDate!!.split("-")
                val end = week.endDate!!.split("-")
                // The week title shows both bounds. The time label below shows the util's current
                // day, because refreshWeekly preselects that day's point.
                binding.mDateTv.text = start[0] + "年" + start[1].toInt().toString() + "月" + start[2].toInt().toString() + "日" + " - " + end[0] + "年" + end[1].toInt().toString() + "月" + end[2].toInt().toString() + "日"
                val time = healthDetailDateUtil.day.split("-")
                binding.mTimeTv.text = time[1].toInt().toString() + "月" + time[2].toInt().toString() + "日"
            }
            2 -> {
                // The month title uses the util's year and month fields as they stand, without the
                // toInt zero-stripping used for the day and week tabs.
                binding.mDateTv.text = healthDetailDateUtil.year + "年" + healthDetailDateUtil.month + "月"
                val time = healthDetailDateUtil.day.split("-")
                binding.mTimeTv.text = time[1].toInt().toString() + "月" + time[2].toInt().toString() + "日"
            }
            3 -> {
                // The year tab shows the year as its title and the util's month as the time label,
                // which matches the point refreshYear preselects.
                binding.mDateTv.text = healthDetailDateUtil.year + "年"
                binding.mTimeTv.text = healthDetailDateUtil.month + "月"
            }
        }
    }


}
