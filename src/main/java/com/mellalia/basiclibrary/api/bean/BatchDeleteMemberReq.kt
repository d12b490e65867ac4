/*
 * Wraps a list of Long ids; empty or duplicate lists are not rejected.
 */
package com.mellalia.basiclibrary.api.bean

data class BatchDeleteMemberReq (
    val ids: List<Long>,
)
