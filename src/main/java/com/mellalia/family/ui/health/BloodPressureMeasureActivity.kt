/*
 * Runs one blood-pressure reading over Bluetooth LE for the device whose address arrives in the
 * intent, and shows, grades and uploads the result. At start it enables notifications on the
 * device's read characteristic and, one second later, writes an initial packet. Each start-button
 * tap writes a start packet and switches the screen to the measuring layout. Incoming packets go
 * to a ResolveData parser, which reports progress, a final result or a failure. The shared flags
 * isMeasuring and lastClickTime block new starts and the back key while a reading runs and for
 * SPACE_TIME milliseconds after a result.
 */
package com.mellalia.family.ui.health

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.basiclibrary.api.bean.AddHeartAndBlood
import com.mellalia.ble.BLE
import com.mellalia.ble.callback.ICharacteristicCallback
import com.mellalia.ble.exception.BleException
import com.mellalia.ble.utils.AiAoLeUtil
import com.mellalia.ble.utils.ResolveData
import com.mellalia.family.R
import com.mellalia.family.databinding.HealthMeasureBloodPressureActivityBinding
import com.mellalia.family.ui.health.widget.TipDialog
import com.mellalia.family.vm.HealthViewModel
import io.reactivex.Observable
import java.util.Arrays
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 *  description：血压测量界面
 */
class BloodPressureMeasureActivity : BasicActivity<HealthMeasureBloodPressureActivityBinding>() {

    /**
     * Read from the intent in basicInit; used to look up the GATT connection and to match
     * disconnect events against this device.
     */
    var address: String? = null

    private var gatt: BluetoothGatt? = null
    private var sendData: ByteArray? = null
    /**
     * Set by measure and cleared by the parser's result and fail callbacks and by a failed write;
     * while true, measure and the back key are refused.
     */
    private var isMeasuring = false  //是否正在测量
    /**
     * Despite the name, this is stamped when a result arrives, not on a click; it starts at 0, so
     * the first tap always passes the gap check in measure.
     */
    private var lastClickTime = 0L  //上次点击测量的时间
    /**
     * Gap in milliseconds after a result. Example: a result at time t and a tap at t+10000 gives
     * 10000, which is not above 18000, so the tap only shows a toast.
     */
    private var SPACE_TIME: Long = 18000
    /**
     * Never reassigned in this class, so the packet written after notifications are enabled is
     * always built from getSendHex(0).
     */
    private var hash = 0
    /**
     * Built by initViews and reused when the server's record for today arrives.
     */
    private var mDateStr: String = ""

    private val mViewModel: HealthViewModel by viewModels()

    override fun bindingView() = HealthMeasureBloodPressureActivityBinding.inflate(layoutInflater)

    override fun onToolBarLeftClick() = super.onToolBarLeftClick()

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("测量数据")
        address = intent?.getStringExtra("INTENT_Bluetooth_Address")

        binding.mRetryMeasureTv.setOnClickListener { measure() }
        binding.mStartMeasureTv.setOnClickListener { measure() }

        tipDialogExit.setConfirmListener(object : TipDialog.OnConfirmListener {
            override fun onClick() {
                finish()
            }
        })

        // LiveData hands its current value to a new observer, so clearing it first keeps an old
        // disconnect event from closing this screen at once; a null event maps to "-1" and matches
        // no address.
        mViewModel.lisenerDevicesConnect.value = null
        mViewModel.lisenerDevicesConnect.observe(this) {
            var s = it?.device?.address ?: "-1"
            if (s == address) {
                tipDialogExit.show("设备已断开,请退出页面,重新连接设备...")
            }
        }

        // initViews is called before notifications are enabled, so the screen already shows the
        // waiting layout when device packets start to arrive.
        isMeasuring = false
        initViews()
        receiveCharacteristicValue()

    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    /**
     * Cannot be cancelled, so after a disconnect the only way out is its confirm button, which
     * finishes the activity.
     */
    private val tipDialogExit: TipDialog by lazy { TipDialog(this).builder().setCancelable(false) }
    private val tipDialog: TipDialog by lazy { TipDialog(this).builder() }

