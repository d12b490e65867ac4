/*
 * Scan and connection states, each with a fixed integer code from 1 to 8 in declaration order; the
 * scan callback passes SCAN_TIMEOUT to BLE.setState.
 */
package com.mellalia.ble.common

enum class State(val code: Int) {
    SCAN_PROCESS(1),                     // 正在扫描中
    SCAN_SUCCESS(2),                     // 扫描成功
    SCAN_TIMEOUT(3),                     // 扫描超时
    CONNECT_PROCESS(4),                 // 连接中
    CONNECT_SUCCESS(5),                 // 连接成功
    CONNECT_FAILURE(6),                 // 连接失败
    CONNECT_TIMEOUT(7),                 // 连接超时
    DISCONNECT(8);                     // 断开连接
}
