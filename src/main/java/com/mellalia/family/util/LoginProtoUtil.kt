/*
 * Builds the agreement text for login screens as a SpannableString whose two bracketed titles open
 * WebActivity with the user agreement or privacy page URL from ApiUrl. setProtocol gives a short
 * one-line form in dark grey, and setProtocol1 gives a three-line notice with the titles in
 * color_D83A0D. Both place their spans at hard-coded character offsets, so any change to the text
 * needs new offsets. Both also set LinkMovementMethod so that the TextView passes taps to the
 * ClickableSpans.
 */
package com.mellalia.family.util

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.family.R
import com.mellalia.family.ui.WebActivity
import kotlin.jvm.JvmStatic

object LoginProtoUtil {


    @JvmStatic
    fun setProtocol(activity: Activity, textView: TextView) {
        val spannableString = SpannableString("同意《用户协议》及《隐私条款》")
        // Puts the page URL and title in a Bundle stored under the extra key_bundle, rather than
        // as direct extras.
        val readClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("KEY_BASE_ID", ApiUrl.getUserReadHtml())
                bundle.putString("KEY_BASE_TITLE", "用户协议")
                intent.putExtra("key_bundle", bundle)
                activity.startActivity(intent)
            }

            // Overrides the default link look: the span text keeps the #333333 color and has no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#333333")
                ds.isUnderlineText = false
            }
        }
        val strictClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("KEY_BASE_ID", ApiUrl.getPageAgreement())
                bundle.putString("KEY_BASE_TITLE", "隐私协议")
                intent.putExtra("key_bundle", bundle)
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#333333")
                ds.isUnderlineText = false
            }

        }
        // In 同意《用户协议》及《隐私条款》 the indices run 同=0, 《=2, 用=3, 及=8, 《=9, 》=14, so 3 until 8 covers
        // the characters from 用 through the closing 》.
        val readStart = 3
        val readEnd = 8
        spannableString.setSpan(
            readClick,
            readStart,
            readEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The color span starts one earlier, at 2, so the opening bracket is tinted as well.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activity,
                    R.color.color_333333
                )
            ),
            readStart - 1,
            readEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Skips 及 at 8, so 9 until 15 covers 《隐私条款》 through the end of the string.
        val strictStart = readEnd + 1
        val strictEnd = 15
        spannableString.setSpan(
            strictClick,
            strictStart,
            strictEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activity,
                    R.color.color_333333
                )
            ),
            strictStart,
            strictEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()

    }


    @JvmStatic
    fun setProtocol1(activity: Activity, textView: TextView) {
        val readClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("KEY_BASE_ID", ApiUrl.getUserReadHtml())
                bundle.putString("KEY_BASE_TITLE", "用户协议")
                intent.putExtra("key_bundle", bundle)
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#333333")
                ds.isUnderlineText = false
            }
        }
        val strictClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("KEY_BASE_ID", ApiUrl.getPageAgreement())
                bundle.putString("KEY_BASE_TITLE", "隐私协议")
                intent.putExtra("key_bundle", bundle)
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#333333")
                ds.isUnderlineText = false
            }

        }
        val spannableString = SpannableString(
            "为了更好地保障您的合法权益," +
                    " \n请阅读并同意：\n" +
                    "《用户协议》和《隐私条款》"
        )

        // Offsets count the text above: 13 characters plus an ASCII comma (0–13), a space and a
        // newline (14–15), 请阅读并同意： (16–22) and a newline (23), so the 《 of 《用户协议》 sits at 24.
        val readStart = 24
        // Each title with its brackets is 6 characters long, so 24 until 30 spans 《用户协议》.
        val readEnd = readStart + 6
        spannableString.setSpan(
            readClick,
            readStart,
            readEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Here the click span and the color span share the same range, brackets included.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activity,
                    R.color.color_D83A0D
                )
            ),
            readStart,
            readEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Adding 1 skips 和 at 30, giving 31 until 37 for 《隐私条款》, which ends the string.
        val strictStart = readEnd + 1
        val strictEnd = strictStart + 6
        spannableString.setSpan(
            strictClick,
            strictStart,
            strictEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activity,
                    R.color.color_D83A0D
                )
            ),
            strictStart,
            strictEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()

    }


}
