/*
 * Holds feedback content with integer content type and source codes.
 */
package com.mellalia.basiclibrary.api.req

class FeedbackReq(
    var contentType:Int,
    var source: Int,
    var content: String
)
