package com.mellalia.basiclibrary.api.bean

/**
 * Validity states for Event; VALID is Event's default type.
 */
enum class EventState {
    INVALID,
    VALID
}