    //血压测量解析
    private val resolveData = ResolveData(object : ResolveData.ResultCallBack {
        // Progress arrives as a string; null becomes 0, and the view update is posted to the UI
        // thread.
        override fun preValue(progress: String?) {
            Log.e("***", "进度" + progress)
            runOnUiThread { setBloodPressureProgress(progress?.toInt() ?: 0) }
        }

        override fun result(highValue: String?, lowValue: String?, heratValue: String?) {
            Log.e("***", "结果:" + (highValue + "    " + lowValue + "    " + heratValue + "    "))
            // Cleared before the UI work is posted, so a new tap is allowed as soon as the parser
            // reports a result; the 18 s gap still applies from lastClickTime below.
            isMeasuring = false

            runOnUiThread {
                binding.lottieAnimationView.cancelAnimation()
                setBloodPressureProgress(binding.mProgressImg, lowValue!!.toInt())
                binding.mPressureTv.setText(highValue + "/" + lowValue)
                // These two views hold the latest high and low values, matching what initViews
                // fills in from ssBloodPress and szBloodPress.
                binding.mLastOxygenTv.setText(highValue.toString())
                binding.mLastHeartTv.setText(lowValue.toString())

                if (!highValue.isNullOrEmpty() && lowValue.isNotEmpty()) {
                    setResult(highValue.toInt(), lowValue.toInt())
                }
                // 上传服务器
                val cal = Calendar.getInstance()
                var mYear = cal[Calendar.YEAR] // 获取当前年份
                var mMonth = cal[Calendar.MONTH]// 获取当前月份
                val mDay = cal[Calendar.DAY_OF_MONTH]
                val mHour = cal[Calendar.HOUR_OF_DAY]
                val minute = cal[Calendar.MINUTE]
                val time = mHour.monthAddPrefix0() + ":" + minute.monthAddPrefix0()
                //更新内存
                mViewModel.setBloodPressureByToday(lowValue.toInt(), highValue?.toInt(), time)

                var timDate =
                    mYear.toString() + "-" + (mMonth + 1).monthAddPrefix0() + "-" + mDay.monthAddPrefix0()
                // The upload is observed with this activity's lifecycle, but its result does not
                // change the screen.
                mViewModel.addBloodPressure(timDate, lowValue, highValue, time)
                    .observe(this@BloodPressureMeasureActivity) { it.isSuccessful }

                binding.mMeasureTimeTv.setText("$mYear-${(mMonth + 1).monthAddPrefix0()}-${mDay.monthAddPrefix0()}  $time")

                // Starts the SPACE_TIME gap used by measure and isBack.
                lastClickTime = System.currentTimeMillis()
            }
        }

        // The parser could not produce a reading, so the screen goes back to the waiting layout
        // and a new tap is accepted.
        override fun fail() {
            Log.e("***", "=================>   异常")
            isMeasuring = false
            runOnUiThread { refreshUI(WAIT) }

        }
    })

    /**
     * Order matters: notifications are enabled first, and the write happens only if that call
     * returned true and one second has passed. If it returned false, nothing is written and no
     * error is shown.
     */
    private fun receiveCharacteristicValue() {
        gatt = BLE.instance.getBluetoothGatt(address ?: "")
        val readCharacteristics = BLE.instance.getReadCharacteristics(gatt)
        val isNotify =
            BLE.instance.setCharacteristicNotification(readCharacteristics, receiveCallback, true, false)

        if (isNotify) {
            Observable.timer(1000, TimeUnit.MILLISECONDS).compose(applySchedulers()).subscribe {
                val writeCharacteristics = BLE.instance.getWriteCharacteristics(gatt)
                //向设备写数据
                val data: ByteArray = AiAoLeUtil.hexStringToBytes(AiAoLeUtil.getSendHex(hash))
                BLE.instance.writeCharacteristic(writeCharacteristics, data, writeCallback)
            }
        }
    }

    //数据接收回调-获取数据进行解析
    private val receiveCallback = object : ICharacteristicCallback {
        // Every notification lands here. The packet that equals the fixed value list is only
        // logged; having 15 values, it is also dropped by the size check below. All packets of any
        // other length than 15 or 18 bytes go to the parser.
        override fun onSuccess(characteristic: BluetoothGattCharacteristic?) {
            if (characteristic != null && characteristic.value != null) {
                Log.e("***", "receiveCallback" + Arrays.toString(characteristic.value))
                if (Arrays.toString(characteristic.value)
                        .equals("[85, 15, 0, 10, 0, 1, 0, 0, 100, 0, 0, 0, 0, 0, -43]")
                ) {
                    Log.e("***", "准备ok" + Arrays.toString(characteristic.value))
                }

                // 长度为15或18的包不做解析
                if (characteristic.value.size == 15 || characteristic.value.size == 18) {
                } else {
                    resolveData.resolveData(characteristic.value)
                }
            }
        }

        // Only shows a toast; it leaves isMeasuring and the layout unchanged.
        override fun onFailure(exception: BleException) {
            runOnUiThread { ToastUtils.showLong(exception.getDescription().toString()) }
        }
    }

