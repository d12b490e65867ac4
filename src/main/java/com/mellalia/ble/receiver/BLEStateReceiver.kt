/*
 * Listens for Bluetooth adapter state broadcasts and ignores every other action. It logs which of
 * the four states was reported. Only the turning-off state does more than log: it also clears the
 * BLE singleton.
 */
package com.mellalia.ble.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mellalia.ble.BLE

class BLEStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent?.action) {
            // Int.MIN_VALUE matches none of the four branches, so an intent without the state
            // extra is ignored.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
                BluetoothAdapter.STATE_OFF -> {
                    Log.e("***", "==============>手机蓝牙关闭")
                }
                BluetoothAdapter.STATE_TURNING_OFF-> {
                    BLE.getInstance().clear()
                    Log.e("***", "==============>手机蓝牙正在关闭")
                }
                BluetoothAdapter.STATE_ON -> {
                    Log.e("***", "==============>手机蓝牙开启")
                }
                BluetoothAdapter.STATE_TURNING_ON-> {
                    Log.e("***", "==============>手机蓝牙正在开启")
                }
            }
        }
    }
}
