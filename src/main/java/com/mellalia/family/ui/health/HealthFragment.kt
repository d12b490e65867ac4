/*
 * Shows the family member's health dashboard: today's steps, heart rate, blood oxygen and blood
 * pressure, with entry points to detail, device-scan and measurement screens. Each onResume loads
 * today's heart and blood record from HealthViewModel and rereads the step count from a global
 * setting. A ContentObserver rereads the steps whenever global settings change. Picking a
 * blood-pressure device in the measure dialog either opens the measurement screen or starts a BLE
 * connection, and connectCallback finishes that flow. The isConnected flag is shared between the
 * dialog click and the callback.
 */
package com.mellalia.family.ui.health

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ToastUtils
import com.mellalia.basiclibrary.BasicFragment
import com.mellalia.basiclibrary.api.bean.AddHeartAndBlood
import com.mellalia.basiclibrary.util.DateUtils
import com.mellalia.basiclibrary.widget.ToolBarTitleView
import com.mellalia.ble.BLE
import com.mellalia.ble.callback.IConnectCallback
import com.mellalia.ble.common.DeviceType
import com.mellalia.ble.common.State
import com.mellalia.ble.exception.BleException
import com.mellalia.ble.exception.ConnectException
import com.mellalia.ble.model.BluetoothLeDevice
import com.mellalia.family.databinding.HealthFragmentBinding
import com.mellalia.family.ui.health.widget.ConnectedBleListDialog
import com.mellalia.family.ui.health.widget.HealthItemView
import com.mellalia.family.ui.health.widget.ParentProgressLoading
import com.mellalia.family.ui.health.widget.TipDialog
import com.mellalia.family.vm.HealthViewModel
import java.util.Calendar

/**
 * basicInit wires all listeners and registers the step observer once, while onResume reloads the
 * displayed data on every return to this screen.
 */
class HealthFragment : BasicFragment<HealthFragmentBinding>() {
    private val mViewModel: HealthViewModel by activityViewModels()

    /**
     * Set to true only when a connection is started from the measure dialog, so connectCallback
     * can tell that attempt apart from other failures reported to it.
     */
    private var isConnected = false
    private var isTts = false

    /**
     * Today's date as year-month-day, rebuilt on every initData call and sent as the query key for
     * the heart and blood record.
     */
    private var toDay = ""
    private var currentDay = ""
    /**
     * Time shown under the step item: either the current hour and minute or the formatted upload
     * time read from the step setting.
     */
    private var lastTime = ""
    /**
     * Measure time of the latest heart and oxygen record, passed as the "time" extra to both
     * detail screens; empty when no complete record exists.
     */
    private var dayLastTime = ""
    private var dayLastTimePress = ""

