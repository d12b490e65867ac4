package com.mellalia.ble.utils

/**
 * Commands for the "Bioland-BPM" blood-pressure meter (service 0x1000, write 0x1001, notify 0x1002).
 *
 * Every frame, in both directions:
 * ```
 * byte 0        0x55  start
 * byte 1        frame length in bytes, start and check byte included
 * byte 2        0x00
 * byte 3        type
 * bytes 4..n-2  payload
 * byte n-1      check = (0x02 + sum of bytes 0..n-2) and 0xFF
 * ```
 * Types: 0x0A device info (the app's handshake, no payload; the meter answers with a 15-byte 0x0A
 * frame, e.g. `55 0F 00 0A 00 01 00 00 64 00 00 00 00 00 D5`), 0x01 start measuring (no payload),
 * and from the meter 0x02 cuff pressure, 0x03 result, 0x04 error (see [ResolveData]).
 */
object AiAoLeUtil {
    const val HEAD = 0x55
    const val TYPE_INFO = 0x0A
    const val TYPE_START = 0x01
    const val TYPE_PRESSURE = 0x02
    const val TYPE_RESULT = 0x03
    const val TYPE_ERROR = 0x04

    /**
     * Hex text of a command frame: 0 is the handshake (device info), 1 starts a measurement.
     */
    @JvmStatic
    fun getSendHex(type: Int): String {
        val frameType = when (type) {
            0 -> TYPE_INFO
            1 -> TYPE_START
            else -> throw IllegalArgumentException("unknown command $type")
        }
        val frame = intArrayOf(HEAD, 5, 0x00, frameType, 0)
        frame[4] = check(frame, 4)
        return frame.joinToString("") { "%02x".format(it) }
    }

    /**
     * Two hex characters per byte, either case.
     */
    @JvmStatic
    fun hexStringToBytes(hex: String): ByteArray {
        val text = hex.trim()
        require(text.length % 2 == 0) { "odd hex length: $text" }
        return ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    /** The check byte over the first [count] bytes. */
    internal fun check(frame: IntArray, count: Int): Int {
        var sum = 0x02
        for (i in 0 until count) sum += frame[i] and 0xFF
        return sum and 0xFF
    }
}
