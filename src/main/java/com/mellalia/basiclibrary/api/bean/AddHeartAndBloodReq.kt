/*
 * Request body where uploadTime is required and the measurement values are nullable strings.
 */
package com.mellalia.basiclibrary.api.bean

data class AddHeartAndBloodReq(
    val uploadTime:String,
    var hrrest:String?,
    var bloodOxygen:String?,
    var measureDate:String?
){
}
