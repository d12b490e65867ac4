/*
 * Wraps one process-wide Android Bluetooth LE client: init sets up Hawk storage, the adapter and a
 * state receiver, and scanning runs through a PeriodLScanCallback that calls back into start and
 * stop. connect opens a gatt with the shared coreGattCallback, which discovers services, records
 * the device in Hawk under KEY_BLUETOOTH, and routes write results and notifications to whichever
 * callbacks were set last. bluetoothGatt holds the most recent connection, which writes and
 * notification setup use, while bluetoothGattMap keeps one gatt per device address so
 * connectedDevices can mark stored devices as connected. init must run before the support checks
 * and connect, which throw otherwise.
 */
package com.mellalia.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log

import com.mellalia.ble.callback.IBleCallback
import com.mellalia.ble.callback.ICharacteristicCallback
import com.mellalia.ble.callback.IConnectCallback
import com.mellalia.ble.callback.PeriodLScanCallback
import com.mellalia.ble.common.DeviceType
import com.mellalia.ble.common.State
import com.mellalia.ble.exception.ConnectException
import com.mellalia.ble.exception.GattException
import com.mellalia.ble.exception.InitiatedException
import com.mellalia.ble.exception.OtherException
import com.mellalia.ble.model.BluetoothLeDevice
import com.mellalia.ble.receiver.BLEStateReceiver
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.orhanobut.hawk.GsonParser
import com.orhanobut.hawk.Hawk

import java.util.HashMap
import java.util.Objects
import java.util.UUID

import kotlin.LazyThreadSafetyMode

/**
 * Single instance through the companion object; the private constructor keeps callers on instance
 * or getInstance.
 */
class BLE private constructor() {

    companion object {

        /**
         * The JvmName gives the property getter the JVM name instance(), so it does not clash with
         * the static getInstance() declared below.
         */
        @get:JvmName("instance")
        val instance: BLE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BLE()
        }

