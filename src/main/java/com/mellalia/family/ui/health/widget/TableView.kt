/*
 * Draws a plain chart grid of four horizontal lines spaced evenly down the view, each labelled at
 * its left end with one of four integers. onMeasure records the width and a fifth of the height,
 * onDraw uses them for positions, and setY supplies the labels and requests a redraw.
 */
package com.mellalia.family.ui.health.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class TableView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var width = 0
    private var verticalSpace = 0f
    private var color = Color.parseColor("#FFFFFF")
    private var paint = Paint()
    private var paint2 = Paint()
    /**
     * Labels sit 20 px right of the left edge, with their baseline 10 px above their line.
     */
    private val verticalTextMarginStart = 20f
    private val verticalTextMarginBottom = 10f

    init {
        setBackgroundColor(color)
        paint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            color = Color.parseColor("#f1f3f8")
        }
        paint2 = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#999999")
            style = Paint.Style.FILL
            textSize = 28f
            textAlign = Paint.Align.LEFT
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer division: a measured height of 503 gives a band of 100, so lines fall at y =
        // 100, 200, 300 and 400 and the bottom fifth stays empty.
        verticalSpace = (measuredHeight / 5).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until setY has supplied exactly four values.
        if (data.size != 4) {
            return
        }
        canvas.drawLine(0f, verticalSpace * 1, width.toFloat(), verticalSpace * 1, paint)
        canvas.drawLine(0f, verticalSpace * 2, width.toFloat(), verticalSpace * 2, paint)
        canvas.drawLine(0f, verticalSpace * 3, width.toFloat(), verticalSpace * 3, paint)
        canvas.drawLine(0f, verticalSpace * 4, width.toFloat(), verticalSpace * 4, paint)
        // data[0] labels the top line and data[3] the lowest; with a 100 px band, the first text
        // baseline is at y = 90.
        canvas.drawText((data[0] ?: 0).toString(), verticalTextMarginStart, verticalSpace * 1 - verticalTextMarginBottom, paint2)
        canvas.drawText((data[1] ?: 0).toString(), verticalTextMarginStart, verticalSpace * 2 - verticalTextMarginBottom, paint2)
        canvas.drawText((data[2] ?: 0).toString(), verticalTextMarginStart, verticalSpace * 3 - verticalTextMarginBottom, paint2)
        canvas.drawText((data[3] ?: 0).toString(), verticalTextMarginStart, verticalSpace * 4 - verticalTextMarginBottom, paint2)
    }

    private var data: ArrayList<Int> = ArrayList()
    fun setY(array: ArrayList<Int>): TableView {
        // Any size other than four throws, matching the check in onDraw; the list itself is kept,
        // not copied, so later changes to it show on the next redraw.
        if (array.size != 4) {
            throw IllegalArgumentException()
        }
        data = array
        // postInvalidate may be called from a non-UI thread.
        postInvalidate()
        return this
    }
}
