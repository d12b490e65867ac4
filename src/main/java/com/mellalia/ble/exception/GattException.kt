package com.mellalia.ble.exception

import com.mellalia.ble.common.BleExceptionCode

/**
 * A GATT operation that ended with a status other than GATT_SUCCESS.
 */
class GattException(val gattStatus: Int) :
    BleException(BleExceptionCode.GATT_ERR, "Gatt Exception Occurred! gattStatus: $gattStatus")
