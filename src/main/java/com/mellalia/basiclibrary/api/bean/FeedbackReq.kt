/*
 * Feedback request body, where contentType and source default to 1 if omitted.
 */
package com.mellalia.basiclibrary.api.bean

data class FeedbackReq(
    val content: String,
    val contentType: Int = 1,
    val source: Int = 1,
)
