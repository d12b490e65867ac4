/*
 * Shared constants: GATT service and characteristic UUIDs, the scan timeout of 30 * 1000 = 30000
 * ms, and hex command and status strings for the blood-pressure device.
 */
package com.mellalia.ble.common

object BleConstant {
    ///// GATT服务主UUID
    const val GATT_SERVICE_PRIMARY = "00001000-0000-1000-8000-00805f9b34fb"

    ////// GATT发送指令UUID
    const val CHARACTERISTIC_WRITEABLE = "00001001-0000-1000-8000-00805f9b34fb"

    ////// GATT接收数据UUID
    const val CHARACTERISTIC_READABLE = "00001002-0000-1000-8000-00805f9b34fb"

    ////// GATT通知UUID
    const val CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb"

    ////// 扫描超时(ms)
    const val SCAN_TIMEOUT: Long = 30 * 1000

    /// 开始测量
    const val BLOOD_PRESSURE_START_MEASURE = "fdfd060d0a"
    /// 测量中断
    const val BLOOD_PRESSURE_MEASURED_FAIL = "fdfdfd"
    /// 测量成功
    const val BLOOD_PRESSURE_MEASURED_SUCCESS = "fdfdfc"
    /// 测量中
    const val BLOOD_PRESSURE_MEASURING = "fdfdfb"
    /// 测量中断标识 start
    const val BLOOD_PRESSURE_MEASURED_FAIL_TYPE_1 = "fdfdfd0e0d0a"
    /**
     * Each failure variant begins with the BLOOD_PRESSURE_MEASURED_FAIL prefix, so a prefix check
     * matches all six.
     */
    const val BLOOD_PRESSURE_MEASURED_FAIL_TYPE_2 = "fdfdfd010d0a"
    const val BLOOD_PRESSURE_MEASURED_FAIL_TYPE_3 = "fdfdfd030d0a"
    const val BLOOD_PRESSURE_MEASURED_FAIL_TYPE_4 = "fdfdfd050d0a"
    const val BLOOD_PRESSURE_MEASURED_FAIL_TYPE_5 = "fdfdfd0c0d0a"
    const val BLOOD_PRESSURE_MEASURED_FAIL_TYPE_6 = "fdfdfd0b0d0a"
    /// 测量中断标识 end

    const val BLOOD_PRESSURE_WAIT = "a5"

    /**
     * Held as the printed form of a signed byte list, not as a hex string like the other values.
     */
    const val PERPAR_SUC = "[85, 15, 0, 10, 0, 1, 0, 0, 100, 0, 0, 0, 0, 0, -43]"
}
