/*
 * Wraps one non-null nluText string in an immutable data class.
 */
package com.mellalia.basiclibrary.api.bean

data class NLURemind(val nluText: String)
