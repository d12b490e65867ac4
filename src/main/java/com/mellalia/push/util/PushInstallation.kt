package com.mellalia.push.util

import android.content.Context
import java.io.File
import java.util.UUID

/**
 * An id made once per installation (a random UUID kept in a private file), the base of the MQTT
 * client id. It lasts until the app's data is cleared or the app is reinstalled.
 */
class PushInstallation {
    fun id(context: Context): String = synchronized(PushInstallation::class.java) {
        val file = File(context.filesDir, FILE_NAME)
        if (file.exists()) file.readText().trim().takeIf { it.isNotEmpty() }?.let { return it }
        UUID.randomUUID().toString().replace("-", "").also { file.writeText(it) }
    }

    companion object {
        private const val FILE_NAME = "PUSH_INSTALLATION"
    }
}
