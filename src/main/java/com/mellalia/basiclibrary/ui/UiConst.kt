/*
 * Defines two integer status-style codes, values 1 and 2.
 */
package com.mellalia.basiclibrary.ui

object UiConst {

    const val STATUS_STYLE_BG_WHITE = 1
    const val STATUS_STYLE_BG_USER = 2
}
