package com.mellalia.basiclibrary.dialog.dialogview

import android.content.Context
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.databinding.DialogViewErrorTipCommonBinding

/**
 * 提示对话框: 一段文字和一个“确定”，点确定先关闭再回调。
 */
class ErrorTipDialog(context: Context) {
    private lateinit var binding: DialogViewErrorTipCommonBinding
    private var onOk: (() -> Unit)? = null
    private val helper = DialogHelper(context).setView(R.layout.dialog_view_error_tip_common) { view, dialog ->
        binding = DialogViewErrorTipCommonBinding.bind(view)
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
        helper.show()
        return this
    }

    fun dismiss() {
        helper.dismiss()
    }
}
