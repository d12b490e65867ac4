/*
 * Dialog-styled activity that sets getLayoutId as its content in setView; setFullScreen stretches
 * the window to full width.
 */
package com.mellalia.synccontacts.base

import android.view.ViewGroup

abstract class BaseDialogActivity : ABaseActivity() {

    override fun setView() {
        super.setView()
        setContentView(getLayoutId())
    }

    open fun setFullScreen() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
