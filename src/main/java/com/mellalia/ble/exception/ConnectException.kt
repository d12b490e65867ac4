package com.mellalia.ble.exception

import android.bluetooth.BluetoothGatt
import com.mellalia.ble.common.BleExceptionCode

/**
 * A failed or lost connection; bluetoothGatt is the link it happened on (null when none was made).
 */
class ConnectException(var bluetoothGatt: BluetoothGatt?, val gattStatus: Int) :
    BleException(BleExceptionCode.CONNECT_ERR, "Connect Exception Occurred! gattStatus: $gattStatus")
