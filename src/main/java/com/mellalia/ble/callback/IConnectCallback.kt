/*
 * Connection listener with separate success and failure events; it does not extend IBleCallback,
 * so it has no onFailure.
 */
package com.mellalia.ble.callback

import android.bluetooth.BluetoothGatt
import com.mellalia.ble.exception.BleException

interface IConnectCallback {
    ///// 当连接成功时调用
    fun onConnectSuccess(gatt: BluetoothGatt?, status: Int)

    ///// 当连接失败时调用
    fun onConnectFailure(exception: BleException)
}
