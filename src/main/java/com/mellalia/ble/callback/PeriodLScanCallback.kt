/*
 * Wraps the platform BLE scan callback so that a scan can be started or stopped through a BLE
 * instance and ended after a timeout. Callers configure it through the chained setters, with
 * setBle first because start and stop calls are skipped while ble is null, and then call scan().
 * When the timeout fires on the main looper, it clears the scanning flag, sets the scan-timeout
 * state, stops the scan and calls scanTimeout. Each scan result becomes a blood-pressure
 * BluetoothLeDevice that is passed to onDeviceFound.
 */
package com.mellalia.ble.callback

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import com.mellalia.ble.BLE
import com.mellalia.ble.common.DeviceType
import com.mellalia.ble.common.State
import com.mellalia.ble.model.BluetoothLeDevice

abstract class PeriodLScanCallback : ScanCallback() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A value of zero or below means no timeout is scheduled.
     */
    private var scanTimeout: Long = -1

    private var isScan: Boolean = true
    private var isScanning = false
    private var ble: BLE? = null

    fun setBle(ble: BLE): PeriodLScanCallback {
        this.ble = ble
        return this
    }

    fun setScanTimeout(scanTimeout: Long): PeriodLScanCallback {
        this.scanTimeout = scanTimeout
        return this
    }

    fun setScan(scan: Boolean): PeriodLScanCallback {
        isScan = scan
        return this
    }

    fun isScanning(): Boolean {
        return isScanning
    }

    fun scan() {
        if (isScan) {
            // Returns early, so a second scan() during a running scan neither restarts it nor
            // posts a second timeout.
            if (isScanning) {
                return
            }
            if (scanTimeout > 0) {
                handler.postDelayed(
                    {
                        isScanning = false
                        ble?.setState(State.SCAN_TIMEOUT)
                        ble?.stop(this)
                        scanTimeout()
                    }, scanTimeout
                )
            }
            isScanning = true
            ble?.start(this)
        } else {
            isScanning = false
            ble?.stop(this)
        }
    }

    /**
     * Drops any pending timeout; without this call, a scan stopped early is still stopped and
     * reported as timed out later.
     */
    fun removeHandlerMsg(): PeriodLScanCallback {
        handler.removeCallbacksAndMessages(null)
        return this
    }

    abstract fun scanTimeout()

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        result?.let {
            onDeviceFound(
                BluetoothLeDevice(DeviceType.BLOOD_PRESSURE, result.device, result.rssi,
                    System.currentTimeMillis(), State.CONNECT_FAILURE)
            )
        }
    }

    abstract fun onDeviceFound(bluetoothLeDevice: BluetoothLeDevice)
}
