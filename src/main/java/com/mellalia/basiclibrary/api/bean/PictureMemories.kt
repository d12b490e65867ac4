/*
 * Immutable pair of a Long memory value and its ossKey string.
 */
package com.mellalia.basiclibrary.api.bean

data class PictureMemories(
    val memory: Long,
    val ossKey: String
)