    //数据发送回调-发送数据成功或者失败
    private val writeCallback = object : ICharacteristicCallback {

        override fun onSuccess(characteristic: BluetoothGattCharacteristic?) {
            if (characteristic != null && characteristic.value != null) {
                Log.e("***", "=========> 发送数据成功...")
            }
        }

        // Shared by the initial write and by every measure write, so either failing clears the
        // flag and restores the waiting layout.
        override fun onFailure(exception: BleException) {
            isMeasuring = false
            runOnUiThread { ToastUtils.showLong("开始测量失败啦!!!") }
            binding.root.post { refreshUI(WAIT) }
        }
    }

    //发包后测量(立即测量)
    private fun measure() {

        // Checks run in order: a running measurement first, then the gap since the last result.
        if (isMeasuring) {
            ToastUtils.showLong("请稍后,正在测量中...")
            return
        }
        var currentTime = System.currentTimeMillis()
        Log.e("***", "=====Time=" + (currentTime - lastClickTime))
        if (currentTime - lastClickTime > SPACE_TIME) {
            // Set before the write so that a second tap during the write is refused.
            isMeasuring = true
            sendData = AiAoLeUtil.hexStringToBytes(AiAoLeUtil.getSendHex(1))
            Log.e("***", "发送数据包:" + Arrays.toString(sendData))

            val writeCharacteristics = BLE.instance.getWriteCharacteristics(gatt)
            BLE.instance.writeCharacteristic(writeCharacteristics, sendData!!, writeCallback)

            runOnUiThread { refreshUI(MEASURING) }
            return
        } else
            ToastUtils.showLong("血压设备语音播报中，请稍等...")
    }

    /**
     * Back is swallowed while measuring or within SPACE_TIME of the last result; otherwise the
     * default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMeasuring) {
                ToastUtils.showLong("设备正在测量中,请测量完成后再退出...")
                return true
            }

            if (isBack())
                return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Returns true when back must be blocked. Example: back pressed 5000 ms after a result gives
     * 5000, not above 18000, so it shows the toast and returns true.
     */
    fun isBack(): Boolean {
        if (System.currentTimeMillis() - lastClickTime > SPACE_TIME) {
            return false
        }
        ToastUtils.showLong("血压设备语音播报中，请稍等...")
        return true
    }


    /**
     * Stops the animation and removes the BLE callbacks registered through the shared BLE
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.lottieAnimationView?.cancelAnimation()
        BLE.instance.removeBleCallback()
    }

    /**
     * Fills the last readings from the cached value in the view model, or "0" if there is none,
     * then shows the waiting layout and asks the server for today's record.
     */
    fun initViews() {
        if (mViewModel.heartAndBloodByDayResult.value == null) {
            binding.mLastOxygenTv.setText("0")
            binding.mLastHeartTv.setText("0")
        } else {
            // A null field shows as 0; ssBloodPress goes to mLastOxygenTv and szBloodPress to
            // mLastHeartTv.
            binding.mLastOxygenTv.setText(((mViewModel.heartAndBloodByDayResult.value as (AddHeartAndBlood?))?.ssBloodPress
                ?: 0).toString())
            binding.mLastHeartTv.setText(((mViewModel.heartAndBloodByDayResult.value as (AddHeartAndBlood?))?.szBloodPress
                ?: 0).toString())
        }
        val cal = Calendar.getInstance()
        val mYear = cal[Calendar.YEAR] // 获取当前年份
        val mMonth = cal[Calendar.MONTH] // 获取当前月份
        val mDay = cal[Calendar.DAY_OF_MONTH] // 获取当前月份的日期号码
        // Date label in 年/月/日 form, while the server query and the result label use year-month-day
        // with dashes.
        mDateStr = "$mYear" + "年" + (mMonth + 1).monthAddPrefix0() + "月" + mDay.monthAddPrefix0() + "日"
        binding.mMeasureTimeTv.setText(
            "$mDateStr ${(mViewModel.heartAndBloodByDayResult.value as (AddHeartAndBlood?))?.pressMeasureDate ?: ""}"
        )

        refreshUI(WAIT)

        // Today's last readings come from the server; a result measured meanwhile is kept.
        mViewModel.getHeartAndBloodByToday("$mYear-${(mMonth + 1).monthAddPrefix0()}-${mDay.monthAddPrefix0()}").observe(this) {
            val entry = it.entry
            if (it.isSuccessful && entry != null && mViewModel.heartAndBloodByDayResult.value == null) {
                mViewModel.heartAndBloodByDayResult.value = entry
                binding.mLastOxygenTv.setText((entry.ssBloodPress ?: 0).toString())
                binding.mLastHeartTv.setText((entry.szBloodPress ?: 0).toString())
                binding.mMeasureTimeTv.setText("$mDateStr ${entry.pressMeasureDate ?: ""}")
            }
        }
    }

