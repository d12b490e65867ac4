/*
 * Builds a non-cancellable privacy-agreement dialog whose body text has two clickable agreement
 * titles and OK/cancel buttons. Call create first, because it stores the context and builder that
 * setView reads; then call setView, which inflates the layout and wires the callbacks; then call
 * show, which builds the dialog. The buttons' listeners read the dialog field only when tapped, so
 * they dismiss the dialog that show created.
 */
package com.mellalia.family.ui.dialogview

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mellalia.family.R

/**
 *
 *    desc   : 隐私协议弹框
 */
class ProtectedViewDialog {

    var context: Context? = null
    var dialogBuilder: AlertDialog.Builder? = null
    var dialog: Dialog? = null

    /**
     * Must run before setView, which dereferences context with !! and would throw if it were still
     * null.
     */
    fun create(context: Context): ProtectedViewDialog {
        this.context = context
        dialogBuilder = AlertDialog.Builder(context)
        return this
    }

    fun setView(
        click: ((position: Int) -> Unit),
        okClick: (() -> Unit),
        cancelClick: (() -> Unit)
    ): ProtectedViewDialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_protected, null, false)


        val contentView = view.findViewById<TextView>(R.id.tv_content)
        val content1 = context!!.resources.getString(R.string.str_protected_content_1)
        val content2 = context!!.resources.getString(R.string.str_protected_content_2)
        // The inserted literal is 13 chars: 《用户协议》 (6), 和 (1), 《隐私政策》 (6); the span offsets below
        // rely on this exact text.
        val builder =
            SpannableStringBuilder(content1 + "《用户协议》和《隐私政策》" + content2)
        //设置点击事件
        builder.setSpan(
            TextAgreementClick { click(0) },
            content1.length,
            content1.length + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers offsets content1.length+7 to +13, skipping the single 和 char, so only the second
        // bracketed title reports position 1.
        builder.setSpan(
            TextAgreementClick { click(1) },
            content1.length + 7,
            content1.length + 13,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        // Transparent highlight hides the background flash on a tapped span.
        contentView.highlightColor = context!!.resources.getColor(R.color.transparent)


        contentView.text = builder

        // The callback runs before dismiss, so the caller acts while the dialog is still showing.
        view.findViewById<View>(R.id.tv_ok).setOnClickListener {
            okClick()
            dialog?.dismiss()
        }

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            cancelClick()
            dialog?.dismiss()
        }
        dialogBuilder?.setView(view)
        return this
    }

    fun show() {
        dialog = dialogBuilder?.create()
        dialog?.setCanceledOnTouchOutside(false)
        // Together with the line above, only the OK and cancel buttons can close the dialog.
        dialog?.setCancelable(false)
        dialog?.show()
    }


    /**
     * Draws the span in a fixed blue with no underline, and forwards taps to the given lambda.
     */
    class TextAgreementClick(val click: () -> Unit) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#007AFF")
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            click()
        }
    }
}
