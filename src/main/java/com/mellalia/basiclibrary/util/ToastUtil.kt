/*
 * Shows a short toast message, using a plain system toast on newer Android versions and a custom
 * centered layout on older ones. Both paths use the application context, so the toast is not tied
 * to the caller's activity.
 */
package com.mellalia.basiclibrary.util

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.mellalia.basiclibrary.R

object ToastUtil {
    /**
     * show toast
     */
    fun show(context: Context, msg: String) {
        when {
            // Above API 29, custom toast views are deprecated, so only the standard text toast is
            // used.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
            }
            else -> {

                // Inflates with no parent because a toast view is never attached to an existing
                // view group.
                val view: View = LayoutInflater.from(context.applicationContext)
                    .inflate(R.layout.custom_toast, null)
                val textView = view.findViewById<TextView>(R.id.content)
                textView.text = msg

                var toast = Toast(context.applicationContext)
                toast.duration = Toast.LENGTH_SHORT
                toast.view = view
                // Centers the toast vertically and stretches it across the screen width.
                toast.setGravity(Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL, 0, 0)
                toast.show()
            }
        }
    }
}
