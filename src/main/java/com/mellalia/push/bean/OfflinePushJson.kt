/*
 * Reply shape pairing a status and response code with an optional page entry.
 */
package com.mellalia.push.bean

class OfflinePushJson(
    val status: Boolean,
    val responseCode: String,
    val entry: EntryJson? = null
)
