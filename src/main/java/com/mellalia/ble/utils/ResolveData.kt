package com.mellalia.ble.utils

/**
 * Decodes the meter's notifications (frame layout in [AiAoLeUtil]). Bytes are collected until a
 * whole frame is there, so a frame split over notifications is still read; bytes that do not start
 * a valid frame are skipped. Payloads, little-endian:
 * - 0x02 cuff pressure: u16 mmHg, reported through [ResultCallBack.preValue];
 * - 0x03 result: u16 systolic, u16 diastolic, u8 pulse, reported through [ResultCallBack.result];
 * - 0x04 error: u8 code, reported through [ResultCallBack.fail].
 * Other types (the 0x0A device info) carry nothing for the callback.
 */
class ResolveData(private val callback: ResultCallBack) {

    interface ResultCallBack {
        /** Cuff pressure while measuring, mmHg as decimal text. */
        fun preValue(progress: String?)

        /** Systolic, diastolic and pulse as decimal text. */
        fun result(highValue: String?, lowValue: String?, heratValue: String?)

        /** The meter stopped the measurement with an error. */
        fun fail()
    }

    private val buffer = ArrayList<Int>()

    @Synchronized
    fun resolveData(data: ByteArray) {
        data.forEach { buffer.add(it.toInt() and 0xFF) }
        while (buffer.isNotEmpty()) {
            if (buffer[0] != AiAoLeUtil.HEAD) {
                buffer.removeAt(0)
                continue
            }
            if (buffer.size < 2) return
            val length = buffer[1]
            if (length < 5) {
                buffer.removeAt(0)
                continue
            }
            if (buffer.size < length) return
            val frame = IntArray(length) { buffer[it] }
            if (AiAoLeUtil.check(frame, length - 1) != frame[length - 1]) {
                buffer.removeAt(0)
                continue
            }
            repeat(length) { buffer.removeAt(0) }
            dispatch(frame)
        }
    }

    private fun dispatch(frame: IntArray) {
        val payload = frame.copyOfRange(4, frame.size - 1)
        when (frame[3]) {
            AiAoLeUtil.TYPE_PRESSURE -> if (payload.size >= 2) callback.preValue(u16(payload, 0).toString())
            AiAoLeUtil.TYPE_RESULT -> if (payload.size >= 5) {
                callback.result(u16(payload, 0).toString(), u16(payload, 2).toString(), payload[4].toString())
            }
            AiAoLeUtil.TYPE_ERROR -> callback.fail()
        }
    }

    private fun u16(payload: IntArray, at: Int) = payload[at] or (payload[at + 1] shl 8)
}
