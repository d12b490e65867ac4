/*
 * Wraps a list of Long ids; nothing here checks for emptiness or duplicates.
 */
package com.mellalia.basiclibrary.api.bean

data class BatchDeleteReq (
    val ids:List<Long>
    )
