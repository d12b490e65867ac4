/*
 * Callback contract for a blood-pressure session: it adds connect success and failure, measurement
 * results with a state and value, scan success and disconnect events to the failure callback it
 * extends.
 */
package com.mellalia.ble.callback

import android.bluetooth.BluetoothGatt
import com.mellalia.ble.exception.BleException

interface BloodConnectCallback : IBleCallback {
    ///// 当连接成功时调用
    fun onConnectSuccess(gatt: BluetoothGatt?, status: Int)

    ///// 当连接失败时调用
    fun onConnectFailure(exception: BleException?)

    ///// 当数据传回时调用
    fun onResult(state: String?, value: Int)

    ////// 当扫描成功时调用
    fun onScanSuccess()

    ////// 当断开连接时调用
    fun onDisconnect()
}