    /**
     * Last parsed step count. It is not reset when the setting is missing, so an empty setting
     * keeps the previously shown count.
     */
    private var mStepSum = 0
    /**
     * The Handler binds to the looper of the thread that constructs the fragment. The observer is
     * registered on all of Settings.Global with descendants included, so any global setting change
     * triggers a full step refresh.
     */
    val stepObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            Log.e("***","============>onChange")
            refreshStep()
        }
    }
    companion object{
        /**
         * Request code for the coarse-location request; doNext only reacts to results carrying
         * this code.
         */
        const val MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 200
        fun newInstance(): HealthFragment {
            val args = Bundle()
            val fragment = HealthFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Rebuilds the step item from the "Parent_step" global setting and uploads the count for
     * today's date when it is positive.
     */
    private fun refreshStep() {
        val c = Calendar.getInstance()
        val y = c[Calendar.YEAR]
        val mon = c[Calendar.MONTH]
        val d = c[Calendar.DAY_OF_MONTH]
        val get_h = c[Calendar.HOUR_OF_DAY]
        val get_m = c[Calendar.MINUTE]
        // Calendar.MONTH is zero-based, so for 5 March the month argument becomes 2 + 1 = 3.
        val today = y.toString() + "-" + monthAddPrefix0(mon + 1) + "-" + monthAddPrefix0(d)
        lastTime = monthAddPrefix0(get_h) + ":" + monthAddPrefix0(get_m)

        // stored as "<upload time millis>&<step count>"
        val settingInt = getGlobalString(requireActivity(),"Parent_step")
        // The value "<millis>&<count>" splits into two parts. For example, "1700000000000&4200"
        // sets mStepSum to 4200, and lastTime becomes that instant formatted with
        // FORMAT_SHORT_SPE_.
        if (!settingInt.isNullOrEmpty()){
            val temp=settingInt.split("&")
            val uploadTime:Long = temp[0].toLong()
            mStepSum= temp[1].toInt()
            lastTime=DateUtils.convertTimeToString(uploadTime,DateUtils.FORMAT_SHORT_SPE_)
        }
        Log.e("***","============>stepSum="+mStepSum.toString())
        if (mStepSum>0){
            binding.mItemRunning.setValue(mStepSum.toString(),lastTime)
        }else{
            binding.mItemRunning.setValue("0",lastTime)
        }
        // Only positive counts are uploaded, so a zero or missing count never reaches addStep.
        if (mStepSum>0){
            mViewModel.addStep(
                today,
                mStepSum,
                lastTime
            ).observe(this){
                it.isSuccessful
            }
        }
    }

    override fun bindingView(): HealthFragmentBinding =HealthFragmentBinding.inflate(layoutInflater)

    /**
     * All three dialogs are created lazily on first use because they need a context, so they must
     * not be touched before the fragment is attached.
     */
    private val measureDialog: ConnectedBleListDialog by lazy {
        ConnectedBleListDialog(requireContext()).builder()
    }

    private val loadingProgress: ParentProgressLoading by lazy {
        ParentProgressLoading.create(requireActivity())
    }

    private val tipDialog: TipDialog by lazy {
        TipDialog(requireContext()).builder()
    }

    /**
     * Receives results of the connection started from the measure dialog. A success opens the
     * blood-pressure measurement screen for the connected address.
     */
    private val connectCallback = object :IConnectCallback{
        override fun onConnectSuccess(gatt: BluetoothGatt?, status: Int) {
            Log.e("***","============>onConnectSuccess")
            // Clearing the flag means any later failure on this callback takes the background
            // branch instead of showing the out-of-range tip.
            isConnected = false
            // BLE callbacks may arrive off the main thread, so UI work is posted. The activity?.
            // call skips that work entirely once the fragment is detached.
            activity?.runOnUiThread {
                // 连接的设备为血压计
                loadingProgress.hideLoading()
                val mIntent =
                    Intent(requireActivity(), BloodPressureMeasureActivity::class.java)
                mIntent.putExtra(
                    "INTENT_Bluetooth_Address",
                    gatt?.device?.address
                )
                startActivity(mIntent)
            }
        }

        override fun onConnectFailure(exception: BleException){
            Log.e("***","============>onConnectFailure "+exception.getDescription())
            activity?.runOnUiThread {
                loadingProgress.hideLoading()
                // When the failure follows a user-started connection, the user sees the tip once
                // and the flag is cleared. Otherwise a ConnectException's gatt is published
                // through lisenerDevicesConnect for other observers.
                if (isConnected){
                    isConnected = false
                    tipDialog.show("您的血压计不在蓝牙连接范围内或处于关机状态，请重试连接。")
                }else{
                    if (exception is ConnectException) {
                        mViewModel.lisenerDevicesConnect.value =
                            exception.bluetoothGatt
                    }
                }

            }
        }
    }
    override fun basicInit(savedInstanceState: Bundle?) {
        binding.mToolBarTitle.setOnToolBarListener(object : ToolBarTitleView.OnToolBarListener {
            override fun onRightTvClick() {
                requireActivity().startActivity(Intent(requireContext(),WeeklyActivity::class.java))
            }
        })
        binding.mItemRunning.setOnItemListener(object : HealthItemView.OnItemListener {
            override fun onItemClick() {
                super.onItemClick()
                step(requireActivity())
                requireActivity().startActivity(Intent(requireContext(),HealthStepActivity::class.java))
            }
        })
        binding.mItemHeart.setOnItemListener(object : HealthItemView.OnItemListener {
            override fun onItemClick() {
                super.onItemClick()
                val intent = Intent(requireContext(),HealthHeartActivity::class.java)
                intent.putExtra("time",dayLastTime)
                startActivity(intent)
            }
        })
        binding.mItemBloodOxygen.setOnItemListener(object : HealthItemView.OnItemListener {
            override fun onItemClick() {
                super.onItemClick()
                val intent = Intent(requireContext(),HealthBoActivity::class.java)
                intent.putExtra("time",dayLastTime)
                startActivity(intent)
            }
        })
        binding.mItemBloodPressure.setOnItemListener(object : HealthItemView.OnItemListener {
            override fun onItemClick() {
                super.onItemClick()
                val intent = Intent(requireContext(),HealthBpActivity::class.java)
                intent.putExtra("time",dayLastTimePress)
                startActivity(intent)
            }
        })
        binding.mItemAddDevices.setOnItemListener(object : HealthItemView.OnItemListener {
            override fun onItemClick() {
                super.onItemClick()
                // A device without BLE support ends here. When Bluetooth is off, it is only
                // switched on, and the user must tap again to reach the permission check and scan.
                if (!BLE.getInstance().isSupportBle) {
                    ToastUtils.showLong("设备不支持蓝牙....")
                    return
                }
                if (!BLE.getInstance().isBleEnable) {
                    ToastUtils.showLong("正在打开蓝牙，打开后请重新点击")
                    BLE.getInstance().enableBluetooth()
                } else {
                    checkBluetoothPermission()
                }
            }
        })

        measureDialog.setOnItemListener(object : ConnectedBleListDialog.OnItemListener {
            override fun onClick(device: BluetoothLeDevice) {
                // Oxygen devices open the generic measure screen and pressure devices go through
                // the connection checks. Any other device type is ignored.
                if (DeviceType.BLOOD_OXYGEN == device.deviceType){
                    jumpMeasureFragment()
                }else if (DeviceType.BLOOD_PRESSURE == device.deviceType){
                    if (State.CONNECT_SUCCESS == device.state) {
                        // A device marked connected but without a stored gatt has its entry
                        // removed and the user is asked to reconnect. A null address is looked up
                        // and removed as an empty string.
                        if (BLE.getInstance().getBluetoothGatt(device.device?.address?:"")==null){
                            BLE.getInstance()
                                .removeGatt(device.device?.address?:"")
                            tipDialog.show("设备服务为空,请重新连接该设备...")
                        }else{
                            // 连接的设备为血压计
                            val mIntent =
                                Intent(requireActivity(), BloodPressureMeasureActivity::class.java)
                            mIntent.putExtra(
                                "INTENT_Bluetooth_Address",
                                device.device?.address
                            )
                            startActivity(mIntent)
                        }
                    } else {
                        // The flag is set before connect so a failure reported by connectCallback
                        // is attributed to this attempt.
                        loadingProgress.showLoading("正在连接")
                        isConnected = true
                        BLE.getInstance().connect(device.device,false,connectCallback)
                    }
                }
            }
        })

        binding.mIvMeasure.setOnClickListener {
            measureDialog.show()
        }
        //注册内容监听器
        requireActivity().contentResolver.registerContentObserver(Settings.Global.CONTENT_URI, true, stepObserver)

    }

    private fun checkBluetoothPermission() {
        // From API 23 the coarse-location permission must be granted at runtime before scanning.
        // On older versions it is granted at install time, so the scan opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验是否已具有模糊定位权限
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION),
                    MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION
                )
            } else {
                jumpScanBluetoothFragment()
            }
        } else {
            jumpScanBluetoothFragment()
        }
    }

    private fun jumpScanBluetoothFragment() {
        requireActivity().startActivity(Intent(requireContext(),ScanBluetoothActivity::class.java))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        doNext(requestCode, grantResults)
    }
    /**
     * Android may deliver an empty grantResults when a request is cancelled, so emptiness counts
     * as a denial and shows the toast.
     */
    private fun doNext(requestCode: Int, grantResults: IntArray) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                jumpScanBluetoothFragment()
            } else {
                ToastUtils.showLong("请打开定位权限,才可以扫描周围的蓝牙设备")
            }
        }
    }
    /**
     * Loads today's heart and blood record. Only successful responses update the UI, so a failed
     * call leaves the previous values shown.
     */
    private fun initData(){
            //获取本地日期
            val c: Calendar = Calendar.getInstance()
            val y: Int = c.get(Calendar.YEAR)
            val mon: Int = c.get(Calendar.MONTH)
            val d: Int = c.get(Calendar.DAY_OF_MONTH)
            val day_of_week:Int = c.get(Calendar.DAY_OF_WEEK)
            toDay =
                y.toString() + "-" + monthAddPrefix0(mon + 1) + "-" + monthAddPrefix0(
                    d
                )
            currentDay = toDay
            mViewModel.getHeartAndBloodByToday(toDay).observe(this){
                if (it.isSuccessful){
                    refreshHeartAndBloodUI(it.entry)
                }
            }
    }

    /**
     * Heart rate and oxygen share measureDate, so both are shown only when all three fields are
     * present; otherwise both items are cleared together.
     */
    private fun refreshHeartAndBloodUI(data:AddHeartAndBlood?) {
        if (data?.hrrest!=null && data?.bloodOxygen!=null && data?.measureDate!=null) {
            dayLastTime = data?.measureDate.toString()
            binding.mItemHeart.setValue(data?.hrrest.toString(),data?.measureDate.toString())
            binding.mItemBloodOxygen.setValue(data?.bloodOxygen.toString(),data?.measureDate.toString())
        } else {
            dayLastTime = ""
            binding.mItemHeart.setEmpty()
            binding.mItemBloodOxygen.setEmpty()
        }
        // Pressure needs its own two readings and its own date. For example, ssBloodPress 120 and
        // szBloodPress 80 display as "120/80".
        if (data?.ssBloodPress!=null && data?.szBloodPress!=null && data?.pressMeasureDate!=null) {
            dayLastTimePress = data?.pressMeasureDate.toString()
            binding.mItemBloodPressure.setValue("${data?.ssBloodPress}/${data?.szBloodPress}",data?.pressMeasureDate.toString())
        } else {
            dayLastTimePress = ""
            binding.mItemBloodPressure.setEmpty()
        }
    }

    /**
     * Unregistering here pairs with the registration in basicInit, so the observer stops calling
     * refreshStep once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().contentResolver.unregisterContentObserver(stepObserver)
    }


    // ------------------ measure ----------------------
    private fun jumpMeasureFragment() {
        startActivity(Intent(requireContext(),HealthMeasureActivity::class.java))
    }
    /**
     * The order is initData, then refreshStep, then step, so the step item is rebuilt from the
     * stored setting before step(requireActivity()) runs, on every resume.
     */
    override fun onResume() {
        super.onResume()
        initData()
        refreshStep()
        step(requireActivity())
    }

}
