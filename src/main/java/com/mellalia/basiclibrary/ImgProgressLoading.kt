/*
 * Shows a dimmed, non-cancelable dialog with an optional image and optional tip text. setText and
 * setImageRes store their value in a field and touch the views only if they already exist.
 * onCreate inflates the layout, finds the views and replays the stored values, so both setters
 * work before or after the first show. showLoading sets the text and shows; hideLoading dismisses.
 */
package com.mellalia.basiclibrary

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * 加载框
 */
class ImgProgressLoading(context: Context) : Dialog(context, R.style.LightProgressDialog) {

    private var mTipTv: TextView? = null
    private var mLoadingImg: ImageView? = null
    private var mText: String? = null
    private var mImgRes: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_img_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Centers the window at full screen width and dims the content behind it to 40%.
        window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            dimAmount = 0.4f
        }
        mTipTv = findViewById(R.id.tv_tip)
        mLoadingImg = findViewById(R.id.mLoadingIv)
        setText(mText);
        setImageRes(mImgRes)
    }

    fun setText(text: String? = null) {
        this.mText = text
        mTipTv?.text = text
        // Null and "" both count as empty here, so either one hides the tip view.
        if (TextUtils.isEmpty(mText)) {
            mTipTv?.visibility = View.GONE
        } else {
            mTipTv?.visibility = View.VISIBLE
        }
    }

    fun setImageRes(res: Int?) {
        this.mImgRes = res
        if (res == null) {
            mLoadingImg?.setImageDrawable(null)
            mLoadingImg?.visibility = View.GONE
        } else {
            mLoadingImg?.setImageResource(res)
            mLoadingImg?.visibility = View.VISIBLE
        }
    }

    /**
     * Calling it without text passes null, which clears and hides any tip left from an earlier
     * call.
     */
    fun showLoading(text: String? = null) {
        setText(text)
        super.show()
    }

    fun hideLoading() {
        super.dismiss()
    }
}
