/*
 * Registers itself with ConnectivityManager and passes the system callbacks on to its listeners as
 * available, unavailable, or a WIFI or CELLULAR change. init must run before onDestroy, since both
 * use connectivityManager, and ins() returns the one shared instance. The listener set is guarded
 * by its own lock, and each dispatch walks a copied list, so listeners may add or remove
 * themselves while being notified.
 */
package com.mellalia.basiclibrary.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager

class NetworkStatusMonitor private constructor() : ConnectivityManager.NetworkCallback() {
    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * LinkedHashSet notifies listeners in insertion order and ignores a listener that is added
     * twice.
     */
    private val listeners = LinkedHashSet<OnNetWorkChangeListener>()

    fun init(context: Context) {
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        // Callbacks can come from several networks; they are passed on without tracking which
        // network sent them, so losing one network reports unavailable even if another network
        // remains.
        connectivityManager.registerNetworkCallback(builder.build(), this)
    }

    interface OnNetWorkChangeListener {
        fun onAvailable()
        fun onUnavailable()
        fun onChange(type: Int)// type WIFI OR CELLULAR
    }

    fun addOnNetWorkChangeListener(listener: OnNetWorkChangeListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeOnNetWorkChangeListener(listener: OnNetWorkChangeListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun snapshot(): List<OnNetWorkChangeListener> = synchronized(listeners) { listeners.toList() }

    override fun onAvailable(network: Network) {
        snapshot().forEach {
            it.onAvailable()
        }
    }

    override fun onLost(network: Network) {
        snapshot().forEach {
            it.onUnavailable()
        }
    }

    override fun onUnavailable() {
        snapshot().forEach {
            it.onUnavailable()
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Wi-Fi wins when both transports are present; any other transport, such as Ethernet,
        // sends no change.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            //wifi
            snapshot().forEach {
                it.onChange(WIFI)
            }
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            //蜂窝网络
            snapshot().forEach {
                it.onChange(CELLULAR)
            }
        }
    }

    fun onDestroy() {
        connectivityManager.unregisterNetworkCallback(this)
        synchronized(listeners) { listeners.clear() }
    }

    companion object {
        /**
         * These values match NetworkLiveData's WIFI and CELLULAR, which posts the value as it is.
         */
        const val WIFI = 2
        const val CELLULAR = 3
        fun ins(): NetworkStatusMonitor = SingleHelper.instance
    }

    private object SingleHelper {
        val instance = NetworkStatusMonitor()
    }

}
