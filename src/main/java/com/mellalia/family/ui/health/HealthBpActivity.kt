/*
 * Shows blood pressure figures for four ranges (day, week, month and year), chosen by a nav bar
 * tab and stepped with previous and next arrows. The selected tab is kept in position, and the
 * date cursor is kept in healthDetailDateUtil. Each arrow click first moves the cursor, then asks
 * HealthViewModel for that range and observes the reply. A successful reply fills four summary
 * labels and passes its point lists to refreshHours, refreshWeekly or refreshYear. Those methods
 * feed BpLineView and choose the point to highlight. changeMode then rebuilds the date and time
 * labels from the cursor, so it has to run after the cursor moves.
 */
package com.mellalia.family.ui.health

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import androidx.activity.viewModels
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.bean.BloodPressHour
import com.mellalia.basiclibrary.api.bean.BloodPressYear
import com.mellalia.basiclibrary.api.bean.HealthWeek
import com.mellalia.family.R
import com.mellalia.family.databinding.HealthDetailBpFragmentBinding
import com.mellalia.family.ui.health.widget.HealthDetailDateUtil
import com.mellalia.family.ui.health.widget.HealthDetailNavBar
import com.mellalia.family.ui.health.widget.bp.BpLineView
import com.mellalia.family.vm.HealthViewModel

/**
 * position takes four values. 0 loads hourly data for one day through getBloodPressHour. 1 and 2
 * load a week range and a month range through getHealthyByTimeSp, read as HealthWeek. 3 loads a
 * year through getBloodPressYear. Every when over position handles only these four values, so any
 * other value does nothing.
 */