    //刷新ui的显示
    private fun refreshUI(status: Int) {
        if (status == WAIT) {
            binding.mTipTv.visibility = View.VISIBLE
            binding.mTipImg.visibility = View.VISIBLE
            binding.mStartMeasureTv.visibility = View.VISIBLE
            if (binding.lottieAnimationView.isAnimating) {
                binding.lottieAnimationView.cancelAnimation()
            }
            binding.lottieAnimationView.visibility = View.GONE
            binding.mPressureLayout.visibility = View.GONE
            binding.mResultTv.visibility = View.GONE
            binding.mProgressImg.setImageResource(R.mipmap.blood_pressure_bg)
            binding.mRetryMeasureTv.visibility = View.GONE
        } else if (status == MEASURING) {
            binding.mTipTv.visibility = View.GONE
            binding.mTipImg.visibility = View.GONE
            binding.mStartMeasureTv.visibility = View.GONE
            binding.mResultTv.visibility = View.GONE

            binding.lottieAnimationView.visibility = View.VISIBLE
            binding.lottieAnimationView.playAnimation()

            binding.mPressureLayout.visibility = View.VISIBLE
            setBloodPressureProgress(0)
            binding.mRetryMeasureTv.visibility = View.GONE
        } else if (status == MEASURED) {
            binding.lottieAnimationView.cancelAnimation()
        }
    }

    /**
     * Writes the number into mPressureTv, then passes it with mProgressImg to the two-argument
     * form.
     */
    private fun setBloodPressureProgress(value: Int) {
        binding.mPressureTv.setText(value.toString())
        // set bloodpressure bg
        setBloodPressureProgress(binding.mProgressImg, value)
    }

    /**
     * ss and sz come from the high and low results. Below 90 or 60 means low; otherwise the first
     * matching band wins. Within the outer check, normal means ss at most 130 and sz at most 85.
     * Example: 135/80 fails normal since 135 > 130, then matches ss in 131..140 with sz at most
     * 90, giving the slightly-high label.
     */
    private fun setResult(ss: Int, sz: Int) {
        binding.mResultTv.visibility = View.VISIBLE
        binding.mRetryMeasureTv.visibility = View.VISIBLE

        if (ss >= 90 && sz >= 60) {
            if (ss in 0..130 && sz in 60..85 || ss in 90..130 && sz in 0..85) {
                binding.mResultTv.setText("正常")
                tts(this, "您的血压正常")
            } else if (ss in 0..140 && sz in 86..90 || ss in 131..140 && sz in 0..90) {
                binding.mResultTv.setText("正常偏高血压")
                tts(this, "您的血压正常偏高")
            } else if (ss in 0..160 && sz in 91..100 || ss in 141..160 && sz in 0..100) {
                binding.mResultTv.setText("轻度高血压")
                tts(this, "您的血压轻度偏高")
            } else if (ss in 0..180 && sz in 101..110 || ss in 161..180 && sz in 0..110) {
                binding.mResultTv.setText("中度高血压")
                tts(
                    this, "您的血压中度偏高"
                )
            } else if (sz > 110 || ss > 180) {
                binding.mResultTv.setText("重度高血压")
                tts(
                    this, "您的血压重度偏高"
                )
            }
        } else {
            binding.mResultTv.setText("血压偏低")
            tts(this, "您的血压偏低")
        }
    }

    /**
     * Status codes compared by refreshUI; any other value leaves the views unchanged.
     */
    companion object {
        val WAIT = 1
        val MEASURING = 2
        val MEASURED = 3
    }
}
