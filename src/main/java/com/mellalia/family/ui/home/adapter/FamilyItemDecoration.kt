package com.mellalia.family.ui.home.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.basiclibrary.ext.dp2px
import com.mellalia.family.R

/**
 * 亲友间隔
 */
class FamilyItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    private val mPaint = Paint()
    private val mPaint2 = Paint()

    // 普通分割线宽度
    private val divideHeight = 1

    // 亲友 分割线高度
    private val divideHeadHeight = context.dp2px(10f).toInt()
    private val marginStart = context.dp2px(10f)
    private val marginEnd = context.dp2px(10f)

    init {
        mPaint.color = ContextCompat.getColor(context, R.color.color_DDDDDD)
        mPaint2.color = ContextCompat.getColor(context, R.color.color_F7F7F7)
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast throws if this decoration is attached to any other adapter type.
        val adapter = parent.adapter as FamilyMemberAdapter
        val position = parent.getChildAdapterPosition(view)

        val curType = adapter.getType(position)

        val preType = adapter.getType(position - 1)
        // The type is compared with the preceding item's type. A change of type gives the item a
        // divideHeadHeight gap above it instead of the 1px line.
        if (position != 0 && preType != -1 && curType != preType) {
            // 相邻数据不同 且 不是第一个
            outRect.set(0, divideHeadHeight, 0, 0)
        } else {
            // Every other position gets the 1px line; position 0 never gets
            // an offset.
            if (position != 0) {
                // 普通分割线
                outRect.set(0, divideHeight, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter as FamilyMemberAdapter
        val childCount = parent.childCount
        var currentType = -1
        var preType = -1
        // Position 0 never gets anything drawn above it. Other children get a band where the
        // type changes, and a line otherwise, drawn into the space reserved in getItemOffsets.
        if (childCount > 0) {
            for (i in 0 until childCount) {
                // Types are read using the child's adapter position.
                val position = parent.getChildAdapterPosition(parent.getChildAt(i))
                currentType = adapter.getType(position)
                preType = adapter.getType(position - 1)
                if (preType != -1 && currentType != preType) {
                    // 相邻数据不同
                    val view = parent.getChildAt(i)
                    drawDivideHead(c, parent, view)
                } else if (position > 0) {
                    // 与上一个数据相同
                    val view = parent.getChildAt(i)
                    drawDivide(c, parent, view)
                }
                preType = currentType
            }
        }
    }

    /**
     * The band runs from the parent's left padding to its full width, filling the divideHeadHeight
     * gap above the view.
     */
    private fun drawDivideHead(c: Canvas, parent: RecyclerView, view: View) {
        c.drawRect(
                parent.paddingLeft.toFloat(),
                (view.top - divideHeadHeight).toFloat(),
                parent.width.toFloat(),
                view.top.toFloat(),
                mPaint2
        )
    }

    /**
     * The line is inset 10dp on each side and sits in the 1px gap above the view.
     */
    private fun drawDivide(c: Canvas, parent: RecyclerView, view: View) {
        c.drawRect(
                marginStart + parent.paddingLeft,
                (view.top - divideHeight).toFloat(),
                parent.width.toFloat() - marginEnd,
                view.top.toFloat(),
                mPaint
        )
    }
}
