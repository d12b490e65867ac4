/*
 * Mutable request holder with six string fields and the integer isMsg, and no serialization logic.
 */
package com.mellalia.basiclibrary.api.bean

data class SafetyReq(
    var parentsPhone: String,
    var filialPhone: String,
    var position: String,
    var longitude: String,
    var latitude: String,
    var scope: String,
    var isMsg: Int
)
