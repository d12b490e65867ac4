package com.mellalia.basiclibrary.dialog.dialogview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.databinding.DialogViewErrorTipCommonBinding

/**
 * 提示对话框: 一段文字和一个“确定”，点确定先关闭再回调。
 */
class ErrorTipDialog(private val context: Context) {
    private val dialog = Dialog(context, R.style.AlertDialogStyle)
    private val binding = DialogViewErrorTipCommonBinding.inflate(LayoutInflater.from(context))
    private var onOk: (() -> Unit)? = null

    init {
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.tvOk.setOnClickListener {
            dismiss()
            onOk?.invoke()
        }
    }

    fun setContent(text: String, onOk: () -> Unit): ErrorTipDialog {
        binding.tvContent.text = text
        this.onOk = onOk
        return this
    }

    fun show(): ErrorTipDialog {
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
