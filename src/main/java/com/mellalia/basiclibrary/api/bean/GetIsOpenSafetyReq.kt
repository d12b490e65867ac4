/*
 * Wraps a single non-null Long puid in an immutable data class.
 */
package com.mellalia.basiclibrary.api.bean

data class GetIsOpenSafetyReq(
        val puid: Long
)