class HealthBpActivity : BasicActivity<HealthDetailBpFragmentBinding>() {
    /**
     * This is the date cursor shared by every handler in this class. It is lateinit, so any read
     * before basicInit assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var healthDetailDateUtil: HealthDetailDateUtil
    override fun bindingView(): HealthDetailBpFragmentBinding =
        HealthDetailBpFragmentBinding.inflate(layoutInflater)

    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * activity.
     */
    private val mViewModel by viewModels<HealthViewModel>()
    /**
     * Only the tab listener writes this field, apart from the reset to 0 in basicInit. The arrows,
     * changeMode and onResume read it to pick their branch.
     */
    private var position = 0
    /**
     * Holds the time text from the launching intent. getLastTime trims it to the hour, and the
     * result labels the day view and picks the highlighted hourly point.
     */
    private var lastTime = ""
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("血压数据")
        healthDetailDateUtil = HealthDetailDateUtil()
        // A missing extra leaves lastTime empty, so getLastTime falls back to dateTime().
        lastTime = intent?.getStringExtra("time") ?: ""
        // Starting on the day tab makes changeMode write the labels in day format before any data
        // has arrived.
        position = 0
        // changeMode only writes labels. The first data load for the day tab comes from onResume
        // or from the tab listener.
        changeMode()
        // Previous arrow. Each branch steps the cursor back one unit of the current range, sets a
        // label, starts a request, and then falls through to changeMode.
        binding.mPrevImg.setOnClickListener {
            when (position) {
                0 -> {
                    // prevDay returns a dash-separated string that must have at least three parts,
                    // or the indexing below throws. The request then reads
                    // healthDetailDateUtil.day, so it fetches whatever day the cursor holds after
                    // the step.
                    val s = healthDetailDateUtil.prevDay
                    val split = s.split("-")
                    binding.mDateTv.text = split[0] + "年" + split[1] + "月" + split[2] + "日"
                    // Each click adds an observer, owned by this activity, to whatever LiveData
                    // the view model returns for this day.
                    mViewModel.getBloodPressHour(healthDetailDateUtil.day).observe(this) {
                        // Only a successful reply with a non-null entry updates the screen. A
                        // failed reply leaves the previous numbers in place.
                        if (it.isSuccessful) {
                            // The cast is to a nullable type, so a null entry is skipped by let,
                            // while an entry of another type throws ClassCastException. The four
                            // labels below are bb for systolic max, aa for systolic average, cc
                            // for diastolic average and dd for diastolic max. If an analysis
                            // object is null, the safe call yields null and toString() turns it
                            // into the text "null".
                            val step = it.entry as BloodPressHour?
                            step?.let { mStep ->
                                binding.bb.text =
                                    getFontStlyBotton(mStep.ssPressAnalyzeHour?.maxssPress.toString())
                                binding.aa.text =
                                    getFontStlyBotton(mStep.ssPressAnalyzeHour?.avgssPress.toString())
                                binding.cc.text =
                                    getFontStlyBotton(mStep.szPressAnalyzeHour?.avgszPress.toString())
                                binding.dd.text =
                                    getFontStlyBotton(mStep.szPressAnalyzeHour?.maxszPress.toString())
                                refreshHours(mStep)
                            }
                        }
                    }
                }
                1 -> {
                    val week = healthDetailDateUtil.prevWeek
                    // The !! throws if the start or end date is null. Both dates must also split
                    // into at least three dash parts.
                    val startSplit = week.startDate!!.split("-")
                    val endSplit = week.endDate!!.split("-")
                    binding.mDateTv.text =
                        "${startSplit[0]}年${startSplit[1]}月${startSplit[2]}日 - ${endSplit[0]}年${endSplit[1]}月${endSplit[2]}日"
                    // The week and month tabs share this request and the HealthWeek reply type, so
                    // both are drawn by refreshWeekly.
                    mViewModel.getHealthyByTimeSp(week.startDate!!, week.endDate!!).observe(this) {
                        if (it.isSuccessful) {
                            val mEntry = it.entry as HealthWeek?
                            mEntry?.let { mStep ->
                                binding.bb.text =
                                    getFontStlyBotton(mStep.ssPressAnalyze?.maxssPress.toString())
                                binding.aa.text =
                                    getFontStlyBotton(mStep.ssPressAnalyze?.avgssPress.toString())
                                binding.cc.text =
                                    getFontStlyBotton(mStep.szPressAnalyze?.avgszPress.toString())
                                binding.dd.text =
                                    getFontStlyBotton(mStep.szPressAnalyze?.maxszPress.toString())
                                refreshWeekly(mStep)
                            }
                        }
                    }
                }
                2 -> {
                    // The month object supplies only the request range. The label is built from
                    // the cursor's year and month as they stand after the step.
                    val month = healthDetailDateUtil.prevMonth
                    binding.mDateTv.text = "${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月"
                    mViewModel.getHealthyByTimeSp(month.startDate!!, month.endDate!!).observe(this) {
                        if (it.isSuccessful) {
                            val mEntry = it.entry as HealthWeek?
                            mEntry?.let { mStep ->
                                binding.bb.text =
                                    getFontStlyBotton(mStep.ssPressAnalyze?.maxssPress.toString())
                                binding.aa.text =
                                    getFontStlyBotton(mStep.ssPressAnalyze?.avgssPress.toString())
                                binding.cc.text =
                                    getFontStlyBotton(mStep.szPressAnalyze?.avgszPress.toString())
                                binding.dd.text =
                                    getFontStlyBotton(mStep.szPressAnalyze?.maxszPress.toString())
                                refreshWeekly(mStep)
                            }
                        }
                    }
                }
                3 -> {
                    // The label shows the value that prevYear returns, while the request reads
                    // year afterwards from the cursor.
                    binding.mDateTv.text = "${healthDetailDateUtil.prevYear}年"
                    mViewModel.getBloodPressYear(healthDetailDateUtil.year).observe(this) {
                        if (it.isSuccessful) {
                            val mStep = it.entry as BloodPressYear?
                            mStep?.let { entry ->
                                binding.bb.text =
                                    getFontStlyBotton(entry.ssPressAnalyzeYear?.maxssPress.toString())
                                binding.aa.text =
                                    getFontStlyBotton(entry.ssPressAnalyzeYear?.avgssPress.toString())
                                binding.cc.text =
                                    getFontStlyBotton(entry.szPressAnalyzeYear?.avgszPress.toString())
                                binding.dd.text =
                                    getFontStlyBotton(entry.szPressAnalyzeYear?.maxszPress.toString())
                                refreshYear(entry)
                            }
                        }
                    }
                }
            }
            // This rewrites mDateTv and mTimeTv from the cursor, replacing the label the branch
            // just set. Because changeMode parses each part with toInt, a month part "03" written
            // above as "03" is shown here as "3".
            changeMode()
        }

