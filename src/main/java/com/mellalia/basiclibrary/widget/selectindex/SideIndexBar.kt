package com.mellalia.basiclibrary.widget.selectindex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 竖直字母索引条 A-Z、#：按住或滑动选中字母，回调 onIndexChanged 并在浮层中显示。
 */
class SideIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    fun interface OnIndexChangedListener {
        fun onIndexChanged(index: String, position: Int)
    }

    private val indexes = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private var touched = -1
    private var current: String? = null
    private var overlay: ISideIndexSelectView? = null
    private var listener: OnIndexChangedListener? = null

    fun setOverlayTextView(overlay: ISideIndexSelectView?) {
        this.overlay = overlay
    }

    fun setOnIndexChangedListener(listener: OnIndexChangedListener) {
        this.listener = listener
    }

    /** 高亮当前分组，null 时取消 */
    fun showIndex(index: String?) {
        current = index
        invalidate()
    }

    private val itemHeight get() = height.toFloat() / indexes.size

    override fun onDraw(canvas: Canvas) {
        indexes.forEachIndexed { i, s ->
            paint.color = if (i == touched || s == current) Color.parseColor("#D83A0D") else Color.parseColor("#666666")
            canvas.drawText(s, width / 2f, itemHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val i = (event.y / itemHeight).toInt().coerceIn(0, indexes.size - 1)
                if (i != touched) {
                    touched = i
                    listener?.onIndexChanged(indexes[i], i)
                    overlay?.select(indexes[i], Point(width / 2, (itemHeight * (i + 0.5f)).toInt()))
                    overlay?.show(true)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touched = -1
                overlay?.show(false)
                invalidate()
            }
        }
        return true
    }
}
