package com.mellalia.basiclibrary.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线: 1px，按方向画在每项之后（最后一项除外），两端留出边距。
 */
open class DivideItemDecoration(
    private val orientation: Int,
    @ColorInt color: Int,
    private val marginStart: Float,
    private val marginEnd: Float
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, 1) else outRect.set(0, 0, 1, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            if (orientation == RecyclerView.VERTICAL) {
                val y = child.bottom.toFloat()
                c.drawRect(parent.paddingLeft + marginStart, y, parent.width - parent.paddingRight - marginEnd, y + 1, paint)
            } else {
                val x = child.right.toFloat()
                c.drawRect(x, parent.paddingTop + marginStart, x + 1, parent.height - parent.paddingBottom - marginEnd, paint)
            }
        }
    }
}
