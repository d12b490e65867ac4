/*
 * Keeps a registry of ImClient by clientId and passes config, connect, screen and network events
 * to one client or to all of them. The map has no locking, and clients exposes it mutable.
 */
package com.mellalia.im

import com.mellalia.im.core.client.ImClient
import com.mellalia.push.noalarm.AlarmPingManager

object ImManager {
    private val mClientMap= mutableMapOf<String, ImClient>()
    val clients: MutableMap<String, ImClient>
        get() = mClientMap

    fun addClient(client: ImClient):Boolean{
        // The first client for an id wins; a duplicate returns false and leaves the existing one
        // in place.
        if (mClientMap[client.clientId]==null){
            mClientMap[client.clientId]=client
            return true
        }
        return false
    }

    fun removeClient(client: ImClient){
        mClientMap.remove(client.clientId)
    }

    fun getClient(clientId:String):ImClient?{
        return mClientMap[clientId]
    }
    fun notifyConfigChanged(clientId:String):Boolean{
        // The return inside apply leaves the whole function, so true comes back only when a client
        // with that id exists.
        getClient(clientId)?.apply {
            configChanged()
            return true
        }
        return false
    }

    fun notifyAllConfigChanged(){
        mClientMap.forEach {
            it.value.configChanged()
        }
    }

    fun closeAll(){
        mClientMap.forEach {
            // Each client gets setConnect(false), and configChanged is then called on that result.
            it.value.setConnect(false).configChanged()
        }
    }

    fun screenStatusChanged(screenOn: Boolean) {
        //仅在使用alarm的情况下,更改alarm时间
        if (AlarmPingManager.alarmOpen){
            mClientMap.forEach {
                it.value.resetKeepAlive(screenOn)
            }
        }
    }

    fun connectChanged(clientId: String):Boolean {
        getClient(clientId)?.apply {
            connectChanged()
            return true
        }
        return false
    }

    fun notifyAllConnectChanged() {
        mClientMap.forEach {
            it.value.connectChanged()
        }
    }

    fun netStatusChanged(connect: Boolean) {
        // Losing the network does nothing here; only a regained connection triggers connectChanged
        // on every client.
        if (connect){
            mClientMap.forEach {
                it.value.connectChanged()
            }
        }

    }
    fun bootStart() {
    }


}
