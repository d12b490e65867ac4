/*
 * Process-wide singleton holding cached members and shared values; every assignment to
 * cacheMembers, including null, calls the one registered listener.
 */
package com.mellalia.basiclibrary.cache

import com.mellalia.basiclibrary.api.bean.Member

object GlobalCache {

    var cacheMembers: List<Member>? = null
        set(value) {
            field = value
            notifyMemberChanged()
        }

    var cacheHomeProUidLiveData:List<Long>?= null

    var contentHeight=-1

    /**
     * Linear scan comparing uid as a String; returns the first match, or null when nothing is
     * cached or nothing matches.
     */
    fun findMember(uid: String): Member? {
        cacheMembers?.forEach {
            if (it.uid==uid) return it
        }
        return null
    }


    var onCacheEventListener: OnCacheEventListener? = null

    private fun notifyMemberChanged() {
        onCacheEventListener?.onMemberChanged()
    }


    interface OnCacheEventListener {
        fun onMemberChanged()
    }


}
