/*
 * Receives the selected index text with its center point, plus a show flag.
 */
package com.mellalia.basiclibrary.widget.selectindex

import android.graphics.Point

interface ISideIndexSelectView {
    fun select(text: String, selectCenterPoint: Point)
    fun show(show: Boolean)
}
