/*
 * Request body with an optional id and uid, and a required pid and comments.
 */
package com.mellalia.basiclibrary.api.bean

data class CommentReq(
    val id: Long?,
    val uid: Long?,
    val pid: Long,
    val comments: String
)
