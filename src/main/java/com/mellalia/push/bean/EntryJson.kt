/*
 * Holds one page of push messages, which may be null, plus a mutable last-page flag.
 */
package com.mellalia.push.bean

class EntryJson(
    val list: List<PushMessage>? = null,
    var isLastPage: Boolean = false
)
