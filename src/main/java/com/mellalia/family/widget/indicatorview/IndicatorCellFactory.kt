/*
 * Abstracts building an indicator cell, so a companion object can act as the constructor.
 */
package com.mellalia.family.widget.indicatorview

import android.content.Context
import android.util.AttributeSet

interface IndicatorCellFactory<T> {
    fun create(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): T
}
