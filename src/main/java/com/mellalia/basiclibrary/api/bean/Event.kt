/*
 * Wraps a value together with a validity state, VALID by default.
 */
package com.mellalia.basiclibrary.api.bean

open class Event<out T>(val type: EventState = EventState.VALID, val entry: T)
