/*
 * Shows the result of a Bluetooth pairing, choosing the success or failure layout by whether a
 * device was passed in the intent. On success, an Rx interval counts down and then finishes the
 * activity. On failure, a tappable retry text starts a BLE connect with a loading indicator. A
 * matching connect success clears device and reruns refreshUI, which switches to the success path.
 * The CompositeDisposable is cleared in onDestroy, which stops the countdown.
 */
package com.mellalia.family.ui.health

import android.bluetooth.BluetoothGatt
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.mellalia.basiclibrary.BasicActivity
import com.mellalia.ble.BLE
import com.mellalia.ble.callback.IConnectCallback
import com.mellalia.ble.exception.BleException
import com.mellalia.ble.exception.ConnectException
import com.mellalia.ble.model.BluetoothLeDevice
import com.mellalia.family.R
import com.mellalia.family.databinding.HealthBluetoothResultActivityBinding
import com.mellalia.family.ui.health.widget.ParentProgressLoading
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 *@Desc 配对结果页
 **/
class BluetoothResultActivity : BasicActivity<HealthBluetoothResultActivityBinding>() {

    /**
     * A null device means paired; a non-null device means the failure case, and it is the target
     * of retries.
     */
    var device: BluetoothLeDevice? = null
    protected var mDisposable = CompositeDisposable()

    private val loadingProgress by lazy { ParentProgressLoading.create(this) }

    override fun bindingView(): HealthBluetoothResultActivityBinding {
        return HealthBluetoothResultActivityBinding.inflate(layoutInflater)
    }

    override fun openToolBarTitleView(): Boolean {
        return true
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        // With no extra, device stays null and the success layout is shown.
        device = intent?.getParcelableExtra("INTENT_Bluetooth_Device")

        refreshUI()
    }

    private fun refreshUI() {
        if (device == null) {
            //配对成功
            setToolBarTitle("配对成功")
            binding.mSucLayout.visibility = View.VISIBLE
            binding.mFailLayout.visibility = View.GONE

            // interval emits 0,1,2… each second; 2 - it gives 2, 1, 0, so the text reads 2s then
            // 1s, and finish runs about three seconds in.
            mDisposable.add(Observable.interval(1, TimeUnit.SECONDS)
                .map {
                    2 - it
                }
                .compose(applySchedulers())
                .subscribe {
                    try {
                        if (it <= 0) {
                            finish()
                        } else {
                            binding.mSucTv.text = "${it}s后进入主页面"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            )

        } else {
            setToolBarTitle("配对失败")
            binding.mSucLayout.visibility = View.GONE
            binding.mFailLayout.visibility = View.VISIBLE

            // Indices 0–4 are 配对失败哦 and index 5 is the comma, so the span from 6 to the end
            // (length 8) covers only 重试.
            val resultSpanString = SpannableString("配对失败哦，重试")
            resultSpanString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    loadingProgress.showLoading("正在连接")
                    BLE.getInstance().connect(device?.device, false, connectCallback)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = resources.getColor(R.color.color_007AFF)
                }
            }, 6, resultSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Appended to the existing text; refreshUI reruns only on success, so the failure
            // branch does not run twice in one instance.
            binding.mFailTv.append(resultSpanString)
            binding.mFailTv.movementMethod = LinkMovementMethod.getInstance()
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Disposes the countdown so it never touches binding or calls finish after destruction.
        mDisposable.clear()
    }

    private val connectCallback = object : IConnectCallback {
        override fun onConnectSuccess(bluetoothGatt: BluetoothGatt?, status: Int) {
            runOnUiThread {
                // The differing fallbacks -2 and -1 make a missing address on either side count as
                // a mismatch, so only the retried device's GATT is accepted.
                val mac = device?.device?.address ?: "-2"
                val connectMac = bluetoothGatt?.device?.address ?: "-1"
                if (mac == connectMac) {
                    loadingProgress.hideLoading()

                    // Clearing device makes refreshUI take the success branch, which swaps layouts
                    // and starts the countdown.
                    device = null
                    refreshUI()
                }
            }
        }

        // A connect failure tied to another device's GATT leaves the loading shown; any other
        // failure hides it, so the retry link stays usable.
        override fun onConnectFailure(exception: BleException) {
            runOnUiThread {
                if (exception is ConnectException && exception.bluetoothGatt != null) {
                    val mac = device?.device?.address ?: "-2"
                    val connectMac = exception.bluetoothGatt?.device?.address ?: "-1"
                    if (mac == connectMac) {
                        loadingProgress.hideLoading()
                    }
                } else {
                    loadingProgress.hideLoading()
                }
            }
        }
    }
}
