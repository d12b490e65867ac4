/*
 * Holds a total count and the list of reminder items.
 */
package com.mellalia.basiclibrary.api.resp

import androidx.annotation.Keep

@Keep
data class RemindListResp(
    val total: Int?,
    val rows: List<RemindItemResp>?
)
