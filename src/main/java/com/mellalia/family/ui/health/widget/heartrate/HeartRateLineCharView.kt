/*
 * A FrameLayout that inflates a chart made of a line view, a table view and a horizontal scroll
 * view. Each setter forwards to the line view and returns this, so calls can be chained. setType
 * picks four Y-axis values and gives them to both views. refresh then marks a selected index and
 * scrolls the chart once a later main-loop pass has run.
 */
package com.mellalia.family.ui.health.widget.heartrate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView

import com.mellalia.family.R
import com.mellalia.family.ui.health.widget.TableView
import android.view.LayoutInflater
import com.mellalia.family.databinding.LayoutLineHeartRateBinding

class HeartRateLineCharView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutLineHeartRateBinding
    // The views of layout_line_heart_rate
    private val mLineView get() = binding.mLineView
    private val mTableView get() = binding.mTableView
    private val mHorizontalScrollView get() = binding.mHorizontalScrollView

    init {
        // attachToParent is true, so the inflated layout becomes a child of this frame and no
        // separate addView is needed.
        binding = LayoutLineHeartRateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置数据源
     */
    fun setData(maxArray: ArrayList<Int>, minArray: ArrayList<Int>):HeartRateLineCharView {
        mLineView.setData(maxArray, minArray)
        return this
    }

    /**
     * 设置颜色
     * @param maxColor 高值颜色
     * @param minColor 低值颜色
     */
    fun setColor(maxColor: Int, minColor: Int):HeartRateLineCharView {
        mLineView.setColor(maxColor, minColor)
        return this
    }

    /**
     * 设置点的样式
     * @param maxBitmap 高值点图片
     * @param minBitmap 低值点图片
     */
    fun setPointBitmap(maxBitmap: Int, minBitmap: Int):HeartRateLineCharView {
        mLineView.setPointBitmap(maxBitmap, minBitmap)
        return this
    }

    /**
     * 设置图表类型
     * @param type 图表类型
     * @param lastDate 最后一个日期
     */
    fun setType(type: Int, lastDate: String = ""):HeartRateLineCharView {
        // Each type group gets four descending values: heart-rate types get 160 to 40 in steps of
        // 40, BO types get 100 to 70 in steps of 10, and BP types get 120 to 60 in steps of 20.
        // The day, week, month and year variants in a group share a list, and any other type gets
        // an empty list.
        val yList: ArrayList<Int> =
            if (type == HeartRateLineView.TYPE_HR_DAY) {
                //小时图表
                arrayListOf(160, 120, 80, 40)
            } else if (type == HeartRateLineView.TYPE_HR_WEEK) {
                //天图表
                arrayListOf(160, 120, 80, 40)
            } else if (type == HeartRateLineView.TYPE_HR_MONTH) {
                //月图表
                arrayListOf(160, 120, 80, 40)
            } else if (type == HeartRateLineView.TYPE_HR_YEAR) {
                //年图表
                arrayListOf(160, 120, 80, 40)
            } else if (type == HeartRateLineView.TYPE_BO_DAY) {
                //小时图表
                arrayListOf(100, 90, 80, 70)
            } else if (type == HeartRateLineView.TYPE_BO_WEEK) {
                //天图表
                arrayListOf(100, 90, 80, 70)
            } else if (type == HeartRateLineView.TYPE_BO_MONTH) {
                //月图表
                arrayListOf(100, 90, 80, 70)
            } else if (type == HeartRateLineView.TYPE_BO_YEAR) {
                //年图表
                arrayListOf(100, 90, 80, 70)
            } else if (type == HeartRateLineView.TYPE_BP_DAY) {
                //小时图表
                arrayListOf(120, 100, 80, 60)
            } else if (type == HeartRateLineView.TYPE_BP_WEEK) {
                //天图表
                arrayListOf(120, 100, 80, 60)
            } else if (type == HeartRateLineView.TYPE_BP_MONTH) {
                //月图表
                arrayListOf(120, 100, 80, 60)
            } else if (type == HeartRateLineView.TYPE_BP_YEAR) {
                //年图表
                arrayListOf(120, 100, 80, 60)
            } else {
                arrayListOf()
            }
        // The same list goes to both views, so the table's axis labels match the scale the line
        // view is given.
        mTableView.setY(yList)
        mLineView.setY(yList)
        mLineView.setType(type, lastDate)
        return this
    }

    /**
     * 更新数据
     * @param position 选中的日期索引
     */
    fun refresh(position: Int = -1):HeartRateLineCharView {
        mLineView.setPosition(position)
        mLineView.requestLayout()
        // The scroll is posted rather than run now, so it executes on a later main-loop pass,
        // after the layout request has had a chance to update the widths and point positions it
        // reads.
        mHorizontalScrollView.post {
            if (position == -1) {
                // With no selection, jump to the right end of the chart.
                mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT)
            } else {
                val x = mLineView.getXByPosition(position)
                // The view scrolls only when the point lies past half the viewport. With a width
                // of 1000 and x = 800, it scrolls to 300 so the point sits at the centre. With x =
                // 400 there is no scroll.
                if (x > mHorizontalScrollView.width / 2)
                    mHorizontalScrollView.smoothScrollTo(x - mHorizontalScrollView.width / 2, 0)
            }
        }
        return this
    }

    /**
     * 点击Item索引监听
     * @param lis 接口
     */
    fun setOnItemClickListener(lis: HeartRateLineView.OnItemClickListener):HeartRateLineCharView {
        mLineView.setOnItemClickListener(lis)
        return this
    }
}
