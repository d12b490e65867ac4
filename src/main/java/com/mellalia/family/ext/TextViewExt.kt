/*
 * Extensions that switch a text view between a selected look and an unselected look. Selected is
 * 26sp bold with an indicator below the text. Unselected is 22sp regular with every compound
 * drawable cleared.
 */
package com.mellalia.family.ext

import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.mellalia.family.R

fun AppCompatTextView.selectExt() {
    textSize = 26f
    typeface = Typeface.DEFAULT_BOLD
    setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        null,
        ContextCompat.getDrawable(context, R.mipmap.ic_menu_select)
    )
}

fun AppCompatTextView.unSelectExt() {
    textSize = 22f
    typeface = Typeface.DEFAULT
    setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        null,
        null,
    )
}
