/*
 * Enum with exactly two values that tell a refresh apart from a load-more.
 */
package com.mellalia.basiclibrary.api.bean

enum class RefreshType {
    REFRESH,
    LOADMORE
}
