/*
 * Carries one integer operation code; its meanings are not defined here.
 */
package com.mellalia.basiclibrary.api.bean

data class StatisticsFAlbum(
    val operation: Int
)
