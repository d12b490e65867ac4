/*
 * Shows centered short or long toasts through the application context held by AppConst, so callers
 * need no activity. Each method branches on the API level: up to Android 10 it inflates a custom
 * layout and sets its text, and above that it uses the plain text toast from Toast.makeText.
 */
package com.mellalia.basiclibrary.ui.toast

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.constant.AppConst

/**
 * Android 10 及以下使用自定义布局的toast，居中显示
 */
object ToastUtil {

    @JvmStatic
    fun showShort(msg: Int) {
        // Custom toast views are deprecated from API 30, so only API 29 and below take this path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val toastView = View.inflate(AppConst.application, R.layout.view_common_toast, null)
            val toastTv = toastView.findViewById<TextView>(R.id.common_toast_tv)
            // The Int is used as a string resource id, not a number to print.
            toastTv.setText(msg)
            val toast = Toast(AppConst.application)
            toast.view = toastView
            toast.duration = Toast.LENGTH_SHORT
            // Zero offsets keep the toast at the exact center.
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            // makeText resolves the same resource id itself.
            val toast = Toast.makeText(AppConst.application, msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    @JvmStatic
    fun showShort(msg: String) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val toastView = View.inflate(AppConst.application, R.layout.view_common_toast, null)
            val toastTv = toastView.findViewById<TextView>(R.id.common_toast_tv)
            // An empty string gives an empty toast; nothing checks the text.
            toastTv.text=msg
            val toast = Toast(AppConst.application)
            toast.view = toastView
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            val toast = Toast.makeText(AppConst.application, msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }


    /**
     * Same two paths as showShort, with LENGTH_LONG.
     */
    @JvmStatic
    fun showLong(msg: String) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val toastView = View.inflate(AppConst.application, R.layout.view_common_toast, null)
            val toastTv = toastView.findViewById<TextView>(R.id.common_toast_tv)
            toastTv.text=msg
            val toast = Toast(AppConst.application)
            toast.view = toastView
            toast.duration = Toast.LENGTH_LONG
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            val toast = Toast.makeText(AppConst.application, msg, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
