/*
 * Builds a chart widget from an inflated layout holding a line view, a table view and a horizontal
 * scroll view, with setters returning the widget for chaining. Data, colours, point images and
 * click listeners are forwarded to the line view. setType chooses a four-step y scale from the
 * report type, gives it to the table view and the line view, then passes the type on. refresh sets
 * a chosen position on the line view, requests layout, and afterwards scrolls to the right end or
 * centres the chosen point.
 */
package com.mellalia.family.ui.health.widget.bp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.mellalia.family.R
import android.view.LayoutInflater
import com.mellalia.family.databinding.LayoutLineBpBinding

class BpLineCharView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutLineBpBinding
    // The views of layout_line_bp
    private val mLineView get() = binding.mLineView
    private val mTableView get() = binding.mTableView
    private val mHorizontalScrollView get() = binding.mHorizontalScrollView

    init {
        // Inflated with attachToParent true, so the layout is added as this FrameLayout's child;
        // the getters above read through binding.
        binding = LayoutLineBpBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置数据
     */
    fun setData(maxArray: ArrayList<Int>, minArray: ArrayList<Int>): BpLineCharView = this.also { mLineView.setData(maxArray, minArray) }

    /**
     * 设置颜色
     */
    fun setColor(maxColor: Int, minColor: Int): BpLineCharView = this.also { mLineView.setColor(maxColor, minColor) }

    /**
     * 设置点的图
     */
    fun setPointBitmap(maxBitmap: Int, minBitmap: Int): BpLineCharView = this.also { mLineView.setPointBitmap(maxBitmap, minBitmap) }

    /**
     * 设置报表类型
     */
    fun setType(type: Int, lastDate: String = ""): BpLineCharView = this.also {

        // Stays empty for any type not matched below, and that empty scale is still passed on.
        var yData = ArrayList<Int>()
        when (type) {
            // HR types share 160, 120, 80, 40 for every period length.
            BpLineView.TYPE_HR_DAY -> {
                yData = arrayListOf(160, 120, 80, 40)
            }
            BpLineView.TYPE_HR_WEEK -> {
                yData = arrayListOf(160, 120, 80, 40)
            }
            BpLineView.TYPE_HR_MONTH -> {
                yData = arrayListOf(160, 120, 80, 40)
            }
            BpLineView.TYPE_HR_YEAR -> {
                yData = arrayListOf(160, 120, 80, 40)
            }

            // BO types share 100, 90, 80, 70.
            BpLineView.TYPE_BO_DAY -> {
                yData = arrayListOf(100, 90, 80, 70)
            }
            BpLineView.TYPE_BO_WEEK -> {
                yData = arrayListOf(100, 90, 80, 70)
            }
            BpLineView.TYPE_BO_MONTH -> {
                yData = arrayListOf(100, 90, 80, 70)
            }
            BpLineView.TYPE_BO_YEAR -> {
                yData = arrayListOf(100, 90, 80, 70)
            }

            // BP types share 120, 100, 80, 60.
            BpLineView.TYPE_BP_DAY -> {
                yData = arrayListOf(120, 100, 80, 60)
            }
            BpLineView.TYPE_BP_WEEK -> {
                yData = arrayListOf(120, 100, 80, 60)
            }
            BpLineView.TYPE_BP_MONTH -> {
                yData = arrayListOf(120, 100, 80, 60)
            }
            BpLineView.TYPE_BP_YEAR -> {
                yData = arrayListOf(120, 100, 80, 60)
            }
        }

        // The table view and the line view get the same values so their axes agree.
        mTableView.setY(yData)
        mLineView.setY(yData)
        mLineView.setType(type, lastDate)
    }

    /**
     * Passing nothing (-1) selects no point and scrolls to the right end, where the newest data
     * sits.
     */
    fun refresh(position: Int = -1): BpLineCharView = this.also {
        mLineView.setPosition(position)

        // 更新大小
        mLineView.requestLayout()

        //移动到数据最新的位置
        mHorizontalScrollView.post {
            // Executed in a later turn of the UI thread, not during this call.
            if (position == -1) {
                mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
            } else {
                // 算出x坐标，移动
                val x = mLineView.getXByPosition(position)
                // Example: scroll view 600 px wide, point at x = 1000, scrolls to 700 so the point
                // is centred; any x ≤ 300 causes no scroll.
                if (x > mHorizontalScrollView.width / 2) {
                    mHorizontalScrollView.smoothScrollTo(x - mHorizontalScrollView.width / 2, 0)
                }
            }
        }
    }


    /**
     * 点击事件
     */
    fun setOnItemClickListener(lis: BpLineView.OnItemClickListener): BpLineCharView {
        // Click handling lives in the line view; this only forwards the listener.
        mLineView.setOnItemClickListener(lis)
        return this
    }
}
