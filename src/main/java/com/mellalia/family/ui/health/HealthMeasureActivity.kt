/*
 * Runs a finger-on-sensor heart-rate and SpO2 measurement. Raw samples arrive through OnDataReady
 * or through onSensorChanged for the sensor named "PIXART_PPG_RAW#", and both paths funnel into
 * algoUpdate. That method feeds every frame to PXIALGSPO2 and packs batches of 20 frames into
 * hr_buf for PAH8HR. When both libraries report positive values, a STOP_MEASURE message goes to
 * the main-thread handler, which saves the result through HealthViewModel, stops the session and
 * animates the result. measure() and stopMeasure() are paired through mStartTestHR, so each runs
 * at most once per session.
 */
package com.mellalia.family.ui.health

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.bean.Health
import com.mellalia.family.R
import com.mellalia.family.databinding.HealthMeasureActivityBinding
import com.mellalia.family.vm.HealthViewModel
import com.pixart.alg.PAH8HR
import com.pixart.alg.PXIALGSPO2
import java.io.FileOutputStream
import java.util.Calendar
import kotlin.experimental.or

class HealthMeasureActivity : BasicActivity<HealthMeasureActivityBinding>(), SensorEventListener {

    companion object {
        /**
         * Message codes for mHandler; MAX is the heart rate that maps to a 180 degree turn of the
         * gauge needle in startAnimator.
         */
        val OPEN_MEASURE = 1
        val STOP_MEASURE = 2
        val START_ = 3
        val MAX = 180
    }

    private val mViewModel by viewModels<HealthViewModel>()

    private lateinit var mSMGR: SensorManager
    private var mSensorPPG: Sensor? = null
    /**
     * The activity itself receives sensor events; measure() registers and stopMeasure()
     * unregisters this same reference.
     */
    var mSensorEventListener: SensorEventListener = this@HealthMeasureActivity
    /**
     * Expected value of the 8-bit frame counter; -1 means no frame has been seen yet in this
     * session.
     */
    private var mCntCheck = -1
    /**
     * Non-zero, so the guards in measure() and stopMeasure() pass even when mSensorPPG is null,
     * and native polling is started and stopped.
     */
    private val ReadDataFromDriver = 1
    /**
     * Handle returned by PAH8HR.Open(); it is passed to every PAH8HR call and replaced at the
     * start of each session.
     */
    private var jni_context: Long = 0
    private var mStartTestHR = false
    private var mRAWFile: FileOutputStream? = null
    /**
     * mTimeSum and mTimeSumCnt accumulate per-frame time deltas; every 100 frames their truncated
     * mean goes into mTimeDiff, which is only written to the log line.
     */
    private var mTimeSum = 0f
    private var mTimeSumCnt = 0
    private var mTimeDiff = 0
    private var mFrameCount = 0
    private var mTime_1s_Cnt = 0
    private var mspo2 = 0f
    private var mhr = 0
    var objectAnimator: ObjectAnimator? = null
    private var isStop = false
    /**
     * Armed by measure() and cleared when the first positive HR/SpO2 pair is posted, so
     * STOP_MEASURE is sent once per session.
     */
    private var isStopMeasure = false
    private var mHealth: Health? = null
    private lateinit var mDateStr: String



    private var isAnimFinished = true

    /**
     * Packet buffer for PAH8HR.BLEProcess. A 20-frame, 3-channel batch fills bytes 0..257, well
     * inside 1024. Byte 0 is a batch sequence number.
     */
    private val hr_buf = ByteArray(1024)
    private val nf_ppg_ch = 3
    private val nf_mems = 20
    /**
     * Holds the current batch: nf_mems rows of nf_ppg_ch channel values, filled row by row in
     * algoUpdate.
     */
    private val ppg_data = Array(nf_mems) { IntArray(nf_ppg_ch) }
    private var ppg_time = 0f
    private var nLocalFrameCount = 0

