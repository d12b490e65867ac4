/*
 * Wraps a single sn string in an immutable data class.
 */
package com.mellalia.basiclibrary.api.bean

data class GetLatestSnRep(
    val sn: String
)
