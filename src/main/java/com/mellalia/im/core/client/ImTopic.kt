/*
 * Pairs a topic name with a TopicStatus whose first value comes from the subscribe flag and whose
 * second starts as STATUS_UNSUBSCRIBE; needSubscribe checks the wanted status.
 */
package com.mellalia.im.core.client

import com.mellalia.im.core.client.status.TopicStatus

class ImTopic(data: String, subscribe: Boolean) {
    public var topic: String = data
    public var status: TopicStatus = TopicStatus(if (subscribe) TopicStatus.STATUS_SUBSCRIBE else TopicStatus.STATUS_UNSUBSCRIBE, TopicStatus.STATUS_UNSUBSCRIBE)
    fun needSubscribe(): Boolean {
        return status.getNeedStatus() == TopicStatus.STATUS_SUBSCRIBE
    }

    override fun toString(): String {
        return "ImTopic(topic='$topic',  status=$status)"
    }

}
