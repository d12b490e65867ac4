/*
 * Bundles a reminder's uid, time, content, optional days and remark.
 */
package com.mellalia.basiclibrary.api.req

data class AddRemindReq(
    val remindUid: String,
    val remindTime: String,
    val content: String,
    val days: String? = null,
    val contentRemark: String? = null
)
