/*
 * Callback for network connectivity changes and screen on/off changes.
 */
package com.mellalia.im.core.client.listener

interface OnKeepEventListener {
    fun onNetChanged(connect:Boolean)

    fun onScreenStatusChanged(on: Boolean)
}
