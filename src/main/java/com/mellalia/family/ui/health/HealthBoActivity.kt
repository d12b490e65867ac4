/*
 * Shows a blood-oxygen history screen with four modes held in position: an hourly day chart, a
 * chart of daily values for a week or a month, and a year chart of monthly values. Tab selection,
 * the previous and next arrows and onResume each ask HealthViewModel for a period taken from the
 * shared HealthDetailDateUtil. Each of them observes the returned LiveData, writes the max and
 * average figures into bb and aa, and passes the entry to refreshHours, refreshWeekly or
 * refreshYear. Those methods build index-aligned max, min and date lists, pick the point to
 * highlight and feed BoLineView. changeMode rewrites the date and time labels from the util's
 * state after every mode or period change.
 */
package com.mellalia.family.ui.health

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import androidx.activity.viewModels
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.bean.BloodOxygenHoure
import com.mellalia.basiclibrary.api.bean.HealthWeek
import com.mellalia.basiclibrary.api.bean.HealthyYear
import com.mellalia.family.databinding.HealthDetailBoFragmentBinding
import com.mellalia.family.ui.health.widget.HealthDetailDateUtil
import com.mellalia.family.ui.health.widget.HealthDetailNavBar
import com.mellalia.family.ui.health.widget.bo.BoLineView
import com.mellalia.family.vm.HealthViewModel

class HealthBoActivity : BasicActivity<HealthDetailBoFragmentBinding>() {

    /**
     * Activity-scoped view model. Each request below returns LiveData that is observed with this
     * activity as lifecycle owner, so its updates stop once the activity is destroyed.
     */
    private val mViewModel by viewModels<HealthViewModel>()
    /**
     * Holds the selected day, week, month and year. It is read by every loader and by changeMode,
     * and it is only assigned in basicInit.
     */
    private lateinit var healthDetailDateUtil: HealthDetailDateUtil
    /**
     * Selected mode as the when branches use it: 0 is the hourly day view, 1 is week, 2 is month
     * and 3 is year. The arrows and changeMode branch on it, and onResume reloads only when it is
     * 0.
     */
    private var position = 0

    /**
     * Time taken from the launching intent. getLastTime cuts it to the whole hour, both to choose
     * the highlighted day point and for the day-mode time label.
     */
    private var lastTime = ""

    /**
     * Reads the intent time, resets to day mode, draws its labels, then wires the two arrows and
     * the tab bar. No data is requested here; chart data comes from onResume, an arrow or a tab
     * selection.
     */
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("血氧数据")
        // Must be created before changeMode below, which reads its day.
        healthDetailDateUtil = HealthDetailDateUtil()
        // A missing extra leaves lastTime empty, so getLastTime falls back to dateTime().
        lastTime = intent?.getStringExtra("time") ?: ""
        position = 0
        // Draws the day-mode labels right away; lastTime must already be set because the time
        // label is built from it.
        changeMode()

