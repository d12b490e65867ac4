/*
 * Wraps one uid as a nullable Long, so an instance may carry no id at all.
 */
package com.mellalia.basiclibrary.api.bean

data class HasLoginParentReq(val uid: Long?)