        // The next arrow mirrors the previous arrow, using nextDay, nextWeek, nextMonth and
        // nextYear. The order is the same: step, label, request, then changeMode.
        binding.mNextImg.setOnClickListener {
            when (position) {
                0 -> {
                    val s = healthDetailDateUtil.nextDay
                    val split = s.split("-")
                    binding.mDateTv.text = split[0] + "年" + split[1] + "月" + split[2] + "日"
                    mViewModel.getBloodPressHour(healthDetailDateUtil.day).observe(this) {
                        if (it.isSuccessful) {
                            val step = it.entry as BloodPressHour?
                            step?.let { mStep ->
                                binding.bb.text =
                                    getFontStlyBotton(mStep.ssPressAnalyzeHour?.maxssPress.toString())
                                binding.aa.text =
                                    getFontStlyBotton(mStep.ssPressAnalyzeHour?.avgssPress.toString())
                                binding.cc.text =
                                    getFontStlyBotton(mStep.szPressAnalyzeHour?.avgszPress.toString())
                                binding.dd.text =
                                    getFontStlyBotton(mStep.szPressAnalyzeHour?.maxszPress.toString())
                                refreshHours(mStep)

                            }
                        }
                    }
                }
                1 -> {
                    // As in the previous-arrow week branch, a null start or end date throws at the
                    // !!.
                    val week = healthDetailDateUtil.nextWeek
                    val startSplit = week.startDate!!.split("-")
                    val endSplit = week.endDate!!.split("-")
                    binding.mDateTv.text =
                        "${startSplit[0]}年${startSplit[1]}月${startSplit[2]}日 - ${endSplit[0]}年${endSplit[1]}月${endSplit[2]}日"
                    mViewModel.getHealthyByTimeSp(week.startDate!!, week.endDate!!).observe(this) {
                        if (it.isSuccessful) {
                            val mEntry = it.entry as HealthWeek?
                            mEntry?.let { mStep ->
                                binding.bb.text =
                                    getFontStlyBotton(mStep.ssPressAnalyze?.maxssPress.toString())
                                binding.aa.text =
                                    getFontStlyBotton(mStep.ssPressAnalyze?.avgssPress.toString())
                                binding.cc.text =
                                    getFontStlyBotton(mStep.szPressAnalyze?.avgszPress.toString())
                                binding.dd.text =
                                    getFontStlyBotton(mStep.szPressAnalyze?.maxszPress.toString())
                                refreshWeekly(mStep)
                            }
                        }
                    }
                }
                2 -> {
                    // The month label comes from the cursor, so it follows whatever month
                    // nextMonth leaves in place.
                    val month = healthDetailDateUtil.nextMonth
                    binding.mDateTv.text = "${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月"
                    mViewModel.getHealthyByTimeSp(month.startDate!!, month.endDate!!).observe(this) {
                        if (it.isSuccessful) {
                            val mEntry = it.entry as HealthWeek?
                            mEntry?.let { mStep ->
                                binding.bb.text =
                                    getFontStlyBotton(mStep.ssPressAnalyze?.maxssPress.toString())
                                binding.aa.text =
                                    getFontStlyBotton(mStep.ssPressAnalyze?.avgssPress.toString())
                                binding.cc.text =
                                    getFontStlyBotton(mStep.szPressAnalyze?.avgszPress.toString())
                                binding.dd.text =
                                    getFontStlyBotton(mStep.szPressAnalyze?.maxszPress.toString())
                              refreshWeekly(mStep)
                            }
                        }
                    }
                }
                3 -> {
                    // The label uses the value that nextYear returns, while the request reads year
                    // from the cursor.
                    binding.mDateTv.text = "${healthDetailDateUtil.nextYear}年"
                    mViewModel.getBloodPressYear(healthDetailDateUtil.year).observe(this) {
                        if (it.isSuccessful) {
                            val mStep = it.entry as BloodPressYear?
                            mStep?.let { entry ->
                                binding.bb.text =
                                    getFontStlyBotton(entry.ssPressAnalyzeYear?.maxssPress.toString())
                                binding.aa.text =
                                    getFontStlyBotton(entry.ssPressAnalyzeYear?.avgssPress.toString())
                                binding.cc.text =
                                    getFontStlyBotton(entry.szPressAnalyzeYear?.avgszPress.toString())
                                binding.dd.text =
                                    getFontStlyBotton(entry.szPressAnalyzeYear?.maxszPress.toString())
                               refreshYear(entry)
                            }
                        }
                    }
                }
            }
            // This runs right after the request is started, so the labels change before the reply
            // arrives.
            changeMode()
        }

