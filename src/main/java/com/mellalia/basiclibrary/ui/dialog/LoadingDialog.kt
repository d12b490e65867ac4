/*
 * A transparent-backed dialog showing a loading layout whose text view displays mText, which can
 * be set before or after the layout exists.
 */
package com.mellalia.basiclibrary.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.mellalia.basiclibrary.R

/**
 * Loading Dialog
 */
class LoadingDialog : Dialog {

    private var mText = ""


    constructor(context: Context) : super(context, R.style.LoadingDialogStyle)
    constructor(context: Context, themeId: Int) : super(context, themeId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.sc_dialog_loading)
        findViewById<TextView>(R.id.mLoadingTv)?.text = mText
    }


    fun setText(text: String): LoadingDialog {
        mText = text
        // Before onCreate inflates the layout the lookup finds nothing and is skipped; onCreate
        // then applies mText.
        findViewById<TextView>(R.id.mLoadingTv)?.text = mText
        return this
    }

    fun showLoading(text: String) {
        mText = text
        findViewById<TextView>(R.id.mLoadingTv)?.text = mText
        // The first show() runs onCreate, which applies the stored text.
        show()
    }

}
