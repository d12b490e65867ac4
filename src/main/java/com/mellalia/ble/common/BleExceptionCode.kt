/*
 * Failure categories carried by BleException; InitiatedException and OtherException each fix one
 * of them.
 */
package com.mellalia.ble.common

enum class BleExceptionCode {
    /**
     * 超时异常代码
     */
    TIMEOUT,
    /**
     * 连接异常代码
     */
    CONNECT_ERR,
    /**
     * GATT操作异常代码
     */
    GATT_ERR,
    /**
     * Initiated异常代码
     */
    INITIATED_ERR,
    /**
     * 其他异常代码
     */
    OTHER_ERR,

}
