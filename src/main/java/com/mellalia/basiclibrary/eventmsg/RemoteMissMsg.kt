/*
 * Immutable message type that carries one boolean flag, hasMiss.
 */
package com.mellalia.basiclibrary.eventmsg

data class RemoteMissMsg(val hasMiss: Boolean)
