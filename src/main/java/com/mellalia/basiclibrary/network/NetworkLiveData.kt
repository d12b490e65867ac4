/*
 * Exposes connectivity as one process-wide LiveData<Int>. It subscribes to NetworkStatusMonitor
 * only while it has active observers, and posts CONNECT, NONE or the transport type the monitor
 * reports.
 */
package com.mellalia.basiclibrary.network

import androidx.lifecycle.LiveData

class NetworkLiveData private constructor() : LiveData<Int>(), NetworkStatusMonitor.OnNetWorkChangeListener {
    override fun onActive() {
        super.onActive()
        NetworkStatusMonitor.ins().addOnNetWorkChangeListener(this)
    }

    override fun onInactive() {
        super.onInactive()
        NetworkStatusMonitor.ins().removeOnNetWorkChangeListener(this)
    }

    companion object {
        const val NONE = 0
        const val CONNECT = 1
        const val WIFI = 2
        const val CELLULAR = 3

        fun ins(): NetworkLiveData = SingleHelper.instance
    }

    private object SingleHelper {
        val instance = NetworkLiveData()
    }

    override fun onAvailable() {
        // postValue is used because ConnectivityManager callbacks arrive off the main thread;
        // rapid changes may coalesce so that observers see only the latest value.
        postValue(CONNECT)
    }

    override fun onUnavailable() {
        postValue(NONE)
    }

    override fun onChange(type: Int) {
        postValue(type)
    }
}
