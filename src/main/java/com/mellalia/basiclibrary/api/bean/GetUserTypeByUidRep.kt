/*
 * Immutable holder of five nullable values about one user, keyed by uid, so readers must check
 * each one for null.
 */
package com.mellalia.basiclibrary.api.bean

data class GetUserTypeByUidRep(val uid: Int?,
                               val phone:String?,
                               val assist: String?,
                               val selfAssist: String?,
                               val userType: Int?)
