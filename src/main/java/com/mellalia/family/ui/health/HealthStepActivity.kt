/*
 * Shows walking step data for one day, week, month or year, chosen by the tab index held in
 * position (0 to 3). Tab selection, the previous and next buttons, and onResume each ask
 * HealthViewModel for a date range. The observed result fills the total and average labels and,
 * for week, month and year, the bar chart through refreshWeekly or refreshYear.
 * HealthDetailDateUtil holds the date being viewed, and changeMode rewrites the header from it
 * after every tab change or step. Day mode hides the chart views through setDayPosView, so a day
 * result only updates the total.
 */
package com.mellalia.family.ui.health

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.elvishew.xlog.XLog
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.bean.StepWeek
import com.mellalia.basiclibrary.api.bean.StepWeekHour
import com.mellalia.basiclibrary.api.bean.StepWeekYear
import com.mellalia.family.databinding.HealthStepFragmentBinding
import com.mellalia.family.ui.health.widget.BarView
import com.mellalia.family.ui.health.widget.HealthDetailDateUtil
import com.mellalia.family.ui.health.widget.HealthDetailNavBar
import com.mellalia.family.vm.HealthViewModel

/**
 * The view binding comes from bindingView, and setup runs in basicInit; both are overrides of
 * BasicActivity hooks.
 */
class HealthStepActivity : BasicActivity<HealthStepFragmentBinding>() {

    /**
     * Created in initData. onResume and every handler read it, so they must run after initData,
     * because reading an unassigned lateinit property throws.
     */
    private lateinit var healthDetailDateUtil: HealthDetailDateUtil

    private val mViewModel: HealthViewModel by viewModels()

    /**
     * Selected tab index: 0 is day, 1 is week, 2 is month and 3 is year, as handled by each when
     * below. It picks the branch in both buttons, in changeMode and in setDayPosView.
     */
    private var position = 0
    private var currentTime = ""
    private var currentYear = 0


