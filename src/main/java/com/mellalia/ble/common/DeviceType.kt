/*
 * Device kinds, each tied to a fixed name string in deviceName.
 */
package com.mellalia.ble.common

enum class DeviceType(val deviceName: String) {
    BLOOD_OXYGEN("BLOOD_OXYGEN"),      // 血氧设备
    BLOOD_PRESSURE("Bioland-BPM"),       // 血压设备
    BLOOD_SUGAR("BLOOD_SUGAR");         // 血糖设备
}
