/*
 * Pairs an app package name with its numeric version code.
 */
package com.mellalia.basiclibrary.api.req

data class LocApk(
    var pkg:String,
    var versionCode:Long
)
