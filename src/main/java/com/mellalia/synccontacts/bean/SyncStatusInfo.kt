/*
 * Mutable holder of a request id string (empty by default) and a notify flag (false by default).
 */
package com.mellalia.synccontacts.bean

class SyncStatusInfo {
    var requestId: String = ""
    var hasNotify: Boolean = false
}
