package com.mellalia.family.ui.health

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.net.client.RespResult
import com.mellalia.ble.BLE
import org.robolectric.Shadows.shadowOf

/** The phone of the meter tests: Bluetooth LE on, location granted, BLE set up for this test's app as App does. */
fun bluetoothPhone(app: Application) {
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
    )
    // BLE is a process-wide singleton keeping the first context; every Robolectric test is a new app process.
    BLE::class.java.getDeclaredField("mContext").apply { isAccessible = true }.set(BLE.getInstance(), null)
    BLE.getInstance().init(app)
    BLE.getInstance().clear()
    BLE.getInstance().clearStore()
}

/** Runs a service call of the app and waits for its answer. */
fun <T> LiveData<RespResult<T>>.answer(): RespResult<T> {
    var result: RespResult<T>? = null
    observeForever { result = it }
    return TestEnv.await { result }
}
