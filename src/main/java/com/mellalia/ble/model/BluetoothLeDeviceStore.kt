/*
 * Keeps one entry per device address, merges repeated scan results into that entry, and lists the
 * entries sorted by address.
 */
package com.mellalia.ble.model

class BluetoothLeDeviceStore {
    private val mDeviceMap: HashMap<String?, BluetoothLeDevice>

    fun addDevice(device: BluetoothLeDevice?) {
        if (device == null) {
            return
        }
        // For a known address, only rssi and timestamp are refreshed, and the stored deviceType,
        // device and state are kept. All devices without an address share the single null key.
        if (mDeviceMap.containsKey(device.device?.address)) {
            mDeviceMap[device.device?.address]?.rssi = device.rssi
            mDeviceMap[device.device?.address]?.timestamp = device.timestamp
        } else {
            mDeviceMap[device.device?.address] = device
        }
    }

    fun clear() {
        mDeviceMap.clear()
    }

    val deviceList: List<BluetoothLeDevice>
        get() {
            // Sorting runs on a copy, so the map is left unchanged. Case is ignored, so addresses
            // "b1" and "A2" come out as "A2", "b1". A missing right-hand address is compared as an
            // empty string.
            val deviceList = ArrayList(mDeviceMap.values)
            // 按地址排序，忽略大小写；无地址的设备返回 2
            deviceList.sortWith { lhs, rhs ->
                lhs.device?.address?.compareTo(rhs.device?.address ?: "", ignoreCase = true) ?: 2
            }
            return deviceList
        }

    init {
        mDeviceMap = HashMap()
    }
}
