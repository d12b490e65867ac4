/*
 * Request body pairing a system version string with a mutable list of LocApk entries.
 */
package com.mellalia.basiclibrary.api.req

data class UpgradeReq(
    var systemVersion:String,
    var apkList:MutableList<LocApk>
)
