/*
 * Wraps one nullable sn string, with data-class equality and copy.
 */
package com.mellalia.basiclibrary.api.bean

data class GetPath(
    val sn: String?
)
