/*
 * Draws one indicator dot whose look comes only from its background drawable, so IndicatorView can
 * highlight it just by setting isSelected. Its companion object also serves as its factory.
 */
package com.mellalia.family.widget.indicatorview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.mellalia.family.R

class DefaultIndicatorCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    init {
        setBackgroundResource(R.drawable.indicator_cell_state)
    }

    /**
     * Lets callers write DefaultIndicatorCellView.create(context), relying on the interface's
     * default attrs and defStyle.
     */
    companion object : IndicatorCellFactory<DefaultIndicatorCellView> {
        override fun create(
            context: Context,
            attrs: AttributeSet?,
            defStyle: Int
        ): DefaultIndicatorCellView {
            return DefaultIndicatorCellView(context, attrs, defStyle)
        }
    }
}
