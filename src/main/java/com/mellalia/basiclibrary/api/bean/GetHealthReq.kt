/*
 * Immutable value pairing an Int uid with a non-null today string.
 */
package com.mellalia.basiclibrary.api.bean

data class GetHealthReq(
    val uid :Int,
    val today : String
)
