/*
 * A full-width loading dialog, centred with a 40% dim behind it, that shows an optional tip line.
 * Text passed before the dialog is created is kept in mText and applied in onCreate, once the tip
 * view exists. Callers use showLoading to set the text and show the dialog, and hideLoading to
 * dismiss it.
 */
package com.mellalia.basiclibrary.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mellalia.basiclibrary.R

class ProgressLoading(context: Context) :
    Dialog(context, R.style.LightProgressDialog) {
    companion object {
        fun create(context: Context) = ProgressLoading(context)
    }

    private var mTipTv: TextView? = null
    /**
     * Holds the text while mTipTv is still null, which is the case before onCreate has run.
     */
    private var mText: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_progress_dialog)
        // Back presses and taps outside the dialog do not close it. Only hideLoading or dismiss
        // does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let { window ->
            window.attributes?.let { params ->
                params.gravity = Gravity.CENTER
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.dimAmount = 0.4f
            }
        }
        mTipTv = findViewById(R.id.tv_tip)
        setText(mText)
    }

    /**
     * A null or empty text hides the tip view (GONE) instead of leaving an empty line. Before
     * onCreate, this call only stores the text.
     */
    fun setText(text: String? = null) {
        mText = text
        mTipTv?.text = text
        if(TextUtils.isEmpty(mText)) {//显示文字为空的时候 控件隐藏
            mTipTv?.visibility = View.GONE
        } else {
            mTipTv?.visibility = View.VISIBLE
        }
    }

    fun showLoading(text: String? = null) {
        // The text is set before show, so the first onCreate applies it through setText(mText).
        setText(text)
        super.show()
    }

    fun hideLoading() {
        super.dismiss()
    }
}