    var address: String? = null
    private var type = 0
    override fun bindingView() = HealthStepFragmentBinding.inflate(layoutInflater)
    /**
     * Sets the toolbar title and runs initData once. The view model is created lazily by
     * viewModels on its first use.
     */
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("步行数据")
        initData()
    }

    /**
     * Order matters here. The date util must exist before changeMode reads it, and position is
     * reset to 0 so the header and the average label start in day mode, matching the nav bar's
     * first tab set below. No data is requested here; the first day query comes from onResume.
     */
    private fun initData() {
        healthDetailDateUtil = HealthDetailDateUtil()
        position = 0
        changeMode()
        setViewVisibility(position)

        //上一个周期
        binding.mPrevImg.setOnClickListener {
            // Each branch reads the util's prev getter and then queries with the util's day or
            // year, or with the range that getter returned. The header text written here is
            // replaced by changeMode at the end of this click, because no observer touches
            // mDateTv.
            when (position) {
                0 -> {
                    val prevDate = healthDetailDateUtil.prevDay
                    val split = prevDate.split("-")
                    binding.mDateTv.text = "${split[0]}年${split[1]}月${split[2]}日"

                    // The same date is passed as both start and end, so only one day is requested.
                    val nextDate = healthDetailDateUtil.day
                    Log.d("***", "---currentTime=$nextDate")
                    //根据日期查询
                    mViewModel.getStepDayForHoure(nextDate,nextDate).observe(this) {
                        // Views change only for a successful response with a non-null entry. On
                        // failure, the numbers already on screen stay as they are.
                        if (it.isSuccessful){
                            val entry = it.entry
                            entry?.let { it1 ->
                                binding.aa.text = getFontStly("${  it1.total}")
                                refreshHours(entry)
                            }
                        }
                    }
                }
                1->{
                    val prevWeek = healthDetailDateUtil.prevWeek
                    // The !! throws NullPointerException if the util returns a week without a
                    // start or end date.
                    val split = prevWeek.startDate!!.split("-")
                    val endSplit = prevWeek.endDate!!.split("-")
                    binding.mDateTv.text = "${split[0]}年${split[1]}月${split[2]}日 - ${endSplit[0]}年${endSplit[1]}月${endSplit[2]}日"
                    mViewModel.getStepDayForWeekly(prevWeek.startDate!!,prevWeek.endDate!!).observe(this) {
                        if (it.isSuccessful){
                            val entry = it.entry
                            // sumStep and avgStep are read null-safely, so a missing stepAnalyze
                            // shows the text null rather than failing.
                            entry?.let { it1 ->
                                binding.aa.text = getFontStly("${  it1.stepAnalyze?.sumStep}")
                                binding.bb.text = getFontStly("${  it1.stepAnalyze?.avgStep}")
                                refreshWeekly(entry)
                            }
                        }
                    }
                }
                2->{
                    val prevMonth = healthDetailDateUtil.prevMonth

                    // The label uses the util's year and month as read after prevMonth, not the
                    // returned range.
                    binding.mDateTv.text = "${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月"
                    val startDate = prevMonth.startDate!!
                    val endDate = prevMonth.endDate!!

                    // Months reuse the weekly request with the month's start and end dates.
                    // refreshWeekly tells the two apart by the number of values it gets.
                    mViewModel.getStepDayForWeekly(startDate,endDate).observe(this) {
                        if (it.isSuccessful){
                            val entry = it.entry
                            entry?.let { it1 ->
                                binding.aa.text = getFontStly("${  it1.stepAnalyze?.sumStep}")
                                binding.bb.text = getFontStly("${  it1.stepAnalyze?.avgStep}")

                                refreshWeekly(entry)
                            }
                        }
                    }


                }
                3->{
                    val prevYear = healthDetailDateUtil.prevYear
                    // The label shows the value returned by prevYear, while the query below sends
                    // the util's year property.
                    binding.mDateTv.text = "${prevYear}年"
                    mViewModel.getStepDayForYear(healthDetailDateUtil.year).observe(this) {
                        if (it.isSuccessful){
                            val entry = it.entry
                            entry?.let { it1 ->
                                binding.aa.text = getFontStly("${  it1.total}")
                                binding.bb.text = getFontStly("${  it1.dayAvg}")
                                refreshYear(entry)
                            }
                        }
                    }
                }
            }
            // This runs synchronously after the when, before any observer fires. It sets the
            // header and mTimeTv from the util's current state.
            changeMode()
        }

        //下一个周期
        binding.mNextImg.setOnClickListener {
            // Mirrors the previous-period handler branch by branch, with the next getters in place
            // of the prev ones.
            when (position) {
                0 -> {
                    val nextDate = healthDetailDateUtil.nextDay
                    val split = nextDate.split("-")
                    binding.mDateTv.text = "${split[0]}年${split[1]}月${split[2]}日"

                    val currentTime = healthDetailDateUtil.day
                    Log.d("***", "---currentTime=$currentTime")
                    //根据日期查询
                    mViewModel.getStepDayForHoure(currentTime,currentTime).observe(this) {
                        if (it.isSuccessful){
                            val entry = it.entry
                            entry?.let { it1 ->
                                binding.aa.text = getFontStly("${  it1.total}")
                                refreshHours(entry)
                            }
                        }
                    }
                }
                1->{
                    val nextWeek = healthDetailDateUtil.nextWeek
                    val split = nextWeek.startDate!!.split("-")
                    val endSplit = nextWeek.endDate!!.split("-")

                    binding.mDateTv.text = "${split[0]}年${split[1]}月${split[2]}日 - ${endSplit[0]}年${endSplit[1]}月${endSplit[2]}日"
                    mViewModel.getStepDayForWeekly(nextWeek.startDate!!,nextWeek.endDate!!).observe(this) {
                        if (it.isSuccessful){
                            val entry = it.entry
                            entry?.let { it1 ->
                                binding.aa.text = getFontStly("${  it1.stepAnalyze?.sumStep}")
                                binding.bb.text = getFontStly("${  it1.stepAnalyze?.avgStep}")
                                refreshWeekly(entry)
                            }
                        }
                    }
                }
                2->{
                    val nextMonth = healthDetailDateUtil.nextMonth

                    binding.mDateTv.text = "${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月"
                    val startDate = nextMonth.startDate!!
                    val endDate = nextMonth.endDate!!

                    mViewModel.getStepDayForWeekly(startDate,endDate).observe(this) {
                        if (it.isSuccessful){
                            val entry = it.entry
                            entry?.let { it1 ->
                                binding.aa.text = getFontStly("${  it1.stepAnalyze?.sumStep}")
                                binding.bb.text = getFontStly("${  it1.stepAnalyze?.avgStep}")
                                refreshWeekly(entry)
                            }
                        }
                    }

                }
                3->{
                    val nextYear = healthDetailDateUtil.nextYear
                    binding.mDateTv.text = "${nextYear}年"
                    mViewModel.getStepDayForYear(healthDetailDateUtil.year).observe(this) {
                        if (it.isSuccessful){
                            val entry = it.entry
                            entry?.let { it1 ->
                                binding.aa.text = getFontStly("${  it1.total}")
                                binding.bb.text = getFontStly("${  it1.dayAvg}")
                                refreshYear(entry)
                            }
                        }
                    }

                }
            }

            changeMode()
        }
        // Tab 0 is marked first so that the bar agrees with position = 0 set above.
        binding.mHealthDetailNavBar.setFirstSelectedPosition(0)
            .setTabSelectedListener(object : HealthDetailNavBar.OnTabSelectedListener {
                override fun onTabSelected(position: Int) {
                    // The parameter shadows the field, so the qualified name is needed. Without
                    // it, the field would keep the old tab, and later button clicks and
                    // setDayPosView would act on that old tab.
                    this@HealthStepActivity.position = position
                    // The header and the average label switch at once, before the request is made,
                    // rather than when the data arrives.
                    changeMode()
                    setViewVisibility(position)
                    when (position) {
                        0 -> {
                            //日
                            val currentTime = healthDetailDateUtil.day
                            Log.d("***", "---currentTime=$currentTime")

                            //根据日期查询
                            mViewModel.getStepDayForHoure(currentTime,currentTime).observe(this@HealthStepActivity) {
                                if (it.isSuccessful){
                                    val entry = it.entry
                                    entry?.let { it1 ->
                                        binding.aa.text = getFontStly("${  it1.total}")

                                        // Day mode has no average, so the second value is fixed to
                                        // --.
                                        binding.bb.text = getFontStly("--")
                                        refreshHours(entry)
                                    }
                                }
                            }
                        }
                        1 -> {
                            //周

                            type =BarView.TYPE_WEEK
                            //获取日期
                            val week = healthDetailDateUtil.week
                            Log.d("***", "---=${week.startDate}--${week.endDate}")

                            //根据日期查询
                            mViewModel.getStepDayForWeekly(week.startDate!!,week.endDate!!).observe(this@HealthStepActivity) {
                                if (it.isSuccessful){
                                    val entry = it.entry
                                    entry?.let { it1 ->
                                        binding.aa.text = getFontStly("${  it1.stepAnalyze?.sumStep}")
                                        binding.bb.text = getFontStly("${  it1.stepAnalyze?.avgStep}")
                                        refreshWeekly(entry)
                                    }
                                }
                            }

                        }
                        2 -> {
                            //月
                            type =BarView.TYPE_MONTH

                            // month_2 supplies the month range. refreshWeekly also reads its
                            // endDate when it draws more than seven bars.
                            val month = healthDetailDateUtil.month_2
                            //根据日期查询
                            mViewModel.getStepDayForWeekly(month.startDate!!,month.endDate!!).observe(this@HealthStepActivity) {
                                if (it.isSuccessful){
                                    val entry = it.entry
                                    entry?.let { it1 ->
                                        binding.aa.text = getFontStly("${  it1.stepAnalyze?.sumStep}")
                                        binding.bb.text = getFontStly("${  it1.stepAnalyze?.avgStep}")
                                        refreshWeekly(entry)
                                    }
                                }

                            }

                        }
                        3 -> {
                            //年
                            type =BarView.TYPE_YEAR


                            val currentYear = healthDetailDateUtil.year
                            Log.d("***", "---currentYear=$currentYear")
                            //根据日期查询
                            mViewModel.getStepDayForYear(currentYear).observe(this@HealthStepActivity) {
                                if (it.isSuccessful){
                                    val entry = it.entry
                                    entry?.let { it1 ->
                                        binding.aa.text = getFontStly("${  it1.total}")

                                        binding.bb.text = getFontStly("${  it1.dayAvg}")
                                        refreshYear(entry)
                                    }
                                }
                            }



                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * Takes a tab index. Only BarView.TYPE_DAY - 1 hides the average-step label; every other
     * value, including indices outside 0 to 3, shows it.
     */
    fun setViewVisibility(type: Int) {
        when (type) {
            BarView.TYPE_DAY-1 -> {
                binding.tvAvgStup.visibility = View.GONE
            } else -> {
                binding.tvAvgStup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Always requests the current day, whatever tab is open. It writes the total only in day mode,
     * so a week, month or year total is not overwritten. refreshHours then reapplies the chart
     * visibility for the current position.
     */
    override fun onResume() {
        super.onResume()
        Log.e("***", "====》onResume---")
        //根据日期查询
        val currentTime = healthDetailDateUtil.day
        mViewModel.getStepDayForHoure(currentTime,currentTime).observe(this@HealthStepActivity) {
            if (it.isSuccessful){
                val entry = it.entry
                entry?.let { it1 ->
                    if (position == 0) {
                        binding.aa.text = getFontStly("${  it1.total}")
                    }
                    refreshHours(entry)
                }
            }
        }
    }

    /**
     * Does not draw the hourly values; it only applies setDayPosView for the current position.
     */
    private fun refreshHours(step: StepWeekHour?) {
        setDayPosView()
    }

    /**
     * The chart, the selected date, the selected value and the tip are hidden together in day mode
     * and shown together for any other position.
     */
    fun setDayPosView() {
        if (position == 0) {
            binding.mBarCharView.visibility = View.GONE

            binding.mTimeTv.visibility = View.GONE
            binding.mCurrentValueTv.visibility = View.GONE

            binding.tvStepTip.visibility = View.GONE
        }  else {
            binding.mBarCharView.visibility = View.VISIBLE

            binding.mTimeTv.visibility = View.VISIBLE
            binding.mCurrentValueTv.visibility = View.VISIBLE

            binding.tvStepTip.visibility = View.VISIBLE
        }
    }

    /**
     * Draws week and month results, which share one bar chart and one response type.
     */
    private fun refreshWeekly(step: StepWeek?) {


        setDayPosView()
        val typeWeek = BarView.TYPE_WEEK
        // The values and dates come in as parallel lists, and the bar index doubles as the list
        // index. A null stepList gives empty lists, while any null value or date throws here
        // through the non-null assertion.
        val list1 = step?.stepList?.map { it.value!! }?.toCollection(ArrayList<Int>()) ?: ArrayList<Int>()
        val list3 = step?.stepList?.map { it.date!! }?.toCollection(ArrayList<String>()) ?: ArrayList<String>()
        Log.e("***","====》refreshWeekly" + list1.size+"----" + list1)
        //内部数据
        var innerEndDate=""
        var innerType = 0

        // More than seven values means a month range. With 7 values the chart keeps TYPE_WEEK and
        // gets an empty end date. With 30 values it switches to TYPE_MONTH and gets month_2's end
        // date.
        if ( list1.size > 7){
            innerType = BarView.TYPE_MONTH
            innerEndDate = healthDetailDateUtil.month_2.endDate!!
        }else{
            innerType = BarView.TYPE_WEEK

        }

        // This check runs after setDayPosView has made the chart visible, so an empty range hides
        // the chart again and leaves -- as the value.
        if (list1.isEmpty()) {
            binding.mCurrentValueTv.text = getFontStly("--")
            binding.mBarCharView.visibility = View.GONE
            return
        }

        var currentTime = healthDetailDateUtil.day
        // Highlights the bar for the util's current day. If that date is not in the range, the
        // first bar is used instead.
        var listPosition = getListPosition(currentTime, list3)
        if (listPosition==-1){
            listPosition=0
        }

        binding.mCurrentValueTv.text = getFontStly("${list1[listPosition]}")
        // The Y-axis labels are fixed from 15000 down to 0 in steps of 5000, whatever the data.
        // refresh(listPosition) then draws the chart with that bar selected.
        binding.mBarCharView.setY(arrayListOf(15000, 10000, 5000, 0)).setData(list1)
            .setOnItemClickListener(object : BarView.OnItemClickListener {
                // position is a bar index and also indexes list3 and list1. A date part such as 07
                // goes through toInt, so the label shows 7 without the leading zero.
                override fun onClick(position: Int) {

                    val date = list3[position].split("-")
                    binding.mTimeTv.text = "${date[1].toInt()}月${date[2].toInt()}日"
                    binding.mCurrentValueTv.text = getFontStly("${list1[position]}")
                }
            })
            .setType(innerType,innerEndDate).refresh(listPosition)
    }

    //获取list的索引
    public fun getListPosition(date: String, list: ArrayList<String>): Int {
        // indexOf returns the first exact match or -1. The date must therefore be in the same
        // string form the response uses, and a duplicate date resolves to its earliest index.
        return list.indexOf(date)
    }

    /**
     * Draws one bar per month from the year response. Sums and month labels are parallel lists, as
     * in refreshWeekly, and a null sum or month throws through !!.
     */
    private fun refreshYear(step: StepWeekYear?) {
        setDayPosView()


        val list1 = step?.stepListYear?.map { it.sum!! }?.toCollection(ArrayList<Int>()) ?: ArrayList<Int>()

        val list3 = step?.stepListYear?.map { it.month!! }?.toCollection(ArrayList<String>()) ?: ArrayList<String>()

        if (list1.isEmpty()) {
            binding.mCurrentValueTv.text = getFontStly("--")
            binding.mBarCharView.visibility = View.GONE
            return
        }

        var currentTime = healthDetailDateUtil.day.split("-")
        // The current day is cut to its first two parts, so a year-month-day value becomes
        // year-month and must match a month string exactly. If it is not found, bar 0 is selected.
        var listPosition = getListPosition("${currentTime[0]}-${currentTime[1]}", list3)


        if (listPosition==-1){
            listPosition=0
        }


        XLog.e("夕："+list1+"|"+list3+"|"+currentTime+"|"+listPosition)
        binding.mCurrentValueTv.text = getFontStly("${list1[listPosition]}")
        // Called before setY and setData; the year chart is the only one given this call.
        binding.mBarCharView.isDrawRoundRect()
        binding.mBarCharView.setY(arrayListOf(15000, 10000, 5000, 0)).setData(list1)
            .setOnItemClickListener(object : BarView.OnItemClickListener {
                override fun onClick(position: Int) {

                    val date = list3[position].split("-")
                    // Only the month part is shown on click, so 03 becomes 3.
                    binding.mTimeTv.text = "${date[1].toInt()}月"
                    binding.mCurrentValueTv.text = getFontStly("${list1[position]}")
                }
            })
            .setType(BarView.TYPE_YEAR, "").refresh(listPosition)


    }


    /**
     * Sets the header from the util's current state for the active tab. Week and month also reset
     * mTimeTv to the current day, and year sets it to the current month. That side label therefore
     * starts at the util's date until a bar is clicked.
     */
    private fun changeMode() {
        when (position) {
            0 -> {
                //日
                val split = healthDetailDateUtil.day.split("-")
                // toInt drops leading zeros here, unlike the labels built in the button handlers.
                binding.mDateTv.text = "${split[0]}年${split[1].toInt()}月${split[2].toInt()}日"
            }
            1 -> {
                //周
                val week = healthDetailDateUtil.week

                // The !! throws if the week has no start or end date.
                val data=week.startDate!!
                val split = data.split("-")
                val endDate = week.endDate!!.split("-")
                binding.mDateTv.text = "${split[0]}年${split[1].toInt()}月${split[2].toInt()}日 - ${endDate[0]}年${endDate[1].toInt()}月${endDate[2].toInt()}日"

                val split1 = healthDetailDateUtil.day.split("-")
                binding.mTimeTv.text = "${split1[1].toInt()}月${split1[2].toInt()}日"
            }
            2 -> {
                //月
                binding.mDateTv.text = "${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月"

                val split1 = healthDetailDateUtil.day.split("-")
                binding.mTimeTv.text = "${split1[1].toInt()}月${split1[2].toInt()}日"
            }
            3 -> {
                //年
                binding.mDateTv.text = "${healthDetailDateUtil.year}年"
                binding.mTimeTv.text = "${healthDetailDateUtil.month}月"
            }
            else -> {
            }
        }
    }

    //原样返回文本
    fun getFontStly(sum: String): String {
        // Every number reaches the labels through here, so a null value interpolated by the caller
        // shows as the text null.
        return sum
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
}
