/*
 * Shows a full-width dialog anchored to the bottom that lists BLE.instance.connectedDevices in a
 * RecyclerView. Tapping a row dismisses the dialog and then passes that device to OnItemListener.
 * builder() must run before setCancelable or show, because both dereference dialog with !!. The
 * Dialog and its window are set up only once, but every builder call rebuilds the adapter on the
 * same view. show() refills the shared data list in place and notifies the adapter.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.ble.BLE
import com.mellalia.ble.common.DeviceType
import com.mellalia.ble.common.State
import com.mellalia.ble.model.BluetoothLeDevice
import com.mellalia.family.R

/**
 *  更多设备列表
 */
class ConnectedBleListDialog(private val context: Context) {

    /**
     * The adapter holds this same list, so show() can clear and refill it and then notify, without
     * creating a new adapter.
     */
    private val data: MutableList<BluetoothLeDevice> = mutableListOf()
    private var deviceList: RecyclerView? = null
    private var adapter: EasyAdapter<BluetoothLeDevice>? = null
    private lateinit var mView: View
    private var dialog: Dialog? = null
    private lateinit var mCancelTv: TextView
    private var mListener: OnItemListener? = null

    fun builder(): ConnectedBleListDialog {
        // Repeated builder calls reuse the existing Dialog and inflated view, but initView still
        // runs every time.
        if (dialog == null) {
            // 获取Dialog布局
            mView = LayoutInflater.from(context).inflate(R.layout.layout_connect_list, null)
            dialog = Dialog(context, R.style.AlertDialogStyle)
            dialog!!.setCancelable(true)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // 定义Dialog布局和参数
            dialog!!.setContentView(mView)
            val dialogWindow = dialog!!.getWindow()!!
            dialogWindow.setGravity(Gravity.BOTTOM)
            // 获得window窗口的属性
            val lp = dialogWindow.attributes
            // 设置窗口宽度为充满全屏
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            // 获取屏幕宽度
            wm.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            // Sets the window width to the screen's pixel width so the bottom dialog spans the
            // display.
            lp.width = width
            dialogWindow.attributes = lp
        }
        initView()
        return this
    }

    private fun initView() {

        deviceList = mView.findViewById<View>(R.id.mListLayout) as RecyclerView


        // Starts with one column, and each builder call resets it to one; show() may switch it to
        // two.
        deviceList?.layoutManager = GridLayoutManager(deviceList?.context, 1)

        // Cleared because this list outlives individual builder calls.
        data.clear()

        adapter = providerAdapter(data)

        deviceList?.adapter = adapter

        mCancelTv = mView.findViewById(R.id.mCancelTv)
        mCancelTv.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun providerAdapter(list: List<BluetoothLeDevice>): EasyAdapter<BluetoothLeDevice> {
        // The icon and label come from deviceType. Only blood pressure rows add the not-connected
        // suffix, shown whenever state is not CONNECT_SUCCESS. Other device types leave the row's
        // image and text as they are.
        return EasyAdapter(R.layout.item_scan_bluetooth_layout, { _, item ->
            if (DeviceType.BLOOD_OXYGEN == item.deviceType) {
                findViewById<ImageView>(R.id.mDeviceTypeImg).setImageResource(R.mipmap.icon_device_heart_rate)
                findViewById<TextView>(R.id.mDeviceTypeTv).text = "心率/血氧"
            } else if (DeviceType.BLOOD_PRESSURE == item.deviceType) {
                findViewById<ImageView>(R.id.mDeviceTypeImg).setImageResource(R.mipmap.icon_blood_pressure)
                findViewById<TextView>(R.id.mDeviceTypeTv).text = "血压计${if (State.CONNECT_SUCCESS != item.state) "(未连接)" else ""}"
            }
            // The dialog is dismissed first, and then the tapped item goes to the listener, if one
            // is set.
            setOnClickListener {
                dialog?.dismiss()
                mListener?.onClick(item)
            }
        }, list)
    }

    /**设置是否可以按返回键取消*/
    fun setCancelable(cancel: Boolean) :ConnectedBleListDialog{
        // Throws if builder() has not run yet, because dialog is still null.
        dialog!!.setCancelable(cancel)
        return this
    }

    fun show() {
        data.clear()
        data.addAll(BLE.instance.connectedDevices)
        // Two or more devices switch to a two-column grid. Nothing switches back here, so a later
        // show with one device keeps two columns until builder() runs again.
        if (data.size > 1) {
            deviceList?.layoutManager = GridLayoutManager(deviceList?.context, 2)
        }
        adapter?.notifyDataSetChanged()
        dialog!!.show()
    }

    fun setOnItemListener(listener: OnItemListener): ConnectedBleListDialog {
        mListener = listener
        return this
    }

    interface OnItemListener {
        fun onClick(device: BluetoothLeDevice)
    }

}
