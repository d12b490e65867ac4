/*
 * Inflates layout_bar into this frame and forwards each call to the TableView, BarView and
 * HorizontalScrollView found in it. All setters except isDrawRoundRect return this, so calls can
 * be chained. refresh lays out the BarView again and then scrolls, so set values before calling
 * it.
 */
package com.mellalia.family.ui.health.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.mellalia.family.R

/**
 *  柱状图
 */
class BarCharView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_bar, this)
    }

    fun setY(array: ArrayList<Int>): BarCharView {
        findViewById<TableView>(R.id.mTableView).setY(array)
        findViewById<BarView>(R.id.mBarView).setY(array)
        return this
    }

    fun setData(array: ArrayList<Int>): BarCharView {
        findViewById<BarView>(R.id.mBarView).setData(array)
        return this
    }

    fun setType(type: Int, lastDate: String = ""): BarCharView {
        findViewById<BarView>(R.id.mBarView).setType(type, lastDate)
        return this
    }

    fun refresh(position: Int = 3): BarCharView {
        findViewById<BarView>(R.id.mBarView).setPosition(position)
        findViewById<BarView>(R.id.mBarView).requestLayout()
        // The scroll is posted to the scroll view's queue so it runs after the layout requested
        // above, once the bar x positions and the scroll view width are known.
        findViewById<HorizontalScrollView>(R.id.mHorizontalScrollView).post {
            // A position of -1 jumps to the far right end.
            if (position == -1) {
                findViewById<HorizontalScrollView>(R.id.mHorizontalScrollView).fullScroll(FOCUS_RIGHT)
            } else {
                val x = findViewById<BarView>(R.id.mBarView).getXByPosition(position)
                // Otherwise the chosen bar is centred only if it lies past half the view width.
                // For example, with width 1000 and x 800 the view scrolls to 300, while an x of
                // 500 or less leaves the scroll where it is.
                if (x > findViewById<HorizontalScrollView>(R.id.mHorizontalScrollView).width / 2) {
                    findViewById<HorizontalScrollView>(R.id.mHorizontalScrollView).smoothScrollTo(x - findViewById<HorizontalScrollView>(R.id.mHorizontalScrollView).width / 2,0)
                }
            }
        }
        return this
    }

    fun isDrawRoundRect() {
        findViewById<BarView>(R.id.mBarView).isDrawRoundRect_2()
    }


    fun setOnItemClickListener(lis: BarView.OnItemClickListener): BarCharView {
        findViewById<BarView>(R.id.mBarView).setOnItemClickListener(lis)
        return this
    }

}
