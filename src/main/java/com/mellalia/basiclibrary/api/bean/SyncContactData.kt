/*
 * Holds a contact sync result made of a message, a flag, a contact list and an error code, and the
 * flag starts as NONE.
 */
package com.mellalia.basiclibrary.api.bean

class SyncContactData {
    var msg: String? = null
    var flag: Int? = NONE
    var contacts: List<ContactTask>? = null
    var errorCode: Int? = null

    override fun toString(): String {
        return "SyncContactData(msg=$msg, flag=$flag, contacts=$contacts)"
    }

    companion object FLAG {
        const val SYNCING = 0
        const val NONE = 2
    }
}
