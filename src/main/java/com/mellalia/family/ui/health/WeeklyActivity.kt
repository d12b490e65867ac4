/*
 * Shows a weekly health report. On start it works out which week of the current month today falls
 * in and stores that week's start and end dates, year, month and week label. loadData then makes
 * three ViewModel queries whose observers fill the step, heart-rate, blood-oxygen, blood-pressure
 * and intercepted-call views. The toolbar's right title and the time layout both open one shared
 * WeekNewPickerDialog. Its callback rewrites the same five fields and calls loadData again, so
 * those fields must be set before any query starts.
 */
package com.mellalia.family.ui.health

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.family.databinding.HealthWeeklyFragmentBinding
import com.mellalia.family.ui.health.widget.WeekNewPickerDialog
import com.mellalia.family.vm.HealthViewModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * @Note
 * 健康-周报
 */

class WeeklyActivity : BasicActivity<HealthWeeklyFragmentBinding>(){

    /**
     * Scoped to this activity by viewModels(), so all three queries and getWeekStrByIndex use the
     * same instance.
     */
    private val mViewModel: HealthViewModel by viewModels()

    /**
     * Created on the first tap and then reused, so the year flag given to its constructor belongs
     * to whichever picker opened first; later taps switch modes with showYear or hideYear instead.
     */
    private var weekPickerDialog: WeekNewPickerDialog? = null
    /**
     * startTime and endTime are the query range sent to all three fetches; they stay empty until
     * initData or the picker callback fills them.
     */
    private var startTime: String = "";
    private var endTime: String = "";
    private var year: String = "";
    private var month: String = "";
    private var week: String = "";
    /**
     * Looked up by each week's position in the month list, so a week index must stay below five.
     */
    private val weekItems: ArrayList<String> = arrayListOf("第一周", "第二周", "第三周", "第四周", "第五周")

    /**
     * All three flags are cleared together in loadData. The step observer sets isStepFinish and
     * the intercept observer sets isPhoneInterceptFinish.
     */
    private var isStepFinish: Boolean = false
    private var isHealthFinish: Boolean = false
    private var isPhoneInterceptFinish: Boolean = false

