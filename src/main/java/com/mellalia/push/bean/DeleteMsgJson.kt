/*
 * Plain holder for a reply's success flag and its string response code.
 */
package com.mellalia.push.bean

class DeleteMsgJson(
    val status: Boolean,
    val responseCode: String
)
