/*
 * Shows a centred horizontal row of dots, one per count, marks the dot at selectedIndex as
 * selected, and hides every dot outside a window of at most maxVisibleCount. Each setter ends in
 * update, which recomputes selection and visibility over the current children. Setting count
 * rebuilds all the dots.
 */
package com.mellalia.family.widget.indicatorview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

const val NO_INDEX = -1

/**
 * 页面指示器：一排圆点（DefaultIndicatorCellView），选中的一个处于 selected 状态；
 * 圆点多于 maxVisibleCount 时只显示包含选中项的那一段
 */
class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** 圆点个数 */
    var count: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            removeAllViews()
            repeat(field) {
                val size = 6.dpToPx().toInt()
                val margin = 3.dpToPx().toInt()
                addView(DefaultIndicatorCellView.create(context), LayoutParams(size, size).apply {
                    setMargins(margin, 0, margin, 0)
                })
            }
            update()
        }

    /** 最多同时显示的圆点个数 */
    var maxVisibleCount: Int = Int.MAX_VALUE
        set(value) {
            field = value.coerceAtLeast(1)
            update()
        }

    /** 选中的位置，NO_INDEX 为不选中 */
    var selectedIndex: Int = NO_INDEX
        set(value) {
            // Checked against count at the moment of setting, so set count first; set earlier it
            // becomes NO_INDEX, and a later smaller count does not re-check it.
            field = if (value in 0 until count) value else NO_INDEX
            update()
        }

    private fun update() {
        val visible = minOf(count, maxVisibleCount)
        // The window ends at the selected dot: count 10, max 4, selected 6 gives first 3, so dots
        // 3 to 6 show; selected 1 gives -2, clamped to 0.
        val first = (selectedIndex - visible + 1).coerceIn(0, count - visible)
        for (i in 0 until childCount) {
            val cell = getChildAt(i)
            cell.isSelected = i == selectedIndex
            cell.visibility = if (i >= first && i < first + visible) View.VISIBLE else View.GONE
        }
    }
}
