/*
 * Wraps a single push id as the JSON body that ApiManager.uploadPushId posts.
 */
package com.mellalia.push.bean

data class PushDataDaBean(val pushId:String)
