package com.mellalia.im.core.client.status

/**
 * Whether a topic should be subscribed (need) and whether it is (real).
 */
class TopicStatus(private var need: Int, private var real: Int) {

    companion object {
        const val STATUS_SUBSCRIBE = 1
        const val STATUS_UNSUBSCRIBE = 2
    }

    fun getNeedStatus(): Int = need

    fun setNeedStatus(status: Int) {
        need = status
    }

    fun getRealStatus(): Int = real

    fun setRealStatus(status: Int) {
        real = status
    }

    override fun toString(): String {
        return "TopicStatus(need=$need, real=$real)"
    }
}
