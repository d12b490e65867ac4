/*
 * Holds a reminder's target uid, its time and its content, all as non-null strings.
 */
package com.mellalia.basiclibrary.api.bean

data class AddRemind(
    val remindUid:String,
    val remindTime:String,
    val content:String
)
