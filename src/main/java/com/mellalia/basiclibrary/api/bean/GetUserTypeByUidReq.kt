/*
 * Wraps one non-null uid, typed Long, as the only field of this value.
 */
package com.mellalia.basiclibrary.api.bean

data class GetUserTypeByUidReq(val uid: Long)
