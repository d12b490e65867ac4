/*
 * Mutable holder of a user id, an app type and a version string.
 */
package com.mellalia.basiclibrary.api.bean

data class ActiveUserReq(var userId: String, var appType: Int, var version: String)
