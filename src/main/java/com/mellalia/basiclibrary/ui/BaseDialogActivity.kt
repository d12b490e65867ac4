/*
 * Dialog-style activity base that sets getLayoutId() as its content after the parent setView runs.
 */
package com.mellalia.basiclibrary.ui

import android.view.ViewGroup

abstract class BaseDialogActivity : ABaseActivity() {

    override fun setView() {
        super.setView()
        setContentView(getLayoutId())
    }

    fun setDimen(dimen: Int) {

    }

    /**
     * Full width, with height wrapping the content.
     */
    open fun setFullScreen() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
