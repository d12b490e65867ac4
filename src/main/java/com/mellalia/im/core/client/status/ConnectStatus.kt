package com.mellalia.im.core.client.status

/**
 * What a client should be (need: connected or not) and what it really is (real, which may also be
 * one of the *_ING states while a connect or disconnect is under way).
 */
class ConnectStatus(private var need: Int, private var real: Int) {

    companion object {
        const val STATUS_CONNECT = 1
        const val STATUS_DISCONNECT = 2
        const val STATUS_CONNECT_ING = 3
        const val STATUS_DISCONNECT_ING = 4
    }

    fun setNeedStatus(status: Int) {
        need = status
    }

    fun setRealStatus(status: Int) {
        real = status
    }

    fun getRealStatus(): Int = real

    fun needConnected(): Boolean = need == STATUS_CONNECT

    /**
     * True while a connect or disconnect has been sent and its result has not come back.
     */
    fun isDoing(): Boolean = real == STATUS_CONNECT_ING || real == STATUS_DISCONNECT_ING

    override fun toString(): String {
        return "ConnectStatus(need=$need, real=$real)"
    }
}
