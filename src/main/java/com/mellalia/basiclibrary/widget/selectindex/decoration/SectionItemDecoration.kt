package com.mellalia.basiclibrary.widget.selectindex.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 字母分组标题: 每组第一项上方画出组名，列表顶部悬停当前组名。Theme 中均为资源 id。
 */
class SectionItemDecoration<T : SelectData>(
    private val context: Context,
    private var data: List<T>,
    theme: Theme
) : RecyclerView.ItemDecoration() {
    class Theme {
        var bgColor = 0
        var height = 0
        var textSize = 0
        var textColor = 0
        var textMarginLeft = 0
    }

    private val height = context.resources.getDimensionPixelSize(theme.height)
    private val marginLeft = context.resources.getDimensionPixelSize(theme.textMarginLeft).toFloat()
    private val bgPaint = Paint().apply { color = ContextCompat.getColor(context, theme.bgColor) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, theme.textColor)
        textSize = context.resources.getDimension(theme.textSize)
    }

    fun setData(data: List<T>) {
        this.data = data
    }

    private fun isFirstOfSection(position: Int) =
        position == 0 || data[position].section != data[position - 1].section

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position in data.indices && isFirstOfSection(position)) outRect.set(0, height, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position in data.indices && isFirstOfSection(position)) {
                drawSection(c, parent, child.top - height, data[position].section)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position !in data.indices) return
        var top = 0
        val next = position + 1
        if (next in data.indices && isFirstOfSection(next) && first.bottom < height) top = first.bottom - height
        drawSection(c, parent, top, data[position].section)
    }

    private fun drawSection(c: Canvas, parent: RecyclerView, top: Int, text: String) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + height).toFloat(), bgPaint)
        val fm = textPaint.fontMetrics
        c.drawText(text, parent.paddingLeft + marginLeft, top + height / 2f - (fm.ascent + fm.descent) / 2, textPaint)
    }
}