        // The nav bar starts on tab 0. On each selection the listener stores the index, redraws
        // the labels and loads data for the cursor's current date without moving it.
        binding.mHealthDetailNavBar.setFirstSelectedPosition(0)
            .setTabSelectedListener(object : HealthDetailNavBar.OnTabSelectedListener {
                override fun onTabSelected(position: Int) {
                    // The qualified this is needed because the parameter named position shadows
                    // the field of the same name.
                    this@HealthBpActivity.position = position
                    changeMode()
                    when (position) {
                        0 -> {
                            val currentTime = healthDetailDateUtil.day
                            Log.d("***", "---currentTime=${currentTime}")
                            // The owner is written as this@HealthBpActivity because, inside the
                            // object expression, a plain this would be the listener, which is not
                            // a LifecycleOwner.
                            mViewModel.getBloodPressHour(currentTime).observe(this@HealthBpActivity) {
                                if (it.isSuccessful) {
                                    val step = it.entry as BloodPressHour?
                                    step?.let { mStep ->
                                        binding.bb.text =
                                            getFontStlyBotton(mStep.ssPressAnalyzeHour?.maxssPress.toString())
                                        binding.aa.text =
                                            getFontStlyBotton(mStep.ssPressAnalyzeHour?.avgssPress.toString())
                                        binding.cc.text =
                                            getFontStlyBotton(mStep.szPressAnalyzeHour?.avgszPress.toString())
                                        binding.dd.text =
                                            getFontStlyBotton(mStep.szPressAnalyzeHour?.maxszPress.toString())
                                        refreshHours(mStep)
                                    }
                                }
                            }
                        }
                        1 -> {
                            // Unlike the arrows, this reads week without stepping, so the range is
                            // the one that holds the cursor's current position.
                            val week = healthDetailDateUtil.week
                            mViewModel.getHealthyByTimeSp(week.startDate!!, week.endDate!!)
                                .observe(this@HealthBpActivity) {
                                    if (it.isSuccessful) {
                                        val mEntry = it.entry as HealthWeek?
                                        mEntry?.let { mStep ->
                                            binding.bb.text =
                                                getFontStlyBotton(mStep.ssPressAnalyze?.maxssPress.toString())
                                            binding.aa.text =
                                                getFontStlyBotton(mStep.ssPressAnalyze?.avgssPress.toString())
                                            binding.cc.text =
                                                getFontStlyBotton(mStep.szPressAnalyze?.avgszPress.toString())
                                            binding.dd.text =
                                                getFontStlyBotton(mStep.szPressAnalyze?.maxszPress.toString())
                                            refreshWeekly(mStep)
                                        }
                                    }
                                }
                        }
                        2 -> {
                            // month_2 supplies the request range for the month tab. refreshWeekly
                            // reads its endDate again when the reply holds more than seven points.
                            val month = healthDetailDateUtil.month_2
                            mViewModel.getHealthyByTimeSp(month.startDate!!, month.endDate!!)
                                .observe(this@HealthBpActivity) {
                                    if (it.isSuccessful) {
                                        val mEntry = it.entry as HealthWeek?
                                        mEntry?.let { mStep ->
                                            binding.bb.text =
                                                getFontStlyBotton(mStep.ssPressAnalyze?.maxssPress.toString())
                                            binding.aa.text =
                                                getFontStlyBotton(mStep.ssPressAnalyze?.avgssPress.toString())
                                            binding.cc.text =
                                                getFontStlyBotton(mStep.szPressAnalyze?.avgszPress.toString())
                                            binding.dd.text =
                                                getFontStlyBotton(mStep.szPressAnalyze?.maxszPress.toString())
                                            refreshWeekly(mStep)
                                        }
                                    }
                                }
                        }
                        3 -> {
                            // The year request uses the cursor's year as it stands, with no step.
                            val currentYear = healthDetailDateUtil.year
                            Log.d("***", "---currentYear=${currentYear}")
                            mViewModel.getBloodPressYear(currentYear)
                                .observe(this@HealthBpActivity) {
                                    if (it.isSuccessful) {
                                        val mStep = it.entry as BloodPressYear?
                                        mStep?.let { entry ->
                                            binding.bb.text =
                                                getFontStlyBotton(entry.ssPressAnalyzeYear?.maxssPress.toString())
                                            binding.aa.text =
                                                getFontStlyBotton(entry.ssPressAnalyzeYear?.avgssPress.toString())
                                            binding.cc.text =
                                                getFontStlyBotton(entry.szPressAnalyzeYear?.avgszPress.toString())
                                            binding.dd.text =
                                                getFontStlyBotton(entry.szPressAnalyzeYear?.maxszPress.toString())
                                            refreshYear(entry)
                                        }
                                    }
                                }
                        }
                    }
                }
            })
    }

    /**
     * Turns an hourly reply into chart data. It builds systolic and diastolic average lists plus
     * the systolic date list, then finds the entry whose date equals the trimmed launch time. It
     * shows that entry's values and draws the day chart with it selected. For example, lastTime
     * "09:41" becomes "09:00"; if dateList holds "09:00" at index 9, point 9 is selected, and with
     * no match point 0 is.
     */
    private fun refreshHours(step: BloodPressHour?) {
        // A null list gives an empty one. Every avg must be non-null.
        val maxList = step?.ssPressHourList?.map { it.avg!! }?.toCollection(ArrayList()) ?: ArrayList()
        val minList = step?.szPressHourList?.map { it.avg!! }?.toCollection(ArrayList()) ?: ArrayList()
        Log.e("***", "====》refreshHours" + maxList.size + "       " + maxList)

        val dateList = step?.ssPressHourList?.map { it.date!! }?.toCollection(ArrayList()) ?: ArrayList()
        // indexOf returns the first exact match, so with duplicate dates the earliest one wins. It
        // returns -1 when there is no match.
        var currentIndex: Int = getListPosition(getLastTime(lastTime), dateList)
        if (currentIndex == -1) {
            currentIndex = 0
        }
        // Both lists must hold currentIndex. With no match that is index 0; empty lists show no value.
        binding.mCurrentValueTv.text = if (maxList.isEmpty()) "" else
            getFontStlyTop(maxList[currentIndex].toString(), minList[currentIndex].toString())
        // The chart is configured in this order: data, tap listener, line colors, point bitmaps,
        // then type. refresh comes last with the index to highlight, so every setting is applied
        // before it runs.
        binding.mLineCharView
            .setData(maxList, minList).setOnItemClickListener(
                object : BpLineView.OnItemClickListener {
                    // position is the index BpLineView reports for the tap. It must be valid in
                    // maxList, minList and dateList alike. Here the time label shows the date
                    // string exactly as received.
                    override fun onClick(position: Int) {
                        binding.mCurrentValueTv.text = getFontStlyTop(
                            maxList[position].toString(),
                            minList[position].toString()
                        )
                        binding.mTimeTv.text = dateList[position]
                    }
                }
            )
            .setColor(Color.parseColor("#9EC3FE"), Color.parseColor("#7FFFBB00"))
            .setPointBitmap(R.mipmap.icon_line_point_blue, R.mipmap.icon_line_point_normal)
            .setType(BpLineView.TYPE_BP_DAY)
            .refresh(currentIndex)
    }


    /**
     * Serves both the week and month tabs. The number of points decides the chart type, and the
     * cursor's current day picks the highlighted point.
     */
    private fun refreshWeekly(step: HealthWeek?) {
        var type = BpLineView.TYPE_BP_WEEK
        // Same as refreshHours: a null list gives an empty one, and each entry needs a non-null avg.
        val maxList = step?.ssBloodPressList?.map { it.avg!! }?.toCollection(ArrayList()) ?: ArrayList()
        val minList = step?.szBloodPressList?.map { it.avg!! }?.toCollection(ArrayList()) ?: ArrayList()
        // Dates come from the systolic list, read at the same positions as the values.
        val dateList = step?.ssBloodPressList?.map { it.date!! }?.toCollection(ArrayList()) ?: ArrayList()
        Log.e("***", "====》refreshWeekly" + maxList.size + "----" + maxList)
        var month = ""
        // more than seven points means the month range is shown
        if (maxList.size > 7) {
            type = BpLineView.TYPE_BP_MONTH
            // Only the month type passes the end date of month_2 along with the type. For the week
            // type, month stays empty.
            month = healthDetailDateUtil.month_2.endDate!!
        }
        // This matches the cursor's full day string, so a range that does not contain that day
        // highlights point 0.
        var currentIndex: Int = getListPosition(healthDetailDateUtil.day, dateList)
        if (currentIndex == -1) {
            currentIndex = 0
        }
        binding.mCurrentValueTv.text = if (maxList.isEmpty()) "" else
            getFontStlyTop(maxList[currentIndex].toString(), minList[currentIndex].toString())
        binding.mLineCharView
            .setData(maxList, minList).setOnItemClickListener(
                object : BpLineView.OnItemClickListener {
                    override fun onClick(position: Int) {
                        // Each date needs at least three dash parts with a numeric month and day.
                        // toInt drops leading zeros, so parts "06" and "09" show as 6月9日.
                        val split: List<String> = dateList[position].split("-")
                        binding.mTimeTv.text = split[1].toInt()
                            .toString() + "月" + split[2].toInt().toString() + "日"
                        binding.mCurrentValueTv.text = getFontStlyTop(
                            maxList[position].toString(),
                            minList[position].toString()
                        )
                    }
                }
            )
            .setColor(Color.parseColor("#9EC3FE"), Color.parseColor("#7FFFBB00"))
            .setPointBitmap(R.mipmap.icon_line_point_blue, R.mipmap.icon_line_point_normal)
            .setType(type, month)
            .refresh(currentIndex)
    }

    /**
     * Draws the year chart from the yearly lists. The highlighted point is the entry whose date
     * equals the cursor's year and month.
     */
    private fun refreshYear(step: BloodPressYear?) {
        // Same as refreshHours: a null list gives an empty one, and each entry needs a non-null avg.
        val maxList = step?.ssPressYearList?.map { it.avg!! }?.toCollection(ArrayList()) ?: ArrayList()
        val minList = step?.szPressYearList?.map { it.avg!! }?.toCollection(ArrayList()) ?: ArrayList()
        // Here the dates come from the diastolic list, not the systolic one as in the other two
        // refresh methods. So the two yearly lists must keep the same order for dates to line up
        // with values.
        val dateList = step?.szPressYearList?.map { it.date!! }?.toCollection(ArrayList()) ?: ArrayList()
        Log.e("***", "====》refreshYear" + maxList.size + "----" + maxList)
        // The key is the first two dash parts of the cursor's day joined by "-": parts "Y", "04"
        // and "17" give "Y-04". It must equal a list date exactly, including zero padding, or
        // point 0 is used.
        var currentIndex: Int = getListPosition(
            (healthDetailDateUtil.day.split("-")[0]) + "-" +
                    (healthDetailDateUtil.day.split("-")[1]), dateList
        )
        if (currentIndex == -1) {
            currentIndex = 0
        }
        binding.mCurrentValueTv.text = if (maxList.isEmpty()) "" else
            getFontStlyTop(maxList[currentIndex].toString(), minList[currentIndex].toString())
        binding.mLineCharView
            .setData(maxList, minList).setOnItemClickListener(
                object : BpLineView.OnItemClickListener {
                    override fun onClick(position: Int) {
                        val split: List<String> = dateList[position].split("-")
                        // Only the month part is shown, parsed to drop a leading zero, so "04"
                        // shows as 4月.
                        binding.mTimeTv.text = split[1].toInt().toString() + "月"
                        binding.mCurrentValueTv.text = getFontStlyTop(
                            maxList[position].toString(),
                            minList[position].toString()
                        )
                    }
                }
            )
            .setColor(Color.parseColor("#9EC3FE"), Color.parseColor("#7FFFBB00"))
            .setPointBitmap(R.mipmap.icon_line_point_blue, R.mipmap.icon_line_point_normal)
            .setType(BpLineView.TYPE_BP_YEAR)
            .refresh(currentIndex)
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    /**
     * Only the day tab reloads when the activity resumes. The other tabs keep what they last
     * showed.
     */
    override fun onResume() {
        super.onResume()
        if (position != 0) return
        // Needs healthDetailDateUtil already set by basicInit, since a lateinit read before that
        // throws. A resume on the day tab reloads the hourly figures for the util's current day.
        mViewModel.getBloodPressHour(healthDetailDateUtil.day).observe(this) {
            if (it.isSuccessful) {
                val step = it.entry as BloodPressHour?
                step?.let { mStep ->
                    binding.bb.text =
                        getFontStlyBotton(mStep.ssPressAnalyzeHour?.maxssPress.toString())
                    binding.aa.text =
                        getFontStlyBotton(mStep.ssPressAnalyzeHour?.avgssPress.toString())
                    binding.cc.text =
                        getFontStlyBotton(mStep.szPressAnalyzeHour?.avgszPress.toString())
                    binding.dd.text =
                        getFontStlyBotton(mStep.szPressAnalyzeHour?.maxszPress.toString())
                    refreshHours(mStep)
                }
            }
        }
    }

    /**
     * An empty input returns dateTime(). Otherwise it keeps the text before the first colon and
     * appends ":00", so "14:35" gives "14:00" and "8:05:30" gives "8:00". A value without a colon
     * comes back whole with ":00" added.
     */
    fun getLastTime(date: String): String {
        if (date.isEmpty()) {
            return dateTime()
        } else {
            val split = date.split(":")
            return "${split[0]}:00"
        }
    }

    /**
     * The match is exact string equality. Every caller replaces a -1 result with index 0.
     */
    fun getListPosition(date: String, list: ArrayList<String>): Int {
        return list.indexOf(date)
    }


    /**
     * As a side effect, it also writes max and min into mTvMaxValue and mTvMinValue; the safe
     * calls skip these views when the binding does not hold them. It returns HTML styled with the
     * custom myfont tag: values at 68px and the labels 收缩压 (systolic) and 舒张压 (diastolic) at 30px.
     * HtmlTagHandler("myfont") handles that tag, and the leading br starts the text one line down.
     */
    fun getFontStlyTop(max: String, min: String): Spanned {
        binding.mTvMaxValue?.setText(max);
        binding.mTvMinValue?.setText(min);
        var spanned = Html.fromHtml(
            "<br/><myfont color='#333333' size='68px'>$max</myfont><myfont color='#333333' size='30px'>   收缩压</myfont>" +
                    "<myfont color='#333333' size='68px'>     $min</myfont><myfont color='#333333' size='30px'>    舒张压</myfont>",
            null, HtmlTagHandler("myfont")
        )
        return spanned;
    }

    /**
     * Both branches return the input unchanged, so every string is shown as given, including
     * "null" from an absent analysis object.
     */
    fun getFontStlyBotton(max: String): String {
        if (max.length > 3) {
            return max
        } else {
            return max
        }
    }

    /**
     * Rebuilds mDateTv and mTimeTv from the cursor for the current tab without loading any data.
     * Date parts are parsed with toInt, so they must be numeric and lose their leading zeros.
     */
    private fun changeMode() {
        when (position) {
            0 -> {
                val s = healthDetailDateUtil.day
                val split = s.split("-")
                binding.mDateTv.text =
                    split[0] + "年" + split[1].toInt().toString() + "月" + split[2].toInt()
                        .toString() + "日"
                // The day tab's time label comes from the launch time, not from the cursor or the
                // data.
                binding.mTimeTv.text = getLastTime(lastTime)
            }
            1 -> {
                val week = healthDetailDateUtil.week
                val startSplit = week.startDate!!.split("-")
                val endSplit = week.endDate!!.split("-")
                binding.mDateTv.text =
                    "${startSplit[0]}年${startSplit[1].toInt().toString()}月${startSplit[2].toInt()
                        .toString()}日 - ${endSplit[0]}年${endSplit[1].toInt()
                        .toString()}月${endSplit[2].toInt().toString()}日"

                // The week and month tabs label the time with the cursor's current day as month
                // and day, written without leading zeros.
                val s = healthDetailDateUtil.day
                val split = s.split("-")
                binding.mTimeTv.text = split[1].toInt().toString() + "月" + split[2].toInt()
                    .toString() + "日"
            }
            2 -> {
                binding.mDateTv.text =
                    "${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月"
                val s = healthDetailDateUtil.day
                val split = s.split("-")
                binding.mTimeTv.text = split[1].toInt().toString() + "月" + split[2].toInt()
                    .toString() + "日"

            }
            // The year tab shows the cursor's month as its time label.
            3 -> {
                binding.mDateTv.text = "${healthDetailDateUtil.year}年"
                binding.mTimeTv.text = "${healthDetailDateUtil.month}月"
            }
        }
    }
}
