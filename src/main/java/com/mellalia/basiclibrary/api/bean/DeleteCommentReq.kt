/*
 * Carries the id of a comment to delete, and the id may be null.
 */
package com.mellalia.basiclibrary.api.bean

data class DeleteCommentReq(val id: Long?)
