/*
 * Callback for a characteristic operation: success returns the characteristic, and errors arrive
 * through onFailure.
 */
package com.mellalia.ble.callback

import android.bluetooth.BluetoothGattCharacteristic

interface ICharacteristicCallback : IBleCallback {
    ///// 当特征操作成功时调用
    fun onSuccess(characteristic: BluetoothGattCharacteristic?)
}
