/*
 * BleException with the OTHER_ERR code and a description from the caller.
 */
package com.mellalia.ble.exception

import com.mellalia.ble.common.BleExceptionCode

class OtherException(description: String) : BleException(BleExceptionCode.OTHER_ERR, description)
