/*
 * Mutable pair of an id and a remark name, both non-null.
 */
package com.mellalia.basiclibrary.api.bean

data class RemarkReq(
    var id: Long,
    var remarkName: String
)
