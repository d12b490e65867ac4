/*
 * Groups uploaded files, a list of target uids and a message; no field is nullable.
 */
package com.mellalia.basiclibrary.api.bean

data class Release(
    val fileUrls: List<Upload>,
    val uids: List<Long>,
    val message: String
)
