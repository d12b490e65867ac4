/*
 * BleException fixed to INITIATED_ERR with a preset description.
 */
package com.mellalia.ble.exception

import com.mellalia.ble.common.BleExceptionCode

class InitiatedException : BleException(BleExceptionCode.INITIATED_ERR, "Initiated Exception Occurred! ")
