/*
 * Scanned-device record that Android components can pass between each other as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: deviceType, device,
 * rssi, timestamp, state. Each nullable field except device is preceded by an int flag, 0 for null
 * and 1 otherwise, and its value follows only when the flag is 1. For example, a null rssi writes
 * just 0, and 5 writes 1 then 5. Enums travel by name.
 */
package com.mellalia.ble.model

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import com.mellalia.ble.common.DeviceType
import com.mellalia.ble.common.State

data class BluetoothLeDevice constructor(
    var deviceType: DeviceType?,
    var device: BluetoothDevice?,
    var rssi: Int?,
    var timestamp: Long?,
    var state: State,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null Parcel throws here, because dest is dereferenced with !!.
        dest!!.writeInt(if (deviceType == null) 0 else 1)
        if (deviceType != null) {
            dest.writeString(deviceType?.name)
        }

        dest.writeParcelable(device, flags)

        dest.writeInt(if (rssi == null) 0 else 1)
        if (rssi != null) {
            dest.writeInt(rssi!!)
        }

        dest.writeInt(if (timestamp == null) 0 else 1)
        if (timestamp != null) {
            dest.writeLong(timestamp!!)
        }

        dest.writeString(state.name)

    }

    companion object CREATOR : Parcelable.Creator<BluetoothLeDevice> {
        override fun createFromParcel(source: Parcel): BluetoothLeDevice {
            var deviceType: DeviceType? = null
            val deviceTypeValue = source.readInt()
            if (deviceTypeValue != 0) {
                // valueOf throws when the name matches no DeviceType constant, so a constant can't
                // be renamed while data written under the old name is still read.
                deviceType = DeviceType.valueOf(source.readString()!!)
            }

            // This class's class loader is passed so that the nested BluetoothDevice parcelable
            // can be resolved.
            val device = source.readParcelable<BluetoothDevice>(BluetoothLeDevice::class.java.classLoader)

            var rssi: Int? = null
            val rssiValue = source.readInt()
            if (rssiValue != 0) {
                rssi = source.readInt()
            }

            var timestamp: Long? = null
            val timestampValue = source.readInt()
            if (timestampValue != 0) {
                timestamp = source.readLong()
            }

            // state is non-null, so it is written and read without a flag.
            val state = State.valueOf(source.readString()!!)

            return BluetoothLeDevice(deviceType, device, rssi, timestamp, state)
        }

        override fun newArray(size: Int): Array<BluetoothLeDevice?> {
            return arrayOfNulls(size)
        }
    }
}
