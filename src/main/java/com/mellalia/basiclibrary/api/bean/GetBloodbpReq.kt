/*
 * Immutable request holding a nullable uid and day, both strings.
 */
package com.mellalia.basiclibrary.api.bean

data class GetBloodbpReq(
    val uid: String?,
    val day:String?
)
