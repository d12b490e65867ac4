/*
 * Builds and shows a consent dialog whose text embeds two tappable titles. Calls go in order:
 * create stores the context and makes a builder, setView inflates the layout, wires the spans and
 * both buttons and attaches the view, and show creates the dialog. show keeps the dialog in a
 * field so the button handlers can dismiss it. The first title reports 0 and the second reports 1
 * through the click callback.
 */
package com.mellalia.family.ui.dialog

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

class ProtectedViewDialog {

    /**
     * Set by create; setView dereferences it with !!, so create must be called before setView or
     * it throws.
     */
    var context: Context? = null

    var dialogBuilder: AlertDialog.Builder? = null

    var dialog: Dialog? = null

     fun create(context: Context): ProtectedViewDialog {
        this.context = context
        dialogBuilder = AlertDialog.Builder(context)
        return this
    }

    fun setView(click: (Int) -> Unit, okClick: () -> Unit, cancelClick: () -> Unit): ProtectedViewDialog {
        val view = LayoutInflater.from(this.context).inflate(R.layout.view_protected, null, false)
        val viewContent = view.findViewById<TextView>(R.id.tv_content)
        val protected = StringBuilder()
        val string1 = this.context!!.resources.getString(R.string.str_protected_content_1)
        val string2 = this.context!!.resources.getString(R.string.str_protected_content_2)
        // The inserted literal is two six-character bracketed titles joined by one character; the
        // span offsets below depend on that layout.
        protected.append(string1).append("《用户协议》和《隐私政策》").append(string2)
        // With a string1 of length 10, the first span covers indexes 10 to 15 and the second 17 to
        // 22, leaving the joining character at 16 not clickable.
        val style = SpannableStringBuilder(protected.toString())
        //点击文字 具体的方法
        style.setSpan(TextAgreementClick({
            click(0)
        }), string1.length, (string1.length + 6), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //点击文字 具体的方法
        style.setSpan(TextAgreementClick({
            click(1)
        }), (string1.length + 7), (string1.length + 13), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; the transparent
        // highlight hides the press color.
        viewContent.movementMethod = LinkMovementMethod.getInstance()
        viewContent.highlightColor = context!!.resources.getColor(R.color.transparent)
        viewContent.text = style

        // Each button runs its callback before dismissing the dialog that show stored.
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

    /**
     * Outside touches and the back button cannot close it, so only the two buttons do.
     */
    fun show() {
        dialog = dialogBuilder?.create()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * Draws its text in a fixed blue with no underline and forwards taps to the callback it was
     * built with.
     */
    class TextAgreementClick(val click: () -> Unit) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#007AFF")
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            click.invoke()
        }
    }
}
