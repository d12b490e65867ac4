/*
 * Shows a SmartRefreshLayout footer that is only a text label inflated from a layout. Callers set
 * its text and visibility through chained setters. The refresh layout drives it through the
 * RefreshFooter callbacks, and the drag, animation and state callbacks here do nothing. By
 * returning true from setNoMoreData and 0 from onFinish, the footer says it handles the
 * no-more-data state itself and asks for no finish delay.
 */
package com.mellalia.family.widget.refresh

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mellalia.family.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class RefreshTextFooter(context: Context) :RefreshFooter{
    private val TAG = javaClass.simpleName
    /**
     * Inflated with a null parent, so the refresh layout supplies the layout params when it
     * attaches the view.
     */
    private val footerView: View = View.inflate(context, R.layout.view_refresh_item_footer_no_more_data, null)
    private val stateTv:TextView=footerView.findViewById(R.id.tv_state)
    override fun getView(): View = footerView

    /**
     * Translate makes the footer move with the content as it is dragged, rather than stay fixed
     * behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle =SpinnerStyle.Translate
    fun setContentText(text:String): RefreshTextFooter {
        stateTv.text=text
        return this
    }
    fun showContent(show:Boolean): RefreshTextFooter {
        // INVISIBLE keeps the label's space, so the footer height stays the same when the text is
        // hidden.
        stateTv.visibility= if (show) View.VISIBLE else View.INVISIBLE
        return this
    }
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    /**
     * The value is the delay in milliseconds before the layout retracts the footer, so 0 means it
     * retracts at once.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    /**
     * The flag is never stored, so what is shown depends only on setContentText and showContent.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true
    }
}