        @JvmStatic
        fun getInstance(): BLE = instance

    }

    /**
     * Hawk key for the address-to-device map of every device whose service discovery succeeded.
     */
    private val KEY_BLUETOOTH = "KEY_BLUETOOTH"

    /**
     * Application context, non-null once init has run; its null value is the only guard that makes
     * init run once.
     */
    private var mContext: Context? = null
    private var mBluetoothManager: BluetoothManager? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Most recently connected gatt. disconnect, close, writes and notification setup act on it
     * only, not on other entries in bluetoothGattMap.
     */
    var bluetoothGatt: BluetoothGatt? = null

    /**
     * One callback shared by every connection: each connect call replaces it, so later events from
     * an earlier device go to the newest callback.
     */
    private var connectCallback: IConnectCallback? = null
    /**
     * Callback of the latest writeCharacteristic call, read in onCharacteristicWrite;
     * removeBleCallback clears it along with receiveCallback.
     */
    private var bleCallback: IBleCallback? = null
    /**
     * Receives every characteristic-changed event; setCharacteristicNotification sets it only when
     * given a non-null callback.
     */
    private var receiveCallback: ICharacteristicCallback? = null
    private var state: State = State.DISCONNECT
    /**
     * Passed to the scan callback on every startScan; setScanTimeout changes it for later scans
     * only.
     */
    private var scanTimeout = 30000L
    /**
     * Open gatt per device address; the key is nullable because removals use
     * gatt?.device?.address, which can be null.
     */
    private val bluetoothGattMap = HashMap<String?, BluetoothGatt>()

    fun init(context: Context) =
        run {
            // Later calls, even with another context, change nothing.
            if (mContext == null) {
                // Stored devices are written as their address and come back from the adapter; a
                // BluetoothDevice's own fields are the system's and do not go through Gson.
                Hawk.init(context).setParser(GsonParser(GsonBuilder().registerTypeHierarchyAdapter(
                    BluetoothDevice::class.java, object : TypeAdapter<BluetoothDevice>() {
                        override fun write(out: JsonWriter, value: BluetoothDevice) { out.value(value.address) }
                        override fun read(reader: JsonReader): BluetoothDevice =
                            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(reader.nextString())
                    }.nullSafe()).create())).build()
                // Keeps the application context, so the singleton never holds on to a passed
                // Activity.
                mContext = context.applicationContext
                mBluetoothManager =
                    mContext?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                mBluetoothAdapter = mBluetoothManager?.adapter
                // BLEStateReceiver receives ACTION_STATE_CHANGED broadcasts when the adapter turns
                // on or off.
                mContext?.registerReceiver(BLEStateReceiver(), IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            }
        }


    /**
     * True only when the package manager reports the LE feature and a Bluetooth adapter exists; it
     * fetches the manager afresh instead of using mBluetoothAdapter.
     */
    val isSupportBle: Boolean get() {
        Objects.requireNonNull(mContext, "ble context is null...no init()")
        if (!mContext!!.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false
        }
        val bluetoothManager =
            mContext!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter != null
    }

    /**
     * isEnabled is read only after isSupportBle passes, so a device without LE reports false
     * instead of reaching the adapter check.
     */
    val isBleEnable: Boolean get() {
        Objects.requireNonNull(mContext, "ble context is null...no init()")
        if (!isSupportBle) {
            return false
        }
        Objects.requireNonNull(mBluetoothAdapter, "ble mBluetoothAdapter is null...no init()")
        return mBluetoothAdapter!!.isEnabled
    }

    /**
     * Uses the default adapter directly and does not depend on init.
     */
    fun enableBluetooth() {
        BluetoothAdapter.getDefaultAdapter().enable()
    }


    /**
     * The callback receives this instance and the current scanTimeout and starts scanning itself;
     * stopScan first drops its pending handler message, then runs scan with the flag off.
     */
    fun startScan(periodScanCallback: PeriodLScanCallback) =
        run {
            Objects.requireNonNull(periodScanCallback, "this PeriodScanCallback is Null!")
            periodScanCallback.setBle(this).setScan(true).setScanTimeout(scanTimeout).scan()
        }

    fun stopScan(periodScanCallback: PeriodLScanCallback) =
        run {
            Objects.requireNonNull(periodScanCallback, "this PeriodScanCallback is Null!")
            periodScanCallback.setBle(this).setScan(false).removeHandlerMsg().scan()
        }

    /**
     * state becomes SCAN_PROCESS after the call even when the adapter or scanner is null; stop
     * leaves state unchanged.
     */
    fun start(leScanCallback: ScanCallback) =
        run {
            mBluetoothAdapter?.bluetoothLeScanner?.startScan(leScanCallback)
            state = State.SCAN_PROCESS
        }

    fun stop(leScanCallback: ScanCallback) =
        run {
            mBluetoothAdapter?.bluetoothLeScanner?.stopScan(leScanCallback)
        }

    /**
     * A null device or callback, or a missing init, throws NullPointerException. A null gatt from
     * connectGatt goes to onConnectFailure and null is returned; otherwise the gatt is stored
     * under the device address and returned before the link is up.
     */
    @Synchronized
    fun connect(
        bluetoothDevice: BluetoothDevice?,
        autoConnect: Boolean,
        connectCallback: IConnectCallback?
    ): BluetoothGatt? =
        run {
            if (bluetoothDevice == null || connectCallback == null) {
                throw NullPointerException("this BluetoothDevice or IConnectCallback is Null!")
            }
            if (mContext == null) {
                throw NullPointerException("ble context is null...no init()")
            }
            this.connectCallback = connectCallback
            // All connections share coreGattCallback, and bluetoothGatt is overwritten even while
            // another device stays connected; that device then stays reachable only through the
            // map.
            bluetoothGatt = bluetoothDevice.connectGatt(mContext, autoConnect, coreGattCallback)
            if (bluetoothGatt == null) {
                connectCallback.onConnectFailure(ConnectException(bluetoothGatt, 8))
            } else {
                bluetoothGattMap[bluetoothDevice.address] = bluetoothGatt!!
            }
            return bluetoothGatt
        }

    /**
     * One callback for every gatt this class opens. Android calls it off the caller's thread, so
     * map changes take the BLE lock.
     */
    private val coreGattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            Log.e("***", "onConnectionStateChange==>status:$status    newState:$newState")
            // A successful link only starts service discovery, and onConnectSuccess waits for
            // onServicesDiscovered. Any other status or state, including an ordinary disconnect,
            // closes that device's gatt, drops the address from the map and reports a failure.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt?.discoverServices()
            } else {
                // A null gatt or the current gatt goes through close(), which also nulls
                // bluetoothGatt; another device's gatt is closed on its own so the current
                // connection stays.
                if (gatt == null || gatt == bluetoothGatt) {
                    state = State.DISCONNECT
                    close()
                } else {
                    gatt.close()
                }
                // Locks the BLE instance, the same monitor the Synchronized methods use.
                synchronized(this@BLE) {
                    bluetoothGattMap.remove(gatt?.device?.address)
                }
                connectCallback?.onConnectFailure(ConnectException(gatt, status))
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int): Unit =
            run {
                super.onServicesDiscovered(gatt, status)
                Log.e("***", "onServicesDiscovered==>status:$status")
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    state = State.CONNECT_SUCCESS
                    // Makes the discovered gatt the current one, so writes go to the device whose
                    // discovery finished last.
                    bluetoothGatt = gatt
                    connectCallback?.onConnectSuccess(gatt, status)
                    // Remember the connected device in storage, keyed by its address
                    gatt?.device?.let {

                        // Reads the stored map or starts an empty one, adds this device under its
                        // address and writes it back; reconnecting to the same address only
                        // replaces its entry.
                        Hawk.put(
                            KEY_BLUETOOTH, run {
                                val list: HashMap<String, BluetoothDevice>? =
                                    Hawk.get(KEY_BLUETOOTH, null)
                                if (list == null) {
                                    HashMap()
                                } else {
                                    list
                                }
                            }.apply { this?.put(it.address, it) })
                    }
                } else {
                    // Discovery failure marks CONNECT_FAILURE, shuts the current gatt through
                    // close(), drops this address from the map and reports the status through
                    // onConnectFailure.
                    state = State.CONNECT_FAILURE
                    close()
                    bluetoothGattMap.remove(gatt?.device?.address)
                    connectCallback?.onConnectFailure(ConnectException(gatt, status))
                }
            }

        // Reads, descriptor events and RSSI only call the base class; their results reach no
        // callback here.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, status)
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            // A successful write reaches onSuccess only when bleCallback is an
            // ICharacteristicCallback; a failed one passes its status to onFailure on any callback
            // type.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                (bleCallback as? ICharacteristicCallback)?.onSuccess(characteristic)
            } else bleCallback?.onFailure(GattException(status))
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            // Every notification from any connected device goes to the single receiveCallback.
            receiveCallback?.onSuccess(characteristic)
        }

        override fun onDescriptorRead(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorRead(gatt, descriptor, status)
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
        }
    }


    /**
     * Asks the current gatt to disconnect; the onConnectionStateChange that follows closes it and
     * removes it from the map.
     */
    @Synchronized
    fun disconnect() {
        bluetoothGatt?.disconnect()
    }

    /**
     * Releases the gatt and nulls the field; its map entry stays until a callback, removeGatt or
     * clear drops it.
     */
    @Synchronized
    fun close() =
        run {
            bluetoothGatt?.close()
            bluetoothGatt = null
        }


    /**
     * clear and removeGatt only drop map entries; they do not close any gatt.
     */
    fun clear() = bluetoothGattMap.clear()

    fun removeGatt(address: String) {
        bluetoothGattMap.remove(address)
    }

    /**
     * After this, connectedDevices returns only the blood-oxygen entry.
     */
    fun clearStore() {
        Hawk.delete(KEY_BLUETOOTH)
    }


    /**
     * Starts with a BLOOD_OXYGEN entry that has no device and CONNECT_FAILURE, then adds a
     * BLOOD_PRESSURE entry per stored address, marked CONNECT_SUCCESS when the map holds a gatt
     * for it. Example: two stored devices, one in the map, give three entries: the placeholder,
     * one success, one failure.
     */
    @get:Synchronized
    val connectedDevices: List<BluetoothLeDevice> get() =
        run {
            val list = mutableListOf<BluetoothLeDevice>()
            val macList: HashMap<String, BluetoothDevice>? = Hawk.get(KEY_BLUETOOTH, null)
            val deviceBodyOxygen =
                BluetoothLeDevice(DeviceType.BLOOD_OXYGEN, null, null, null, State.CONNECT_FAILURE)
            list.add(deviceBodyOxygen)
            macList?.forEach {
                val device = BluetoothLeDevice(
                    DeviceType.BLOOD_PRESSURE,
                    it.value,
                    null,
                    null,
                    if (bluetoothGattMap[it.key] != null) State.CONNECT_SUCCESS else State.CONNECT_FAILURE
                )
                list.add(device)
            }
            return list
        }

    /**
     * Null when no gatt is held for this address.
     */
    fun getBluetoothGatt(address: String) = bluetoothGattMap[address]

    /**
     * Returns the first characteristic with the read UUID inside a service with the given service
     * UUID, or null when gatt is null or nothing matches. services is filled by discovery, so this
     * needs onServicesDiscovered to have run for that gatt.
     */
    fun getReadCharacteristics(gatt: BluetoothGatt?): BluetoothGattCharacteristic? =
        run {
            gatt?.services?.forEach {
                if (it.uuid.toString().equals("00001000-0000-1000-8000-00805f9b34fb", true)) {
                    it.characteristics.forEach { characteristic ->
                        if (characteristic.uuid.toString().equals("00001002-0000-1000-8000-00805f9b34fb")) {
                            return characteristic
                        }
                    }
                }
            }
            return null
        }

    /**
     * Same search as getReadCharacteristics, using the write characteristic UUID.
     */
    fun getWriteCharacteristics(gatt: BluetoothGatt?): BluetoothGattCharacteristic? =
        run {
            gatt?.services?.forEach {
                if (it.uuid.toString().equals("00001000-0000-1000-8000-00805f9b34fb", true)) {
                    it.characteristics.forEach { characteristic ->
                        if (characteristic.uuid.toString().equals("00001001-0000-1000-8000-00805f9b34fb")) {
                            return characteristic
                        }
                    }
                }
            }
            return null
        }


    /**
     * Writes through bluetoothGatt, not necessarily the gatt the characteristic came from. A null
     * characteristic or gatt fails at once through onFailure and returns false; otherwise true
     * only means the write started, and the outcome arrives in onCharacteristicWrite.
     */
    fun writeCharacteristic(
        characteristic: BluetoothGattCharacteristic?,
        data: ByteArray,
        bleCallback: ICharacteristicCallback?
    ): Boolean =
        run {
            if (characteristic == null) {
                bleCallback?.onFailure(OtherException("this characteristic is null!"))
                return false
            }
            if (bluetoothGatt == null) {
                bleCallback?.onFailure(OtherException("this bluetoothGatt is null!"))
                return false
            }
            this.bleCallback = bleCallback
            // The value is set on the characteristic before writeCharacteristic, which sends the
            // value stored on it.
            characteristic.value = data
            return handleAfterInitialed(bluetoothGatt!!.writeCharacteristic(characteristic), bleCallback)
        }


    /**
     * A write that fails to start is reported as InitiatedException, and both callbacks are
     * cleared, receiveCallback included, so notifications stop being delivered too. The started
     * flag is returned unchanged.
     */
    private fun handleAfterInitialed(initiated: Boolean, bleCallback: IBleCallback?): Boolean {
        if (bleCallback != null) {
            if (!initiated) {
                bleCallback.onFailure(InitiatedException())
                removeBleCallback()
            }
        }
        return initiated
    }

    @Synchronized
    fun removeBleCallback() {
        bleCallback = null
        receiveCallback = null
    }

    /**
     * Needs a characteristic with the notify or indicate property, otherwise onFailure and false.
     * Example: properties 0x10 (notify) passes the mask, while 0x02 (read) alone fails.
     */
    fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic?,
        callback: ICharacteristicCallback?,
        enable: Boolean,
        isIndication: Boolean
    ): Boolean {
        if (characteristic != null && (characteristic.properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE)) > 0) {
            return if (bluetoothGatt == null) {
                callback?.onFailure(OtherException("this bluetoothGatt is null!"))
                false
            } else {
                // A null callback keeps the previous receiveCallback.
                callback?.let {
                    receiveCallback = it
                }
                // Turns local delivery on or off; the method returns this local result, not the
                // result of the descriptor write.
                val enabled = bluetoothGatt!!.setCharacteristicNotification(characteristic, enable)
                // Only enabling writes the descriptor; disabling leaves the remote value as it
                // was, and a characteristic without the descriptor is not written.
                if (enable) {
                    // Client Characteristic Configuration descriptor
                    val descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                    if (descriptor != null) {
                        if (isIndication) {
                            descriptor.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        } else {
                            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        }
                        bluetoothGatt!!.writeDescriptor(descriptor)
                    }
                }
                enabled
            }
        } else {
            callback?.onFailure(OtherException("Characteristic [not supports] readable!"))
            return false
        }
    }

    fun getState(): State {
        return state
    }

    /**
     * setState and setScanTimeout return this for chaining; setState overwrites whatever the gatt
     * callbacks recorded last.
     */
    fun setState(state: State): BLE {
        this.state = state
        return this
    }

    fun setScanTimeout(scanTimeout: Long): BLE {
        this.scanTimeout = scanTimeout
        return this
    }

}
