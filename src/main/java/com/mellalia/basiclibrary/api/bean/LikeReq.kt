/*
 * Immutable request payload carrying a Long uid and a Long pid.
 */
package com.mellalia.basiclibrary.api.bean

data class LikeReq(val uid:Long,val pid:Long)
