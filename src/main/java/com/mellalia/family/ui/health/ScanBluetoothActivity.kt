/*
 * Scans for Bluetooth LE devices, lists those whose name matches the blood-pressure device type,
 * and connects to the one the user taps. basicInit sets up the grid, adapter, device store and
 * animation, then initBluetooth checks support and enablement, checkBluetoothPermission asks for
 * coarse location, and startScan runs a timed scan through callback. Each find refills the shared
 * data list from the store. A tap stops the scan, records currentBluetoothLeDevice and connects.
 * connectCallback opens BluetoothResultActivity only for events whose GATT address matches that
 * device, and onDestroy stops the scan and releases the animation.
 */
package com.mellalia.family.ui.health

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.ble.BLE
import com.mellalia.ble.callback.IConnectCallback
import com.mellalia.ble.callback.PeriodLScanCallback
import com.mellalia.ble.common.DeviceType
import com.mellalia.ble.exception.BleException
import com.mellalia.ble.exception.ConnectException
import com.mellalia.ble.model.BluetoothLeDevice
import com.mellalia.ble.model.BluetoothLeDeviceStore
import com.mellalia.family.R
import com.mellalia.family.databinding.HealthScanBluetoothActivityBinding
import com.mellalia.family.ui.health.widget.EasyAdapter
import com.mellalia.family.ui.health.widget.FrameAnimation
import com.mellalia.family.ui.health.widget.ParentProgressLoading
import com.mellalia.family.ui.health.widget.TipDialog

class ScanBluetoothActivity : BasicActivity<HealthScanBluetoothActivityBinding>() {

    /**
     * Holds every matching device found so far; its deviceList is copied into data on each find
     * and checked for emptiness at timeout.
     */
    private var bluetoothLeDeviceStore: BluetoothLeDeviceStore? = null
    private var adapter: EasyAdapter<BluetoothLeDevice>? = null
    private val MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 200
    /**
     * The adapter is built over this list, and the code only ever clears and refills it in place,
     * never replaces it.
     */
    private val data: MutableList<BluetoothLeDevice> = ArrayList()
    private var frameAnimation: FrameAnimation? = null
    /**
     * The device the user last tapped; both connect callbacks compare the event's GATT address
     * with this device's address.
     */
    private var currentBluetoothLeDevice: BluetoothLeDevice? = null
    /**
     * Both dialogs are lazy, so they are built on first use, when the activity already exists.
     */
    private val loadingProgress: ParentProgressLoading by lazy { ParentProgressLoading.create(this) }
    private val tipDialog: TipDialog by lazy {
        TipDialog(this).builder() }

