/*
 * Holds an optional total and a nullable, mutable list of Member rows.
 */
package com.mellalia.basiclibrary.api.bean

data class MemberList(val total: Int?, val rows: MutableList<Member>?)
