/*
 * Base callback through which listeners receive a BleException on failure.
 */
package com.mellalia.ble.callback

import com.mellalia.ble.exception.BleException

interface IBleCallback {
    ///// 当发生异常时调用
    fun onFailure(exception: BleException)
}