    private val callback = object : PeriodLScanCallback() {


        override fun onDeviceFound(bluetoothLeDevice: BluetoothLeDevice) {
            Log.e("***","============>onDeviceFound ${bluetoothLeDevice.device?.name}")
            // Only devices whose name equals the blood-pressure device name are added and shown;
            // every other find is only logged.
            if (DeviceType.BLOOD_PRESSURE.deviceName == bluetoothLeDevice.device?.name) {
                binding!!.mScanInfo?.text = "扫描到以下设备，请选择："
                bluetoothLeDeviceStore?.addDevice(bluetoothLeDevice)
                bluetoothLeDeviceStore?.also {
                    data.apply {
                        clear()
                        // The list is rebuilt from the store's deviceList on each find, so it
                        // mirrors whatever the store holds after addDevice.
                        addAll(it.deviceList)
                        // The list is shown only when it has entries; below, the grid uses one
                        // column for a single device and two otherwise, e.g. 1 device gives
                        // spanCount 1 and 3 devices give 2.
                        if(data.size>0){
                            binding?.mListLayout?.visibility = View.VISIBLE
                        }else{
                            binding?.mListLayout?.visibility = View.GONE
                        }

                        (binding?.mListLayout?.layoutManager as? GridLayoutManager)?.spanCount =
                            if (data.size == 1) 1 else 2
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        // The progress image is hidden on every timeout, but the not-found message appears only if
        // the store is still empty, so a timeout after finds leaves the list on screen.
        override fun scanTimeout() {
            Log.e("***","============>扫描超时")
            releaseAnimation()
            binding?.mProgressImg?.visibility = View.GONE
            if(bluetoothLeDeviceStore?.deviceList.isNullOrEmpty()){
                ToastUtils.showLong("您的血压计不在蓝牙连接范围内或处于关机状态，请检查后重试...")
                binding!!.mScanInfo.setText( "未找到匹配的设备")
            }
        }
    }

    private val connectCallback = object : IConnectCallback {
        override fun onConnectSuccess(gatt: BluetoothGatt?, status: Int) {
            runOnUiThread {
                // The fallbacks differ ("-2" and "-1"), so an event with no GATT address never
                // matches a missing current device; elvis binds tighter than ==.
                if (currentBluetoothLeDevice?.device?.address ?: "-2" == gatt?.device?.address ?: "-1") {
                    loadingProgress.hideLoading()
                    // No device extra tells the result screen that pairing succeeded; this screen
                    // closes so the result screen returns to the health page.
                    startActivity(Intent(this@ScanBluetoothActivity,BluetoothResultActivity::class.java))
                    finish()
                }
            }
        }

        override fun onConnectFailure(exception: BleException) {
            runOnUiThread {
                if (exception is ConnectException) {
                    // Same address rule as on success, or no GATT at all; after a failure the result
                    // screen gets the device, for its retry.
                    if (exception.bluetoothGatt == null || currentBluetoothLeDevice?.device?.address ?: "-2" == exception.bluetoothGatt?.device?.address ?: "-1") {
                        // Unlike the success path, this screen is not finished, so it stays on the
                        // back stack under the result screen.
                        loadingProgress.hideLoading()
                        val intent = Intent(this@ScanBluetoothActivity,BluetoothResultActivity::class.java)
                        // The cast selects the Parcelable overload of putExtra for the device.
                        intent.putExtra("INTENT_Bluetooth_Device", currentBluetoothLeDevice as Parcelable?)
                        startActivity(intent)
                    }
                }
            }
        }
    }


    override fun bindingView(): HealthScanBluetoothActivityBinding {
         return HealthScanBluetoothActivityBinding.inflate(layoutInflater)
    }

    /**
     * The store is created before initBluetooth, because a scan may start from there and its
     * callback writes into the store.
     */
    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("我的设备")
        binding!!.mListLayout.layoutManager = GridLayoutManager(binding!!.mListLayout.context, 2)
        data.clear()
        adapter = providerAdapter(data)
        binding!!.mListLayout.adapter = adapter
        bluetoothLeDeviceStore = BluetoothLeDeviceStore()
        //设置扫描进度动画
        frameAnimation = FrameAnimation(binding!!.mProgressImg, LOADING, 30, true)

        initBluetooth()

    }

    private fun initBluetooth() {
        if (!BLE.getInstance().isSupportBle) {
            ToastUtils.showLong("设备不支持蓝牙....")
            finish()
            return
        }

        // On this path no scan is started; the dialog asks the user to try again once Bluetooth is
        // on.
        if (!BLE.getInstance().isBleEnable) {
            tipDialog.show("正在打开蓝牙,打开后请重新点击.")
            BLE.getInstance().enableBluetooth()
        } else {
            //检查权限,有权限开始扫描,否则申请
            checkBluetoothPermission()
        }
    }

    private fun checkBluetoothPermission() {
        // From API 23 on, coarse location must be granted at runtime before scanning; older
        // versions scan directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //动态权限申请
            val permissionCheck = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The answer comes back through onRequestPermissionsResult with request code 200.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION
                )
            } else {//有权限
                startScan()
            }
        } else {//6.0以下不用动态申请权限
            startScan()
        }
    }


    /**
     * 权限检测回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        doNext(requestCode, grantResults)
    }

    /**
     * Only request code 200 is handled; an empty grantResults array counts as a denial, so no scan
     * starts and only a toast is shown.
     */
    private fun doNext(requestCode: Int, grantResults: IntArray) {
        //权限申请结果回调到此...
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan()
            } else {
                // 权限申请失败...
                ToastUtils.showShort("请打开定位权限,才可以扫描周围的蓝牙设备")
            }
        }
    }


    private fun startScan(){
        // The timeout is given in milliseconds: 30000 is 30 seconds.
        BLE.getInstance().setScanTimeout(30000).startScan(callback)
    }


    private fun providerAdapter(list: List<BluetoothLeDevice>): EasyAdapter<BluetoothLeDevice> {
        // Each item click stops the scan first, then stores the device before connecting, so the
        // connect callbacks have an address to compare.
        return EasyAdapter(R.layout.item_scan_bluetooth_layout, { _: Int, item: BluetoothLeDevice ->
            setOnClickListener {
                //点击连接设备并且直接过去
                Log.e("***","============>setOnClickListener ${item.device?.name}")
                BLE.getInstance().stopScan(callback) //停止扫描
                currentBluetoothLeDevice = item
                loadingProgress.showLoading("正在连接")
                BLE.getInstance().connect(item.device, false, connectCallback)
            }
        }, list)
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAnimation()
        // The scan is stopped here as well, since callback writes to this screen's views and list.
        BLE.getInstance().stopScan(callback)

    }

    private fun releaseAnimation() {
        frameAnimation?.release()
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }
}
