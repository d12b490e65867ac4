/*
 * Holds a step count together with its upload time and step date.
 */
package com.mellalia.basiclibrary.api.bean

data class AddStepReq (
    val uploadTime:String,
 var step:Int?,
 var stepDate:String?

    )
