/*
 * Callback that receives a new connection status as an integer code.
 */
package com.mellalia.im.core.client.listener

interface OnConnectStatusChangedListener {
    fun onConnectChanged(
        connectStatus: Int,
    )
}