        // Previous arrow: steps the current mode's period back, requests it, and then calls
        // changeMode, which rewrites mDateTv and mTimeTv from the util's new state.
        binding.mPrevImg.setOnClickListener {
            when (position) {
                0 -> {
                    healthDetailDateUtil.prevDay.let {
                        // Expects at least three '-' separated parts (year, month, day); fewer
                        // parts throw IndexOutOfBoundsException.
                        val split = it.split("-")
                        binding.mDateTv.setText("${split[0]}年${split[1]}月${split[2]}日")
                    }
                    // day is read after prevDay has been evaluated, so the request follows
                    // whatever prevDay changed in the util. The second argument is empty here,
                    // while the day tab passes the day twice.
                    mViewModel.getBloodOxygenHoure(healthDetailDateUtil.day, "").observe(this) {
                        // A failed response or a null entry leaves the figures and the chart as
                        // they were.
                        if (it.isSuccessful) {
                            it.entry?.let { data ->
                                binding.bb.setText(
                                    getFontStlyBotton(
                                        "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                    )
                                )
                                // bb receives the maximum and aa the average. A missing analyze
                                // object or value is interpolated as the text null.
                                binding.aa.setText(
                                    getFontStlyBotton(
                                        "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                    )
                                )
                                // refreshHours dereferences its data with !!, so a null
                                // healthyAnalyze list throws NullPointerException.
                                refreshHours(data)
                            }
                        }
                    }
                }

                // Week branch: the label shows both ends of the week returned by prevWeek.
                1 -> {
                    healthDetailDateUtil.prevWeek.let {
                        // The !! makes a week without a start or end date throw
                        // NullPointerException.
                        val split = it.startDate!!.split("-")
                        val split2 = it.endDate!!.split("-")
                        binding.mDateTv.setText("${split[0]}年${split[1]}月${split[2]}日 - ${split2[0]}年${split2[1]}月${split2[2]}日")
                        // Week requests use getHealthyByTimeSp with the week's first and last
                        // date, which is the same call the month branch makes.
                        mViewModel.getHealthyByTimeSp(it.startDate!!, it.endDate!!).observe(this) {
                            if (it.isSuccessful) {
                                it.entry?.let { data ->
                                    binding.bb.setText(
                                        getFontStlyBotton(
                                            "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                        )
                                    )
                                    binding.aa.setText(
                                        getFontStlyBotton(
                                            "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                        )
                                    )
                                    // refreshWeekly picks the week or month chart layout from the
                                    // point count, not from position.
                                    refreshWeekly(data)
                                }
                            }
                        }
                    }
                }

                // prevMonth is used only for its start and end dates; the label is built from the
                // util's year and month.
                2 -> {
                    healthDetailDateUtil.prevMonth.let {
                        // Built after prevMonth has been read, so it shows the year and month the
                        // util holds after that read.
                        binding.mDateTv.setText("${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月")
                        mViewModel.getHealthyByTimeSp(it.startDate!!, it.endDate!!).observe(this) {
                            if (it.isSuccessful) {
                                it.entry?.let { data ->
                                    binding.bb.setText(
                                        getFontStlyBotton(
                                            "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                        )
                                    )
                                    binding.aa.setText(
                                        getFontStlyBotton(
                                            "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                        )
                                    )
                                    refreshWeekly(data)
                                }
                            }
                        }
                    }
                }

                // The year branch reads prevYear inside the label template, and only after that
                // passes year to the request.
                3 -> {

                    binding.mDateTv.setText("${healthDetailDateUtil.prevYear}年")
                    // Year data uses its own fields: bloodOxygenAnalyzeYear for the figures and
                    // refreshYear for the chart.
                    mViewModel.getHealthyYear(healthDetailDateUtil.year).observe(this) {
                        if (it.isSuccessful) {
                            it.entry?.let { data ->
                                binding.bb.setText(
                                    getFontStlyBotton(
                                        "${data?.bloodOxygenAnalyzeYear?.maxBloodOxygen}"
                                    )
                                )
                                binding.aa.setText(
                                    getFontStlyBotton(
                                        "${data?.bloodOxygenAnalyzeYear?.avgBloodOxygen}"
                                    )
                                )
                                refreshYear(data)
                            }

                        }
                    }
                }
            }
            // Runs as soon as the request is issued, so the labels follow the new period without
            // waiting for the response.
            changeMode()
        }

        // Next arrow mirrors the previous arrow branch by branch, using the util's next getters.
        binding.mNextImg.setOnClickListener {
            when (position) {
                0 -> {
                    healthDetailDateUtil.nextDay.let {
                        val split = it.split("-")
                        binding.mDateTv.setText("${split[0]}年${split[1]}月${split[2]}日")
                    }
                    // Like the previous arrow, this reads day after nextDay and sends an empty
                    // second argument.
                    mViewModel.getBloodOxygenHoure(healthDetailDateUtil.day, "").observe(this) {
                        if (it.isSuccessful) {
                            it.entry?.let { data ->
                                binding.bb.setText(
                                    getFontStlyBotton(
                                        "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                    )
                                )
                                binding.aa.setText(
                                    getFontStlyBotton(
                                        "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                    )
                                )
                                refreshHours(data)
                            }
                        }
                    }
                }

                1 -> {
                    healthDetailDateUtil.nextWeek.let {
                        val split = it.startDate!!.split("-")
                        val split2 = it.endDate!!.split("-")
                        binding.mDateTv.setText("${split[0]}年${split[1]}月${split[2]}日 - ${split2[0]}年${split2[1]}月${split2[2]}日")
                        mViewModel.getHealthyByTimeSp(it.startDate!!, it.endDate!!).observe(this) {
                            if (it.isSuccessful) {
                                it.entry?.let { data ->
                                    binding.bb.setText(
                                        getFontStlyBotton(
                                            "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                        )
                                    )
                                    binding.aa.setText(
                                        getFontStlyBotton(
                                            "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                        )
                                    )
                                    refreshWeekly(data)
                                }
                            }
                        }
                    }
                }

                2 -> {
                    // nextMonth supplies the request range; the label uses the util's year and
                    // month.
                    healthDetailDateUtil.nextMonth.let {
                        binding.mDateTv.setText("${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月")

                        mViewModel.getHealthyByTimeSp(it.startDate!!, it.endDate!!).observe(this) {
                            if (it.isSuccessful) {
                                it.entry?.let { data ->
                                    binding.bb.setText(
                                        getFontStlyBotton(
                                            "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                        )
                                    )
                                    binding.aa.setText(
                                        getFontStlyBotton(
                                            "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                        )
                                    )
                                    refreshWeekly(data)
                                }
                            }
                        }
                    }
                }

                3 -> {
                    // nextYear is read in the template first, then year drives the request.
                    binding.mDateTv.setText("${healthDetailDateUtil.nextYear}年")
                    mViewModel.getHealthyYear(healthDetailDateUtil.year).observe(this) {
                        if (it.isSuccessful) {
                            it.entry?.let { data ->
                                binding.bb.setText(
                                    getFontStlyBotton(
                                        "${data?.bloodOxygenAnalyzeYear?.maxBloodOxygen}"
                                    )
                                )
                                binding.aa.setText(
                                    getFontStlyBotton(
                                        "${data?.bloodOxygenAnalyzeYear?.avgBloodOxygen}"
                                    )
                                )
                                refreshYear(data)
                            }
                        }
                    }
                }
            }
            changeMode()
        }

        // The tab bar starts on index 0, matching the initial position. The listener stores the
        // new index before calling changeMode so that the labels match the new mode.
        binding.mHealthDetailNavBar.setFirstSelectedPosition(0)
            .setTabSelectedListener(object : HealthDetailNavBar.OnTabSelectedListener {
                override fun onTabSelected(position: Int) {
                    // Qualified so it reaches the activity field and not the parameter of the same
                    // name.
                    this@HealthBoActivity.position = position
                    changeMode()
                    when (position) {
                        0 -> {
                            // Unlike the arrows, the day tab passes the current day as both
                            // arguments.
                            val currentTime = healthDetailDateUtil.day
                            Log.d("***","---currentTime="+currentTime)
                            mViewModel.getBloodOxygenHoure(currentTime, currentTime).observe(this@HealthBoActivity) {
                                if (it.isSuccessful) {
                                    it.entry?.let { data ->
                                        binding.bb.setText(
                                            getFontStlyBotton(
                                                "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                            )
                                        )
                                        binding.aa.setText(
                                            getFontStlyBotton(
                                                "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                            )
                                        )
                                        refreshHours(data)
                                    }
                                }
                            }
                        }

                        1 -> {
                            // Reads the current week getter, not a prev or next one, so the
                            // request covers the week the util already holds.
                            val tempHealthyWeekDate = healthDetailDateUtil.week
                            mViewModel.getHealthyByTimeSp(tempHealthyWeekDate.startDate!!, tempHealthyWeekDate.endDate!!)
                                .observe(this@HealthBoActivity) {
                                    if (it.isSuccessful) {
                                        it.entry?.let { data ->
                                            binding.bb.setText(
                                                getFontStlyBotton(
                                                    "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                                )
                                            )
                                            binding.aa.setText(
                                                getFontStlyBotton(
                                                    "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                                )
                                            )
                                            refreshWeekly(data)
                                        }
                                    }
                                }
                        }

                        2 -> {
                            // month_2 supplies the range for the month request; refreshWeekly also
                            // takes the month chart's end date from month_2.endDate.
                            val tempHealthyMonthDate = healthDetailDateUtil.month_2
                            mViewModel.getHealthyByTimeSp(tempHealthyMonthDate.startDate!!, tempHealthyMonthDate.endDate!!)
                                .observe(this@HealthBoActivity) {
                                    if (it.isSuccessful) {
                                        it.entry?.let { data ->
                                            binding.bb.setText(
                                                getFontStlyBotton(
                                                    "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                                                )
                                            )
                                            binding.aa.setText(
                                                getFontStlyBotton(
                                                    "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                                                )
                                            )
                                            refreshWeekly(data)
                                        }
                                    }

                                }

                        }

                        3 -> {

                            // The year tab requests the util's year as it stands.
                            val currentYear = healthDetailDateUtil.year
                            Log.d("***","---currentYear="+currentYear)
                            mViewModel.getHealthyYear(currentYear).observe(this@HealthBoActivity) {
                                if (it.isSuccessful) {
                                    it.entry?.let { data ->
                                        binding.bb.setText(
                                            getFontStlyBotton(
                                                "${data?.bloodOxygenAnalyzeYear?.maxBloodOxygen}"
                                            )
                                        )
                                        binding.aa.setText(
                                            getFontStlyBotton(
                                                "${data?.bloodOxygenAnalyzeYear?.avgBloodOxygen}"
                                            )
                                        )
                                        refreshYear(data)
                                    }

                                }
                            }
                        }
                    }
                }
            })
    }

    override fun openToolBarTitleView() = true

    /**
     * Turns an hourly response into max, min and time lists and highlights the point whose time
     * equals the intent time cut to the hour. Example: lastTime 14:37 becomes 14:00; if the time
     * list holds 14:00 at index 5, point 5 is shown, otherwise point 0. A null step, list or
     * element field throws through !!.
     */
    fun refreshHours(step: BloodOxygenHoure?) {
        val maxList =
            ArrayList(step!!.healthyAnalyze!!.map { data -> data.max!! })
        val minList =
            ArrayList(step!!.healthyAnalyze!!.map { data -> data.min!! })
        Log.e("***", "====》refreshHours" + maxList.size + "       " + maxList.toString())
        val dateList =
            ArrayList(step!!.healthyAnalyze!!.map { data -> data.time!! })
        // indexOf needs an exact string match, so the server time strings must have the same form
        // as getLastTime's output.
        val listPosition = getListPosition(getLastTime(lastTime), dateList)
        // With no match the first point is selected. An empty healthyAnalyze skips the read below.
        val currentPosition = if (listPosition == -1) 0 else listPosition
        // getFontStlyTop also fills mTvMaxValue and mTvMinValue, so those views change along with
        // mCurrentValueTv.
        if (maxList.isNotEmpty()) binding.mCurrentValueTv.setText(
            getFontStlyTop(
                maxList[currentPosition].toString(),
                minList[currentPosition].toString()
            )
        )
        // The listener closes over these lists, so a tap reads the data of the refresh that
        // installed it. The index that BoLineView reports must lie within the lists.
        binding.mLineCharView.setData(maxList, minList)
            .setOnItemClickListener(object : BoLineView.OnItemClickListener {
                override fun onClick(position: Int) {
                    binding.mCurrentValueTv.setText(
                        getFontStlyTop(
                            maxList[position].toString(),
                            minList[position].toString()
                        )
                    )
                    // Day mode shows the raw time string, while the week and year handlers
                    // reformat their dates.
                    binding.mTimeTv.setText(dateList[position])
                }

            }).setType(BoLineView.TYPE_BO_DAY).refresh(currentPosition)
    }

    /**
     * Draws daily points for a week or a month from bloodOxygenList and highlights the util's
     * current day if the dates contain it, otherwise the first point.
     */
    fun refreshWeekly(step: HealthWeek?) {
        val type = BoLineView.TYPE_BO_WEEK

        val maxList =
            ArrayList(step!!.bloodOxygenList!!.map { data -> data.max!! })
        val minList =
            ArrayList(step!!.bloodOxygenList!!.map { data -> data.min!! })
        val dateList =
            ArrayList(step!!.bloodOxygenList!!.map { data -> data.date!! })
        Log.e("***", "====》refreshHours" + maxList.size + "----" + maxList.toString())
        // more than 7 points means a month view
        val format: Int
        // Example: 30 points select TYPE_BO_MONTH and pass the month's end date to setType, while
        // 7 or fewer select TYPE_BO_WEEK with an empty end date.
        val endDate: String = if (maxList.size > 7) {
            format =  BoLineView.TYPE_BO_MONTH
            healthDetailDateUtil.month_2.endDate!!
        } else {
            format= BoLineView.TYPE_BO_WEEK
            ""
        }
        // Matched against healthDetailDateUtil.day, so the list dates must use the same format as
        // day.
        val listPosition = getListPosition(healthDetailDateUtil.day, dateList)
        // With no match the first point is selected. An empty list skips the read below.
        val currentPosition = if (listPosition == -1) 0 else listPosition
        if (maxList.isNotEmpty()) binding.mCurrentValueTv.setText(
            getFontStlyTop(
                maxList[currentPosition].toString(),
                minList[currentPosition].toString()
            )
        )
        binding.mLineCharView.setData(maxList, minList).setOnItemClickListener(object :
            BoLineView.OnItemClickListener {
            override fun onClick(position: Int) {
                // Example: a date whose month part is 03 and whose day part is 07 is shown as
                // 3月7日. A part that is not numeric throws NumberFormatException.
                val split = dateList[position].split("-")
                binding.mTimeTv.setText("${split[1].toInt()}月${split[2].toInt()}日")
                binding.mCurrentValueTv.setText(
                    getFontStlyTop(
                        maxList[position].toString(),
                        minList[position].toString()
                    )
                )
            }


        }).setType(format, endDate).refresh(currentPosition)
    }

    /**
     * Draws one point per month from bloodOxygenYearList and highlights the month of the util's
     * current day, or the first month when none matches.
     */
    fun refreshYear(step: HealthyYear?) {
        val maxList =
            ArrayList(step!!.bloodOxygenYearList!!.map { data -> data.max!! })
        val minList =
            ArrayList(step!!.bloodOxygenYearList!!.map { data -> data.min!! })
        val dateList =
            ArrayList(step!!.bloodOxygenYearList!!.map { data -> data.date!! })
        Log.e("***", "====》refreshHours" + maxList.size + "----" + maxList.toString())
        // Example: a day of the form YYYY-MM-DD gives the key YYYY-MM, so the year-list dates must
        // be year-month strings in that form to match.
        val split1 = healthDetailDateUtil.day.split("-")
        val listPosition = getListPosition("${split1[0]}-${split1[1]}", dateList)
        // With no match the first month is selected. An empty list skips the read below.
        val currentPosition = if (listPosition == -1) 0 else listPosition
        if (maxList.isNotEmpty()) binding.mCurrentValueTv.setText(
            getFontStlyTop(
                maxList[currentPosition].toString(),
                minList[currentPosition].toString()
            )
        )
        binding.mLineCharView.setData(maxList, minList).setOnItemClickListener(object :
            BoLineView.OnItemClickListener {
            override fun onClick(position: Int) {
                // Needs at least two '-' separated parts; only the month part is shown, as a
                // number without its leading zero.
                val split = dateList.get(position).split("-")
                binding.mTimeTv.setText("${split[1].toInt()}月")
                binding.mCurrentValueTv.setText(
                    getFontStlyTop(
                        maxList[position].toString(),
                        minList[position].toString()
                    )
                )
            }


        }).setType(BoLineView.TYPE_BO_YEAR).refresh(currentPosition)
    }

    /**
     * Keeps the text before the first colon and appends :00; input with no colon gets :00 added to
     * the whole string. Example: 09:25 becomes 09:00. Empty input returns dateTime() unchanged.
     */
    fun getLastTime(date: String): String {
        if (date.isEmpty()) return dateTime()
        val split = date.split(":")
        return "${split[0]}:00"
    }

    /**
     * Returns the first exactly equal element's index, or -1, which every caller maps to 0.
     */
    fun getListPosition(date: String, list: java.util.ArrayList<String>): Int {
        return list.indexOf(date)
    }

    /**
     * Besides its result, this writes max and min with a percent sign into mTvMaxValue and
     * mTvMinValue. The returned text starts with a line break and wraps both values in custom
     * myfont tags, which Html.fromHtml hands to HtmlTagHandler. The values are inserted as they
     * are.
     */
    fun getFontStlyTop(max: String, min: String): Spanned {
        binding.mTvMaxValue?.setText(max + "%")
        binding.mTvMinValue?.setText(min + "%")
        val spanned = Html.fromHtml(
            "<br/><myfont color='#333333' size='68px'>${max}" + "%</myfont>" +
                    "<myfont color='#333333' size='30px'>   最高</myfont>" +
                    "<myfont color='#333333' size='68px'>     ${min}" + "%</myfont>" +
                    "<myfont color='#333333' size='30px'>    最低</myfont>", null, HtmlTagHandler("myfont")
        )
        return spanned
    }

    /**
     * Returns its argument unchanged. Callers pass text that is already interpolated, so a null
     * value arrives as the word null.
     */
    fun getFontStlyBotton(max: String): String {
        return "$max"
    }



    /**
     * Rewrites mDateTv and mTimeTv for the current position from the util's state and sends no
     * request. Month and day parts go through toInt, so leading zeros are dropped: 05 prints as 5.
     */
    @SuppressLint("SetTextI18n")
    private fun changeMode() {
        when (position) {
            0 -> {
                healthDetailDateUtil.day.let {
                    val split = it.split("-")
                    binding.mDateTv?.text = "${split[0]}年${split[1].toInt()}月${split[2].toInt()}日"
                }
                // Day mode labels the time with the intent time cut to the hour, or with
                // dateTime() when no time was passed.
                binding.mTimeTv.setText(getLastTime(lastTime))
            }

            1 -> {
                healthDetailDateUtil.week.let {
                    val split = it.startDate!!.split("-")
                    val split2 = it.endDate!!.split("-")
                    binding.mDateTv?.text =
                        "${split[0]}年${split[1].toInt()}月${split[2].toInt()}日 - ${split2[0]}年${split2[1].toInt()}月${split2[2].toInt()}日"
                }
                // Week and month modes label the time with the util's current day, not with a
                // tapped point.
                healthDetailDateUtil.day.let {
                    val split = it.split("-")
                    binding.mTimeTv?.text = "${split[1].toInt()}月${split[2].toInt()}日"
                }
            }

            2 -> {
                binding.mDateTv?.text = "${healthDetailDateUtil.year}年${healthDetailDateUtil.month}月"
                healthDetailDateUtil.day.let {
                    val split = it.split("-")
                    binding.mTimeTv?.text = "${split[1].toInt()}月${split[2].toInt()}日"
                }
            }

            3 -> {
                binding.mDateTv?.text = "${healthDetailDateUtil.year}年"
                // Year mode labels the time with the util's month.
                binding.mTimeTv?.text = "${healthDetailDateUtil.month}月"
            }
        }
    }

    /**
     * Runs on every resume and, while the day tab is selected, loads and draws the hourly day
     * data for healthDetailDateUtil.day. It relies on basicInit having set the lateinit
     * healthDetailDateUtil, otherwise it throws UninitializedPropertyAccessException.
     */
    override fun onResume() {
        super.onResume()
        if (position != 0) return
        mViewModel.getBloodOxygenHoure(healthDetailDateUtil.day, "")
            .observe(this@HealthBoActivity) {
                if (it.isSuccessful) {
                    it.entry?.let { data ->
                        binding.bb.setText(
                            getFontStlyBotton(
                                "${data?.bloodOxygenAnalyze?.maxBloodOxygen}"
                            )
                        )
                        binding.aa.setText(
                            getFontStlyBotton(
                                "${data?.bloodOxygenAnalyze?.avgBloodOxygen}"
                            )
                        )
                        refreshHours(data)
                    }
                }
            }
    }

    /**
     * Supplies the binding that BasicActivity exposes as binding; it is inflated without a parent
     * view.
     */
    override fun bindingView() = HealthDetailBoFragmentBinding.inflate(layoutInflater)
}
