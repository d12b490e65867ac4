/*
 * An empty-state view: initView inflates a centered layout straight into this FrameLayout and
 * keeps references to a title, a subtitle and a bottom button. Setters change the text, HTML text,
 * visibility or compound drawables of those three views, and getters expose the subtitle and the
 * button. Button clicks go through onClick to the listener set by setOnEmptyDefaultListener; with
 * none set, clicks do nothing.
 */
package com.mellalia.basiclibrary.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.mellalia.basiclibrary.R

class SmileEmptyNewDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : FrameLayout(context, attrs, defStyleAttr!!), View.OnClickListener {
    private var mTip: TextView? = null
    private var mSubTip: TextView? = null
    private var onEmptyDefaultListener: OnEmptyDefaultListener? = null
    private var tvNavigation: TextView? = null

    fun getTvNavigation(): TextView? {
        return tvNavigation
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as the parent attaches the layout to this view, so inflate returns this
        // view and the lookups search its new children.
        val rootView = inflate(context, R.layout.smile_empty_view_def_center, this)
        mTip = rootView.findViewById<View>(R.id.empty_tv_title_and_icon) as TextView?
        mSubTip = rootView.findViewById(R.id.empty_tv_sub_tip)
        tvNavigation = rootView.findViewById(R.id.empty_tv_submit)
        // Only the button gets this click listener, so onClick is reached from it alone.
        tvNavigation?.setOnClickListener(this)
    }

    /**
     * 设置主标题
     *
     * @param tip
     */
    fun setTip(tip: String?) {
        if (mTip != null) {
            // Null or empty text is skipped and the previous title stays; this setter cannot blank
            // the title.
            if (TextUtils.isEmpty(tip).not()) {
                mTip?.text = tip
            }
        }
    }

    /**
     * 设置副标题
     *
     * @param subTip
     */
    fun setSubTip(subTip: String?) {
        if (mSubTip != null) {
            if (TextUtils.isEmpty(subTip).not()) {
                mSubTip?.text = subTip
            }
        }
    }

    /**
     * 获取副标题 view
     *
     * @return TextView
     */
    val subTipView: TextView?
        get() = mSubTip

    /**
     * 设置支持 html 内容的副标题
     *
     * @param subTip
     */
    fun setHtmlSubTip(subTip: String?) {
        // The string is parsed as HTML, so tags such as <b> are rendered as styling rather than
        // shown; null or empty input leaves the subtitle unchanged.
        if (mSubTip != null && !TextUtils.isEmpty(subTip)) {
            mSubTip?.text = Html.fromHtml(subTip)
        }
    }

    /**
     * 主标题控件是否可见
     *
     * @param visible
     */
    fun setTipVisible(visible: Boolean) {
        // Hiding uses GONE, so the title also gives up its space in the layout.
        mTip?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 副标题控件是否可见
     *
     * @param visible
     */
    fun setSubTipVisible(visible: Boolean) {
        mSubTip?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 主要象征底部按钮控件是否可见
     *
     * @param visible false gone
     */
    fun setNavigationVisible(visible: Boolean) {
        tvNavigation?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 主要象征底部按钮控件显示的文字内容
     *
     * @param tvNavigation 文字显示信息
     */
    fun setTvNavigation(tvNavigation: String?) {
        if (tvNavigation != null && !TextUtils.isEmpty(tvNavigation)) {
            this.tvNavigation?.text = tvNavigation
        }
    }

    /**
     * 设置主标题的 CompoundDrawables，占位图
     *
     * @param left   左边
     * @param top    上方图
     * @param right  右边
     * @param bottom 下方图
     */
    fun setEmptyCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?, top: Drawable?, right: Drawable?,
        bottom: Drawable?
    ) {
        // With intrinsic bounds each drawable is drawn at its own size; null for a side removes
        // the image on that side.
        mTip?.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    override fun onClick(view: View) {
        // The clicked view, which is the button, is passed on to the listener.
        onEmptyDefaultListener?.onEmptyNavigationClick(view)
    }

    fun setOnEmptyDefaultListener(onEmptyDefaultListener: OnEmptyDefaultListener?) {
        this.onEmptyDefaultListener = onEmptyDefaultListener
    }

    interface OnEmptyDefaultListener {
        fun onEmptyNavigationClick(view: View?)
    }
}