    init {
        try {
            // Loads the native library behind startPolling() and stopPolling(). A missing library
            // is an UnsatisfiedLinkError, an Error rather than an Exception.
            System.loadLibrary("jnicallback")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Bound to the main looper, so the UI work in STOP_MEASURE runs on the main thread wherever
     * algoUpdate was called from.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                OPEN_MEASURE -> {
                    measure()
                }
                START_ -> {
                    translationX()
                }
                STOP_MEASURE -> {
                    // arg1 carries the heart rate and arg2 carries SpO2 already truncated to an
                    // Int, as packed in algoUpdate.
                    val avgHr = msg.arg1
                    val avgSPo2 = msg.arg2
                    val c = Calendar.getInstance()
                    val year = c.get(Calendar.YEAR)
                    val month = c.get(Calendar.MONTH) // 月份从0开始
                    val day = c.get(Calendar.DAY_OF_MONTH)
                    val hour = c.get(Calendar.HOUR_OF_DAY)
                    val minute = c.get(Calendar.MINUTE)
                    // Time of day as HH:mm, built with monthAddPrefix0 on the hour and the minute.
                    val measureTime = "${monthAddPrefix0(hour)}:${monthAddPrefix0(minute)}"
                    // Reuses the cached record for the view model's current day if one exists and
                    // updates it in place; otherwise it creates a new Health with this
                    // measurement.
                    mHealth = HealthHelper.get(mViewModel.currentDay)
                    if (mHealth == null) {
                        mHealth = Health(
                            mViewModel.currentDay, 0, "", avgHr.toLong(),
                            avgSPo2.toLong(), measureTime
                        )

                    } else {
                        mHealth?.hrrest = avgHr.toLong()
                        mHealth?.bloodOxygen = avgSPo2.toLong()
                        mHealth?.measureDate = measureTime
                    }
                    // The result is stored for today in the view model and also sent with an
                    // explicit yyyy-MM-dd date built from the 0-based month plus one.
                    mViewModel.setHeartAndBloodByToday(
                        avgHr, avgSPo2, measureTime
                    )
                    mViewModel.addHeartAndBlood(
                        "$year-${monthAddPrefix0(month + 1)}-${monthAddPrefix0(day)}",
                        avgHr.toString(),
                        avgSPo2.toString(), measureTime
                    ).observe(this@HealthMeasureActivity) {
                        it.isSuccessful
                    }

                    // Stores the time of this measurement, in epoch milliseconds, as a global
                    // string under "Parent_rate".
                    putGlobalString(
                        this@HealthMeasureActivity,
                        "Parent_rate",
                        System.currentTimeMillis().toString()
                    )
                    // Must come before showMeasureResult: stopMeasure resets the needle and sets
                    // the finger hint, and showMeasureResult then overwrites the hint and starts
                    // the needle toward the measured rate.
                    stopMeasure()

                    showMeasureResult(avgHr, avgSPo2)

                    // Swaps the loading view to the end frame animation; the cast assumes this
                    // drawable resource is an AnimationDrawable.
                    binding.mLoadingLav.setImageResource(R.drawable.measure_animation_end)
                    val drawable: AnimationDrawable =
                        binding.mLoadingLav.drawable as AnimationDrawable
                    drawable.start()
                }
            }
        }
    }

    override fun bindingView(): HealthMeasureActivityBinding {
        return HealthMeasureActivityBinding.inflate(layoutInflater)
    }

    /**
     * buffer 的前 4 个值与 time 组成一帧数据交给算法处理
     */
    fun OnDataReady(buffer: IntArray, time: Float) {
        // Builds the same 5-float frame that onSensorChanged builds: four buffer values, then the
        // time delta in slot 4. buffer must hold at least four entries.
        val ppg = FloatArray(5)
        for (i in 0..3) {
            ppg[i] = buffer[i].toFloat()
        }
        ppg[4] = time
        algoUpdate(ppg)
    }

    /**
     * Shows the latest stored values for the given day. A failed call, or a successful one with no
     * entry, leaves the current text unchanged.
     */
    private fun fetchData(toDay: String) {

        /*      获取该用户当天最新的心率血压数据      */

        mViewModel.getHeartAndBloodByToday(toDay)
            .observe(this) {
                if (it.isSuccessful) {
                    val result = it.entry ?: return@observe
                    binding.mLastOxygenTv.text = (result.bloodOxygen ?: 0).toString()
                    binding.mLastHeartTv.text = (result.hrrest ?: 0).toString()
                }
            }
    }

    /**
     * Fills the "last" views from the cached day result, or with 0 when nothing is cached. It then
     * builds the date label kept in mDateStr for later reuse by showMeasureResult and asks the
     * server for fresh values.
     */
    private fun initViews() {
        if (mViewModel.heartAndBloodByDayResult.value == null) {
            binding.mLastOxygenTv.text = "0"
            binding.mLastHeartTv.text = "0"
        } else {
            binding.mLastOxygenTv.text =
                (mViewModel.heartAndBloodByDayResult.value?.bloodOxygen ?: 0).toString()
            binding.mLastHeartTv.text =
                (mViewModel.heartAndBloodByDayResult.value?.hrrest ?: 0).toString()
        }
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH) // 月份从0开始
        val day = c.get(Calendar.DAY_OF_MONTH)
        mDateStr = "$year" + "年" + monthAddPrefix0(month + 1) + "月" + monthAddPrefix0(day) + "日"
        binding.mMeasureTimeTv.text =
            "$mDateStr ${mViewModel.heartAndBloodByDayResult.value?.measureDate ?: ""}"

        fetchData("$year-${monthAddPrefix0(month + 1)}-${monthAddPrefix0(day)}")
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("测量数据")
        // Opens the first heart-rate context; measure() closes and reopens it, and onDestroy
        // closes whichever one is current.
        jni_context = PAH8HR.Open()
        binding.mRetryMeasureTv.setOnClickListener {
            measure()
        }
        mSMGR = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The first measurement starts 500 ms after setup, through OPEN_MEASURE, rather than
        // directly.
        mHandler.sendEmptyMessageDelayed(OPEN_MEASURE, 500)
        initViews()
    }


    external fun startPolling()

    external fun stopPolling()

    override fun onDestroy() {
        super.onDestroy()
        stopTts(this@HealthMeasureActivity)
        isStop = false
        // Drops pending OPEN_MEASURE, START_ and STOP_MEASURE messages so none of them runs after
        // destruction. The session is then stopped before the context it uses is closed.
        mHandler.removeCallbacksAndMessages(null)
        stopMeasure()
        PAH8HR.Close(jni_context)
    }

    private fun startAnimator(hr: Int) {
        // With MAX at 180 the angle in degrees equals the rate, for example 75 gives 75*180/180 =
        // 75 degrees. The needle always restarts from 0, and values are not clamped, so 200 turns
        // it 200 degrees.
        val animator = ObjectAnimator.ofFloat(binding.imageView12, "rotation", 0f, (hr * 180 / MAX).toFloat())
        animator.setDuration(1000).interpolator = LinearInterpolator()
        // 设置旋转中心点
        binding.imageView12.pivotX = 258f
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isAnimFinished = false
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimFinished = true
                if (binding.mGradeTv != null && binding.mTipTv != null) {
                    // A rate of 0 is the reset call from measure() and stopMeasure(), so no grade
                    // is shown or spoken and the tip stays visible. Any rate above 160 falls into
                    // the warning branch.
                    if (hr > 0) {
                        when (hr) {
                            in 1..60 -> {
                                binding.mGradeTv.text = "偏慢"
                                tts(
                                    this@HealthMeasureActivity,
                                    "结果出来啦,您的心率偏慢,建议您适当锻炼下身体"
                                )
                            }
                            in 61..100 -> {
                                binding.mGradeTv.text = "正常"
                                tts(
                                    this@HealthMeasureActivity,
                                    "结果出来啦,您的心率正常,棒棒哒"
                                )
                            }
                            in 101..120 -> {
                                binding.mGradeTv.text = "稍快"
                                tts(
                                    this@HealthMeasureActivity,
                                    "结果出来啦,您的心率稍快,请保持心情平静"
                                )
                            }
                            in 121..140 -> {
                                binding.mGradeTv.text = "偏快"
                                tts(
                                    this@HealthMeasureActivity,
                                    "结果出来啦,您的心率偏快,请保持心情平静或去医院做详细检查"
                                )
                            }
                            in 141..160 -> {
                                binding.mGradeTv.text = "过快"
                                tts(
                                    this@HealthMeasureActivity,
                                    "结果出来啦,您的心率过快,建议您到医院做详细检查"
                                )
                            }
                            else -> {
                                binding.mGradeTv.text = "警告"
                                tts(
                                    this@HealthMeasureActivity,
                                    "警告,您的心率太快,建议您到医院做详细检查"
                                )
                            }
                        }
                    }
                    if (hr != 0) {
                        binding.mTipTv.visibility = View.GONE
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimFinished = true
            }

        })
        animator.start()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        measure()
    }

    private fun translationX() {
        // Slides the second measuring image 120 px to the left over 700 ms; it is triggered by
        // START_ one second after measure(). When the slide ends, the hint text and the first
        // image change.
        objectAnimator =
            ObjectAnimator.ofFloat(binding.mMeasuringImg2, "translationX", 0f, -120f)
        objectAnimator?.duration = 700
        objectAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (binding.mTipTv != null && binding.mMeasuringImg1 != null) {
                    binding.mTipTv.text = "别松开!轻按20秒左右~"
                    binding.mMeasuringImg1.setImageResource(R.mipmap.btn_tested)
                }

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        objectAnimator?.start()
    }

    private fun reStartTranslationX() {
        // With a single value the animator runs from the view's current translationX back to 0 in
        // 100 ms. It is only called once an earlier slide has created objectAnimator.
        objectAnimator =
            ObjectAnimator.ofFloat(binding.mMeasuringImg2, "translationX", 0F)
        objectAnimator?.duration = 100
        objectAnimator?.start()
    }

    /**
     * 展示测量的结果
     * @param myHR 心率
     * @param mySPO2 血氧
     */
    private fun showMeasureResult(myHR: Int, mySPO2: Int) {
        // Switches from the measuring layout to the result layout. The current reading is also
        // copied into the "last" fields so they match the value just saved.
        binding.mGradeTv.visibility = View.VISIBLE
        binding.mOxygenLayout.visibility = View.VISIBLE
        binding.mHeartLayout.visibility = View.VISIBLE
        binding.mMeasuringTv.visibility = View.GONE
        binding.mMeasuringImg1.visibility = View.GONE
        binding.mMeasuringImg2.visibility = View.GONE
        binding.mOxygenTv.setDuration(1000)
        binding.mOxygenTv.setNumberString(mySPO2.toString())
        binding.mHeartTv.setDuration(1000)
        binding.mHeartTv.setNumberString(myHR.toString())
        binding.mLastOxygenTv.setDuration(1000)
        binding.mLastOxygenTv.setNumberString(mySPO2.toString())
        binding.mLastHeartTv.setDuration(1000)
        binding.mLastHeartTv.setNumberString(myHR.toString())
        // Reuses the date built in initViews together with the HH:mm saved in mHealth by the
        // STOP_MEASURE handler.
        binding.mMeasureTimeTv.text = "$mDateStr ${mHealth?.measureDate ?: ""}"
        binding.mTipTv.text = "很好~有数据了!"
        startAnimator(myHR)
    }

    /**
     * 展示正在测量的界面
     */
    private fun showMeasuring() {
        binding.mGradeTv.visibility = View.GONE
        binding.mOxygenLayout.visibility = View.GONE
        binding.mHeartLayout.visibility = View.GONE
        binding.mMeasuringTv.visibility = View.VISIBLE
        binding.mMeasuringImg1.visibility = View.VISIBLE
        binding.mMeasuringImg2.visibility = View.VISIBLE
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        stopMeasure()
    }

    private fun measure() {
        // The loading animation and voice prompt play on every call. The mStartTestHR check below
        // only stops a second session from starting, so a repeated tap or onNewIntent replays the
        // prompt and changes nothing else.
        if (binding.mLoadingLav == null) return
        binding.mLoadingLav.setImageResource(R.drawable.measure_animation_start)
        val drawable: AnimationDrawable = binding.mLoadingLav.drawable as AnimationDrawable
        drawable.start()
        tts(
            this@HealthMeasureActivity,
            "请将手指放在手机后面的感应器上,别松开,心情放轻松,轻按20秒左右"
        )
        if (mSensorPPG != null || ReadDataFromDriver != 0) {
            if (mStartTestHR) {
                return
            }
            // Same needle reset, hint and slide reset as in stopMeasure, so a retry starts from
            // the idle look before START_ plays the slide again.
            startAnimator(0)
            binding.mTipTv.text = "请将手指放在手机后的闪光区"
            binding.mTipTv.visibility = View.VISIBLE
            if (objectAnimator != null) {
                reStartTranslationX()
            }
            mHandler.sendEmptyMessageDelayed(START_, 1000)
            showMeasuring()
            // Arms the one-shot result post in algoUpdate before data can arrive.
            isStopMeasure = true
            if (ReadDataFromDriver != 0) {
                startPolling()
            }
            mStartTestHR = true
            // Resets all per-session counters and buffers, so frame numbering, time averaging and
            // batch packing start from zero. hr_buf[0], the batch sequence number, starts again at
            // 0.
            mCntCheck = -1
            mTimeSumCnt = 0
            mFrameCount = 0
            mTimeSum = 0f
            mTimeDiff = 10
            mTime_1s_Cnt = 0
            hr_buf[0] = 0
            nLocalFrameCount = 0
            ppg_time = 0f
            mhr = 0
            mspo2 = 0f
            // Replaces the heart-rate context and reopens the SpO2 library, so no state carries
            // over from an earlier session.
            PAH8HR.Close(jni_context)
            jni_context = PAH8HR.Open()
            CreateLogFile()
            PXIALGSPO2.Close()
            PXIALGSPO2.Open()
            // Configuration values for the two libraries, applied after each reopen; they are
            // passed through unchanged.
            PAH8HR.SetParameter(0, 100f, jni_context)
            PAH8HR.SetParameter(1, 2f, jni_context)
            PAH8HR.SetParameter(2, 3f, jni_context)
            PAH8HR.SetParameter(3, 2f, jni_context)

            PXIALGSPO2.SetIIRFilterRatio(0.500f)
            PXIALGSPO2.SetMotionDetectionLevel(0.000f)
            PXIALGSPO2.SetInputRatioHighBound(94.0000f)
            PXIALGSPO2.SetInputRatioLowBound(84.0000f)
            PXIALGSPO2.SetInputModelScale(1.2000f)

            PXIALGSPO2.SetInputCoefHigh0(-3776.4177f)
            PXIALGSPO2.SetInputCoefHigh1(117.773895f)
            PXIALGSPO2.SetInputCoefHigh2(-1.207283f)
            PXIALGSPO2.SetInputCoefHigh3(0.004171f)
            PXIALGSPO2.SetInputCoefMid0(2886.276f)
            PXIALGSPO2.SetInputCoefMid1(-89.48819f)
            PXIALGSPO2.SetInputCoefMid2(0.939812f)
            PXIALGSPO2.SetInputCoefMid3(-0.003234f)
            PXIALGSPO2.SetInputCoefLow0(-0.000597f)
            PXIALGSPO2.SetInputCoefLow1(2.037763f)
            PXIALGSPO2.SetInputCoefLow2(-0.020359f)
            PXIALGSPO2.SetInputCoefLow3(0.000094f)
            PXIALGSPO2.SetInputCorrelationTh(0.9500f)
            PXIALGSPO2.SetInputRatioLow(1.0000f)
            PXIALGSPO2.SetInputFlagCheckHr(1)
            if (mSensorPPG != null) {
                // The third argument is the sampling period in microseconds, so 5000 requests a
                // sample every 5 ms.
                mSMGR.registerListener(
                    mSensorEventListener,
                    mSensorPPG,
                    5000
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The retry hint is set here so it is already shown on return; onPause also reads this
        // flag.
        isStop = true
        // Leaving the screen ends the session. The retry hint replaces the hint that stopMeasure
        // just set.
        stopMeasure()
        binding.mTipTv.text = "请点击右上角的重测"
        stopTts(this@HealthMeasureActivity)
    }

    override fun onPause() {
        super.onPause()
        // Because onPause runs before onStop, this sees a flag left by an earlier onStop, that is
        // the first pause after the activity was brought back. It re-applies the retry hint and
        // clears the flag.
        if (isStop) {
            binding.mTipTv.text = "请点击右上角的重测"
            isStop = false
        }
    }

    /**
     * 停止测量
     */
    private fun stopMeasure() {
        // Does nothing unless a session is running. This lets onStop, onBackPressed, onDestroy and
        // STOP_MEASURE all call it without stopping twice.
        if (mSensorPPG != null || ReadDataFromDriver != 0) {
            if (!mStartTestHR) {
                return
            }
            startAnimator(0)
            binding.mTipTv.text = "请将手指放在手机后的闪光区"
            binding.mTipTv.visibility = View.VISIBLE
            if (objectAnimator != null) {
                reStartTranslationX()
            }
            // Cleared before polling and the listener stop, so a later measure() can start a new
            // session.
            mStartTestHR = false
            if (ReadDataFromDriver != 0) {
                stopPolling()
            }
            if (mSensorPPG != null) {
                mSMGR.unregisterListener(mSensorEventListener)
            }
            // Only the SpO2 library is closed here; the heart-rate context stays open until
            // measure() replaces it or onDestroy closes it.
            PXIALGSPO2.Close()
            CloseLogFile()
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val sName = event?.sensor?.name
        val values = event?.values
        // Events from any other sensor, or a null event, are ignored. A matching event must carry
        // at least five values.
        if (sName == "PIXART_PPG_RAW#") {
            val ppg = FloatArray(5)
            if (values != null) {
                var j = 0
                while (j <= 4) {
                    ppg[j] = values[j]
                    j++
                }
                algoUpdate(ppg)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Handles one frame: value[0..2] are the three channel samples, value[3] holds the frame
     * counter in bits 8..15, and value[4] is the time delta since the previous frame.
     */
    private fun algoUpdate(value: FloatArray) {
        val Cnt: Int
        val ppgC1: Int
        val ppgC2: Int
        val ppgC3: Int
        val rFlag: Int
        val fs: Float
        val ts: Float
        val log: String
        ppgC1 = value[0].toInt()
        ppgC2 = value[1].toInt()
        ppgC3 = value[2].toInt()
        // The flag is the low bit of the third channel sample, which is also passed on unchanged
        // as ppgC3.
        rFlag = value[2].toInt() and 0x1
        Cnt = (value[3].toInt() shr 8) and 0xFF
        fs = value[3]
        ts = value[4]
        val ppg2 = IntArray(1)
        val ppg3 = IntArray(1)
        val ppg4 = IntArray(1)
        // The first frame adopts the counter it carries. After that the expected value increases
        // by one modulo 256, so 255 is followed by 0, and on a mismatch it resyncs to the received
        // value.
        if (mCntCheck == -1) {
            mCntCheck = Cnt
        } else {
            mCntCheck++
            mCntCheck = mCntCheck and 0xFF
            if (mCntCheck != Cnt) {
                String.format("", "Loss frame count exp(%d), act(%d)", mCntCheck, Cnt)
                mCntCheck = Cnt
            }
        }
        mTimeSumCnt++
        mTimeSum += ts
        if (mTimeSumCnt >= 100) {
            // The mean is truncated, for example a sum of 1005 over 100 frames gives 10.
            mTimeDiff = (mTimeSum / mTimeSumCnt).toInt()
            mTimeSum = 0f
            mTimeSumCnt = 0
        }
        // Sums the time deltas of the frames in the current batch; it is written into the packet
        // header and then reset.
        ppg_time += ts
        ppg_data[nLocalFrameCount][0] = ppgC1
        ppg_data[nLocalFrameCount][1] = ppgC2
        ppg_data[nLocalFrameCount][2] = ppgC3
        // Once nf_mems frames (20) are stored, the batch is packed into hr_buf and handed to the
        // heart-rate library.
        nLocalFrameCount++

        if (nLocalFrameCount == nf_mems) {
            //add header
            var idx: Int = 1
            // Header layout, all values little-endian: bytes 1..4 hold the batch time as an Int,
            // byte 5 the flag, bytes 6..9 the channel count (3), and bytes 10..13 the frame count
            // (20).
            hr_buf[idx] = (ppg_time.toInt() and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((ppg_time.toInt() shr 8) and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((ppg_time.toInt() shr 16) and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((ppg_time.toInt() shr 24) and 0xFF).toByte()
            idx++
            hr_buf[idx] = 0
            // Only the flag of the last frame in the batch ends up in the header.
            hr_buf[idx] = hr_buf[idx] or rFlag.toByte()
            idx++
            hr_buf[idx] = (nf_ppg_ch and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nf_ppg_ch shr 8) and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nf_ppg_ch shr 16) and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nf_ppg_ch shr 24) and 0xFF).toByte()
            idx++
            hr_buf[idx] = (nLocalFrameCount and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nLocalFrameCount shr 8) and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nLocalFrameCount shr 16) and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nLocalFrameCount shr 24) and 0xFF).toByte()
            // populate data
            for (i in 0 until nLocalFrameCount) {
                // Each sample takes 4 little-endian bytes, frame by frame and channel by channel.
                // The 20*3 samples fill bytes 14..253.
                for (j in 0 until nf_ppg_ch) {
                    idx++
                    hr_buf[idx] = (ppg_data[i][j] and 0xFF).toByte()
                    idx++
                    hr_buf[idx] = ((ppg_data[i][j] shr 8) and 0xFF).toByte()
                    idx++
                    hr_buf[idx] = ((ppg_data[i][j] shr 16) and 0xFF).toByte()
                    idx++
                    hr_buf[idx] = ((ppg_data[i][j] shr 24) and 0xFF).toByte()
                }
            }
            // A trailing Int of nf_mems goes into bytes 254..257, ending the 258-byte packet.
            idx++
            hr_buf[idx] = (nf_mems and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nf_mems shr 8) and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nf_mems shr 16) and 0xFF).toByte()
            idx++
            hr_buf[idx] = ((nf_mems shr 24) and 0xFF).toByte()

            // The heart rate read after each batch stays in mhr for the next 20 frames; it is 0
            // until the library reports one.
            PAH8HR.BLEProcess(hr_buf, 0, jni_context)
            mhr = PAH8HR.GetHR(jni_context)
            nLocalFrameCount = 0
            ppg_time = 0f
            // Increments the batch sequence number; as a Byte it wraps from 127 to -128.
            hr_buf[0]++
        }
        // The SpO2 library gets the latest heart rate on every frame, then each channel as a
        // one-sample array tagged with its index 0, 1 or 2.
        PXIALGSPO2.SetHrValue(mhr)

        ppg2[0] = ppgC1
        PXIALGSPO2.SetData(rFlag, 0, ppg2, 1)
        ppg3[0] = ppgC2
        PXIALGSPO2.SetData(rFlag, 1, ppg3, 1)
        ppg4[0] = ppgC3
        PXIALGSPO2.SetData(rFlag, 2, ppg4, 1)

        // SpO2 is counted only when the ready flag is 1; otherwise it is treated as 0, which keeps
        // the stop condition below from firing.
        val pxiStatus = PXIALGSPO2.GetSpO2ReadyFlag()
        if (pxiStatus == 1) {
            mspo2 = PXIALGSPO2.GetSpO2()
        } else {
            mspo2 = 0f
        }
        // One comma-separated line per frame: counter, three channels, mean time delta, flag,
        // heart rate and SpO2 to two decimals.
        log = String.format(
            "%d, %d, %d, %d, %d, %d, %d, %.2f\n",
            Cnt,
            ppgC1,
            ppgC2,
            ppgC3,
            mTimeDiff,
            rFlag,
            mhr,
            mspo2
        )
        WriteLog(log)
        mFrameCount++
        if (mhr > 0 && mspo2 > 0 && isStopMeasure) {
            // Cleared at once, so later frames cannot post a second result. The 500 ms delay gives
            // the handler time to be cleared by onDestroy if the screen is closing.
            isStopMeasure = false
            val message = mHandler.obtainMessage()
            message.what = STOP_MEASURE
            message.arg1 = mhr
            message.arg2 = mspo2.toInt()
            mHandler.sendMessageDelayed(message, 500)
        }
    }

    private fun WriteLog(log: String) {
    }

    private fun CloseLogFile() {
    }

    fun CreateLogFile() {
    }
}
