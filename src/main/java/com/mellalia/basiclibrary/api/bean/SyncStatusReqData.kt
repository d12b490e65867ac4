/*
 * Holds the task ids, as strings, for a sync-status request.
 */
package com.mellalia.basiclibrary.api.bean

class SyncStatusReqData(val taskIds: List<String>)
