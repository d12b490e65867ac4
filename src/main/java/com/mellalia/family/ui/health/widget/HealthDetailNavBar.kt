/*
 * Horizontal bar of four tab views whose selection is kept in mCurrentSelectedPosition, numbered 0
 * to 3 for mDayTv, mWeekTv, mMonthTv and mYearTv. A click goes through refreshUI, which restyles
 * all four tabs, and then notifies the listener, but only when the clicked tab differs from the
 * current one. setFirstSelectedPosition and setTabSelectedListener return the bar itself for
 * chaining; the first restyles without notifying anyone.
 */
package com.mellalia.family.ui.health.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mellalia.family.R
import android.view.LayoutInflater
import com.mellalia.family.databinding.HealthDetailNvgLayoutBinding

class HealthDetailNavBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):LinearLayout(context,attrs,defStyleAttr) {
    /**
     * Assigned in initView during construction, before any of the view getters below is read.
     */
    private lateinit var binding: HealthDetailNvgLayoutBinding
    // The views of health_detail_nvg_layout
    private val mDayTv get() = binding.mDayTv
    private val mWeekTv get() = binding.mWeekTv
    private val mMonthTv get() = binding.mMonthTv
    private val mYearTv get() = binding.mYearTv

    private var mTabSelectedListener: OnTabSelectedListener? = null

    /**
     * Null until a tab is selected, so the first click on any tab always restyles and notifies.
     */
    private var mCurrentSelectedPosition: Int? = null

    init {

        initView()
    }

    private fun initView() {
        // attachToParent is true, so the inflated views become children of this LinearLayout.
        binding = HealthDetailNvgLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mDayTv.setOnClickListener {
            // The same guard on every tab skips re-selecting the current tab; a click before a
            // listener is set only restyles.
            if(mCurrentSelectedPosition==null || mCurrentSelectedPosition!=0){
                refreshUI(0)
                mTabSelectedListener?.onTabSelected(0)
            }
        }
        mWeekTv.setOnClickListener {
            if(mCurrentSelectedPosition==null || mCurrentSelectedPosition!=1){
                refreshUI(1)
                mTabSelectedListener?.onTabSelected(1)
            }

        }
        mMonthTv.setOnClickListener {
            if(mCurrentSelectedPosition==null || mCurrentSelectedPosition!=2){
                refreshUI(2)
                mTabSelectedListener?.onTabSelected(2)
            }

        }
        mYearTv.setOnClickListener {
            if(mCurrentSelectedPosition==null || mCurrentSelectedPosition!=3){
                refreshUI(3)
                mTabSelectedListener?.onTabSelected(3)
            }

        }
    }

    /**
     * Restyles without calling the listener; a value outside 0..3 is stored but changes no style,
     * and then no click counts as a re-selection.
     */
    fun setFirstSelectedPosition(firstSelectedPosition:Int):HealthDetailNavBar{
        refreshUI(firstSelectedPosition)
        return this
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setTabSelectedListener(tabSelectedListener: OnTabSelectedListener):HealthDetailNavBar{
        mTabSelectedListener = tabSelectedListener
        return this
    }

    /**
     * Receives the position, 0 to 3, of a newly clicked tab.
     */
    interface OnTabSelectedListener{

        fun onTabSelected(position:Int)

    }

    /**
     * Every branch sets all four tabs, so no style from the previous selection remains.
     */
    private fun refreshUI(value: Int) {
        mCurrentSelectedPosition = value
        // The selected tab gets the drawable without the _w05 suffix and color_FFFFFF text; the
        // others get their _w05 drawable and color_444444 text, and the first and last tabs keep
        // their own end drawables.
        when(value){

            0->{
                mDayTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_l22_t0_r0_b22)
                mWeekTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_r0_w05)
                mMonthTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_r0_w05)
                mYearTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_l0_t22_r22_b0_w05)

                mDayTv.setTextColor(ContextCompat.getColor(context,R.color.color_FFFFFF))
                mWeekTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mMonthTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mYearTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
            }
            // Example: position 1 gives mWeekTv bg_shape_ff9d33_r0 with color_FFFFFF, while mDayTv
            // switches to its _w05 end drawable.
            1->{
                mDayTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_l22_t0_r0_b22_w05)
                mWeekTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_r0)
                mMonthTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_r0_w05)
                mYearTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_l0_t22_r22_b0_w05)

                mDayTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mWeekTv.setTextColor(ContextCompat.getColor(context,R.color.color_FFFFFF))
                mMonthTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mYearTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
            }
            2->{
                mDayTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_l22_t0_r0_b22_w05)
                mWeekTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_r0_w05)
                mMonthTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_r0)
                mYearTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_l0_t22_r22_b0_w05)

                mDayTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mWeekTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mMonthTv.setTextColor(ContextCompat.getColor(context,R.color.color_FFFFFF))
                mYearTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
            }
            3->{
                mDayTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_l22_t0_r0_b22_w05)
                mWeekTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_r0_w05)
                mMonthTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_r0_w05)
                mYearTv.setBackgroundResource(R.drawable.bg_shape_ff9d33_l0_t22_r22_b0)

                mDayTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mWeekTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mMonthTv.setTextColor(ContextCompat.getColor(context,R.color.color_444444))
                mYearTv.setTextColor(ContextCompat.getColor(context,R.color.color_FFFFFF))
            }

        }
    }

}
