/*
 * A settings-row widget: the constructor inflates a row layout, fills its title, tip and icon from
 * XML attributes, and adds the row as a child of this FrameLayout. Clicks on the inflated row
 * reach onClick, which forwards them to the listener registered through setOnItemListener. setTip
 * can change the tip text later.
 */
package com.mellalia.basiclibrary.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mellalia.basiclibrary.R

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mIcon: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mTvTip: TextView? = null
    private var mTitleStr: String? = null
    private var mTipStr: String? = null
    private var mIconDrawable: Drawable? = null
    private var mListener: OnItemListener? = null
    /**
     * The layout is inflated with no parent, so it is attached only by the addView at the end; the
     * click listener goes on that inflated root, not on this FrameLayout.
     */
    init {
        val view = View.inflate(context, R.layout.view_setting_item, null)
        view.setOnClickListener(this)
        mIcon = view.findViewById(R.id.icon)
        mTvTitle = view.findViewById(R.id.tvTitle)
        mTvTip = view.findViewById(R.id.tvTip)
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0)
        mTitleStr = typeArray.getString(R.styleable.SettingItemView_SettingItemView_title)
        // A missing or empty attribute leaves the layout's own text in place.
        if (TextUtils.isEmpty(mTitleStr).not()) {
            mTvTitle?.text = mTitleStr
        }
        mTipStr = typeArray.getString(R.styleable.SettingItemView_SettingItemView_tip)
        if (TextUtils.isEmpty(mTipStr).not()) {
            mTvTip?.text = mTipStr
        }
        // hasValue guards the icon: with no icon attribute, the ImageView keeps whatever the
        // layout gives it.
        if (typeArray.hasValue(R.styleable.SettingItemView_SettingItemView_icon)) {
            mIconDrawable =
                typeArray.getDrawable(R.styleable.SettingItemView_SettingItemView_icon)
            if (mIconDrawable != null) {
                mIconDrawable?.callback = this
                mIcon?.setImageDrawable(mIconDrawable)
            }
        }
        // icon_visible defaults to false, so the icon is GONE unless the XML sets it to true, even
        // when an icon drawable was supplied.
        val isIconVisible =
            typeArray.getBoolean(R.styleable.SettingItemView_SettingItemView_icon_visible, false)
        mIcon?.visibility = if (isIconVisible.not()) View.GONE else View.VISIBLE
        // recycle must come after the last read from the typed array.
        typeArray.recycle()
        this.addView(view)
    }

    override fun onClick(v: View?) {
        // Only a view whose id is rootView triggers the callback; with no listener set, the click
        // does nothing.
        if (v != null && v.id == R.id.rootView) {
            mListener?.onItemClick()
        }
    }

    /**
     * 设置 字符串提示
     */
    fun setTip(tip: String) {
        // An empty tip is ignored, so this setter cannot clear the text.
        if (TextUtils.isEmpty(tip)) return
        mTvTip?.text = tip
    }

    fun setOnItemListener(listener: OnItemListener) {
        mListener = listener
    }

    interface OnItemListener {
        /**
         * The empty default body lets implementers skip overriding it.
         */
        fun onItemClick() {}
    }
}