    override fun bindingView() = HealthWeeklyFragmentBinding.inflate(layoutInflater)

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    /**
     * initData runs before the click listener is attached, and it already triggers the first load
     * with the current week.
     */
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("周报")
        setToolBarRightTitle("日期")
        initData()
        binding.mTimeLayout.setOnClickListener { showWeeklyMonthDialog() }
    }

    /**
     * The right toolbar text opens the picker with its year selector shown.
     */
    override fun onToolBarRightTvClick() {
        super.onToolBarRightTvClick()
        showWeeklyDialog()
    }

    private fun initData(){
        val date = Date()
        // With the pattern yyyy-MM-dd, split gives year, two-digit month and two-digit day; for
        // example "2024-03-07" becomes ["2024","03","07"], and month is stored as "3".
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateStr = simpleDateFormat.format(date)
        val array = dateStr.split("-")

        year = array[0]
        month = array[1].toInt().toString()

        // The month is passed zero-based here: March ("03") becomes 2.
        val weekList = getMonthData(array[0].toInt(), array[1].toInt() - 1)
        Log.e("***", "=======>year" + year + "    month:" + month+"   array[2]="+array[2])
        for ((index, weeklyDate) in weekList.withIndex()) {
            // The day number is the last two characters of the week's date string, so "2024-02-26"
            // gives 26; a null date counts as 0.
            val startIndex = if(weeklyDate.startDate != null){
                weeklyDate.startDate!!.substring(weeklyDate.startDate!!.length - 2, weeklyDate.startDate!!.length).toInt()
            }else{
                0
            }
            val endIndex = if(weeklyDate.endDate != null){
                weeklyDate.endDate!!.substring(weeklyDate.endDate!!.length - 2, weeklyDate.endDate!!.length).toInt()
            }else{
                0
            }
            Log.e("***", "startDate:"+weeklyDate.startDate+"    endDate:"+weeklyDate.endDate+"    startIndex:"+startIndex+"    endIndex:"+endIndex+"   array[2].toInt():"+array[2].toInt())
            when{
                // A start day larger than the end day means the week crosses into the next month.
                // For 26 to 03, only days up to 3 match, so today = 30 does not match here.
                startIndex > endIndex -> {
                    if(array[2].toInt() <= endIndex){
                        startTime = weeklyDate.startDate ?: ""
                        endTime = weeklyDate.endDate ?: ""
                        week = weekItems[index]
                        break
                    }
                }
                else -> {
                    // A week inside one month matches on an inclusive range: for 04..10, today = 7
                    // selects this week and the loop stops.
                    if(array[2].toInt() in startIndex..endIndex){
                        startTime = weeklyDate.startDate ?: ""
                        endTime = weeklyDate.endDate ?: ""
                        week = weekItems[index]
                        break
                    }
                }
            }
            // This runs only when the last week was reached without a match. If today is later
            // than that week's start day, today is assigned to the first week of the following
            // month.
            if(index == weekList.size - 1){
                if(array[2].toInt() > startIndex){
                    if(array[1].toInt() == 12){
                        //12月
                        val weekList1 = getMonthData(array[0].toInt() + 1, 0)
                        year = (array[0].toInt() + 1).toString()
                        month = "1"
                        startTime = weekList1[0].startDate ?: ""
                        endTime = weekList1[0].endDate ?: ""
                        week = weekItems[0]
                    }else{
                        // Passing the one-based current month as the zero-based argument selects
                        // the next month: March gives 3, which is April.
                        val weekList2 = getMonthData(array[0].toInt(), array[1].toInt())
                        year = array[0]
                        month = if(array[1].toInt() == 12){
                            "1"
                        }else{
                            (array[1].toInt() + 1).toString()
                        }
                        startTime = weekList2[0].startDate ?: ""
                        endTime = weekList2[0].endDate ?: ""
                        week = weekItems[0]
                    }
                    Log.e("***", "=======>"+startTime+"    "+endTime)
                }
            }
        }

        // This replaces the "日期" text set in basicInit with the chosen year.
        setToolBarRightTitle(year)
        loadData()
    }

    /**
     * 显示选择年份的dialog
     */
    private fun showWeeklyDialog(){
        if(weekPickerDialog == null){
            // The callback converts year and month to strings and reloads, so one pick refreshes
            // all three sections.
            weekPickerDialog = WeekNewPickerDialog(this, true) { stTime, edTime, year, month, week ->
                startTime = stTime
                endTime = edTime
                this.year = year.toString()
                this.month = month.toString()
                this.week = week
                loadData()
            }.build()
        }else{
            // On reuse the year selector is shown again, because the month picker may have hidden
            // it.
            weekPickerDialog?.showYear()
        }
        weekPickerDialog?.show()
    }

    /**
     * 显示选择月份的dialog
     */
    private fun showWeeklyMonthDialog(){
        if(weekPickerDialog == null){
            // This is the same callback as in showWeeklyDialog, but a dialog first built here
            // starts without a year selector.
            weekPickerDialog = WeekNewPickerDialog(this, false) { stTime, edTime, year, month, week ->
                startTime = stTime
                endTime = edTime
                this.year = year.toString()
                this.month = month.toString()
                this.week = week
                loadData()
            }.build()
        }else{
            weekPickerDialog?.hideYear()
        }
        weekPickerDialog?.show()
    }

    /**
     * The header and flags are reset first; the three requests then run independently, and their
     * results may arrive in any order.
     */
    private fun loadData(){
        setToolBarRightTitle(year)
        binding.mMonthTv.text = month + "月"    //设置月
        binding.mWeekTv.text = week     //设置周
        isStepFinish = false
        isHealthFinish = false
        isPhoneInterceptFinish = false
        fetchStepByTime();
        fetchHealthByTime();
        fetchPhoneIntercept();
    }

    /**
     * 计步：根据时间开始  和 结束时间
     */
    private fun fetchStepByTime() {
        // A null or failed result only sets the flag, so the step views keep their previous text.
        mViewModel.fetchStepByTime(startTime, endTime).observe(this) { result ->
            isStepFinish = true
            if (result != null) {
                if (result.isSuccessful) {
                    result.entry?.run {
                        val maxStep = stepAnalyze?.maxStep
                        val minStep = stepAnalyze?.minStep
                        val avgStep = stepAnalyze?.avgStep
                        var maxItemTime = "周一"
                        var minItemTime = "周一"
                        // Each day's value is compared with the reported max and min, and the last
                        // matching index wins. For values [0,500,500] with max 500, index 2 is
                        // used. If nothing matches, "周一" stays.
                        stepList?.forEachIndexed { index, stepItem ->
                            if ((stepItem.value ?: 0) == (maxStep ?: 0)) {
                                maxItemTime = mViewModel.getWeekStrByIndex(index)
                            }
                            if ((stepItem.value ?: 0) == (minStep ?: 0)) {
                                minItemTime = mViewModel.getWeekStrByIndex(index)
                            }
                        }
                        binding.mAverageStepTv.text = "平均: ${avgStep}步"
                        binding.mMaxStepTv.text = "最高: ${maxStep}步"
                        binding.mMaxStepTimeTv.text = maxItemTime
                        binding.mMinStepTv.text = "最低: ${minStep}步"
                        binding.mMinStepTimeTv.text = minItemTime
                    }
                }
            }
        }
    }

    /**
     * 健康：根据时间开始  和 结束时间
     */
    private fun fetchHealthByTime() {
        // Each section takes its max and min from the daily list rather than from the analysis
        // object; only the averages come from the analysis fields.
        mViewModel.fetchHealthByTime(startTime, endTime).observe(this){ result->
            if (result.isSuccessful) {
                result?.entry?.run {
                    //心率
                    var maxItemTime = "周一"
                    var minItemTime = "周一"
                    // Days whose value is exactly 0 are dropped, but null days remain and compare
                    // as 0. For maxes [0,80,95,null] the result is 95. For mins [0,60,null], the
                    // null entry wins minByOrNull, so the minimum is null and is shown as 0.
                    val maxHeart = hrrestList?.filter { it.max == null || it.max != 0 }?.maxByOrNull { it.max ?: 0 }?.max
                    val minHeart = hrrestList?.filter { it.min == null || it.min != 0 }?.minByOrNull { it.min ?: 0 }?.min
                    // When a max or min is null, any day whose value is null or 0 matches it, and
                    // the last such day sets the label.
                    hrrestList?.forEachIndexed { index, item ->
                        if ((item.max ?: 0) == (maxHeart ?: 0)) {
                            maxItemTime = mViewModel.getWeekStrByIndex(index)
                        }
                        if ((item.min ?: 0) == (minHeart ?: 0)) {
                            minItemTime = mViewModel.getWeekStrByIndex(index)
                        }
                    }
                    binding.mAverageHeartTv.text = "平均: ${hrrestAnalyze?.avgHrrest ?: 0}次/分"
                    binding.mMaxHeartTv.text = "最高: ${maxHeart ?: 0}次/分"
                    binding.mMaxHeartTimeTv.text = maxItemTime
                    binding.mMinHeartTv.text = "最低: ${minHeart ?: 0}次/分"
                    binding.mMinHeartTimeTv.text = minItemTime

                    //血氧
                    val oxygenList = bloodOxygenList
                    var maxBloodItemTime = "周一"
                    var minBloodItemTime = "周一"
                    // Blood oxygen uses the same zero-filter and last-match rules as heart rate.
                    val maxBlood = oxygenList?.filter { it.max == null || it.max != 0 }?.maxByOrNull { it.max ?: 0 }?.max
                    val minBlood = oxygenList?.filter { it.min == null || it.min != 0 }?.minByOrNull { it.min ?: 0 }?.min
                    oxygenList?.forEachIndexed { index, item ->
                        if ((item.max ?: 0) == (maxBlood ?: 0)) {
                            maxBloodItemTime = mViewModel.getWeekStrByIndex(index)
                        }
                        if ((item.min ?: 0) == (minBlood ?: 0)) {
                            minBloodItemTime = mViewModel.getWeekStrByIndex(index)
                        }
                    }
                    binding.mAverageBloodTv.text = "平均: ${bloodOxygenAnalyze?.avgBloodOxygen ?: 0}%"
                    binding.mMaxBloodTv.text = "最高: ${maxBlood ?: 0}%"
                    binding.mMaxBloodTimeTv.text = maxBloodItemTime
                    binding.mMinBloodTv.text = "最低: ${minBlood ?: 0}%"
                    binding.mMinBloodTimeTv.text = minBloodItemTime

                    //收缩压
                    var maxItemSsBloodTime = "周一"
                    var minItemSsBloodTime = "周一"
                    // Systolic and diastolic pressure rank the days by their daily avg for both
                    // highest and lowest, since these lists use no max or min fields.
                    val maxSsBlood = ssBloodPressList?.filter { it.avg == null || it.avg != 0 }?.maxByOrNull { it.avg ?: 0 }?.avg
                    val minSsBlood = ssBloodPressList?.filter { it.avg == null || it.avg != 0 }?.minByOrNull { it.avg ?: 0 }?.avg
                    ssBloodPressList?.forEachIndexed { index, item ->
                        if ((item.avg ?: 0) == (maxSsBlood ?: 0)) {
                            maxItemSsBloodTime = mViewModel.getWeekStrByIndex(index)
                        }
                        if ((item.avg ?: 0) == (minSsBlood ?: 0)) {
                            minItemSsBloodTime = mViewModel.getWeekStrByIndex(index)
                        }
                    }

                    //舒张压
                    var maxItemSzBloodTime = "周一"
                    var minItemSzBloodTime = "周一"
                    val maxSzBlood = szBloodPressList?.filter { it.avg == null || it.avg != 0 }?.maxByOrNull { it.avg ?: 0 }?.avg
                    val minSzBlood = szBloodPressList?.filter { it.avg == null || it.avg != 0 }?.minByOrNull { it.avg ?: 0 }?.avg
                    szBloodPressList?.forEachIndexed { index, item ->
                        if ((item.avg ?: 0) == (maxSzBlood ?: 0)) {
                            maxItemSzBloodTime = mViewModel.getWeekStrByIndex(index)
                        }
                        if ((item.avg ?: 0) == (minSzBlood ?: 0)) {
                            minItemSzBloodTime = mViewModel.getWeekStrByIndex(index)
                        }
                    }
                    // Each view shows the weekly average from its analysis object, or 0 when that
                    // object or field is null.
                    binding.mSsBloodPressureTv.text = "平均: ${ssPressAnalyze?.avgssPress ?: 0}mmHp"
                    binding.mMaxSsBloodPressureTv.text = "最高: ${maxSsBlood ?: 0}mmHp"
                    binding.mMaxSsBloodPressureTimeTv.text = maxItemSsBloodTime
                    binding.mMinSsBloodPressureTv.text = "最低: ${minSsBlood ?: 0}mmHp"
                    binding.mMinSsBloodPressureTimeTv.text = minItemSsBloodTime

                    binding.mSzBloodPressureTv.text = "平均: ${szPressAnalyze?.avgszPress ?: 0}mmHp"
                    binding.mMaxSzBloodPressureTv.text = "最高: ${maxSzBlood ?: 0}mmHp"
                    binding.mMaxSzBloodPressureTimeTv.text = maxItemSzBloodTime
                    binding.mMinSzBloodPressureTv.text = "最低: ${minSzBlood ?: 0}mmHp"
                    binding.mMinSzBloodPressureTimeTv.text = minItemSzBloodTime
                }
            }
        }
    }

    /**
     * 骚扰电话：根据时间开始  和 结束时间
     */
    private fun fetchPhoneIntercept() {
        mViewModel.fetchPhoneIntercept(startTime, endTime).observe(this) { result ->
            if (result.isSuccessful) {
                // The flag is set only on success, unlike the step observer, which sets its flag
                // before checking.
                isPhoneInterceptFinish = true
                result?.entry?.run {
                    var harassCount = 0
                    var fraudCount = 0
                    var promoteCount = 0
                    var express = 0

                    // Types 3, 4 and 6 are all added to promoteCount, and any other type is ignored. A
                    // null count adds 0.
                    this.forEach {
                        // Type 1 counts as fraud, 2 as harassment and 5 as express delivery.
                        when (it.type) {
                            1 -> fraudCount += ((it.count) ?: 0)
                            2 -> harassCount += ((it.count) ?: 0)
                            3 -> promoteCount += ((it.count) ?: 0)
                            4 -> promoteCount += ((it.count) ?: 0)
                            5 -> express += ((it.count) ?: 0)
                            6 -> promoteCount += ((it.count) ?: 0)
                        }
                    }
                    // The four totals are wrapped in a PhoneInterceptResp so that apply can read
                    // them back as properties.
                    PhoneInterceptResp(
                            fraud = fraudCount,
                            harass = harassCount,
                            promote = promoteCount,
                            express = express
                    ).apply {
                        binding.mFraudTv.text = "诈骗: ${fraud}个"
                        binding.mHarassTv.text = "骚扰: ${harass}个"
                        // this.express points to the property, because the local express variable
                        // would otherwise shadow it; both hold the same total.
                        binding.mExpressTv.text = "快递: ${this.express}个"
                        binding.mPromoteTv.text = "推销: ${promote}个"
                    }
                }
            }
        }
    }
}
