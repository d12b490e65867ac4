/*
 * Receives log output as a type code, an optional tag and a message.
 */
package com.mellalia.im.core.client.listener

interface OnLogEventListener {
    fun onLog(type: Int, tag: String?, msg: String?)
}
