package com.mellalia.basiclibrary.dialog.dialogview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.mellalia.basiclibrary.R

/**
 * 用任意布局弹出一个居中对话框；布局里的控件由调用方在 setView 的回调中处理。
 */
class DialogHelper(private val context: Context) {
    private val dialog = Dialog(context, R.style.AlertDialogStyle)

    fun setView(@LayoutRes layoutId: Int, init: (view: View, dialog: Dialog) -> Unit): DialogHelper {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        dialog.setContentView(view)
        init(view, dialog)
        return this
    }

    fun show(): DialogHelper {
        dialog.show()
        dialog.window?.setLayout(
            context.resources.displayMetrics.widthPixels * 4 / 5,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        return this
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
