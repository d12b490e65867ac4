/*
 * A dialog for editing a remark or nickname that is prefilled with init and can replace the
 * layout's title. Confirm rejects blank input with a toast; otherwise it dismisses the dialog and
 * passes the text to confirmAction. A watcher cuts input to 8 characters, and its prompts change
 * depending on whether the title contains 备注. The width is four fifths of the display width.
 */
package com.mellalia.family.ui.home.dialog

import android.app.Activity
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.mellalia.basiclibrary.dialog.BaseDialog
import com.mellalia.basiclibrary.util.LimitInputTextWatcher
import com.mellalia.family.databinding.DialogUpdateRemarkBinding

class UpdateRemarkDialog(
        val title: String? = null,
        private val init: String = "",
        var confirmAction: ((String) -> Unit)? = null
) : BaseDialog<DialogUpdateRemarkBinding>() {
    override fun bindingView(): DialogUpdateRemarkBinding {
        return DialogUpdateRemarkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A null or blank title keeps the title from the layout.
        if (!title.isNullOrBlank()) {
            binding.title.text = title
        }
        binding.editRemark.setText(init)
    }

    override fun setListener() {
        binding.btnCancel.setOnClickListener { dismiss() }

        binding.btnConfirm.setOnClickListener {
            // Text made only of spaces counts as blank, and the dialog stays open.
            if (binding.editRemark.text.toString().isBlank()) {
                ToastUtils.showShort(
                        if (title?.contains("备注") == true) "请输入备注名" else "请输入昵称"
                )
                return@setOnClickListener
            }
            dismiss()
            // The text passed on is not trimmed.
            confirmAction?.invoke(binding.editRemark.text.toString())
        }

        binding.editRemark.addTextChangedListener(LimitInputTextWatcher(binding.editRemark))

        binding.editRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The truncating setText fires this watcher again, but the length is then 8, so it
                // stops; setSelection(8) moves the cursor to the end.
                if (binding.editRemark.text.toString().length > 8) {
                    ToastUtils.showShort(
                            "${if (title?.contains("备注") == true) "" else "昵称"}长度不能超过8位"
                    )
                    binding.editRemark.setText(binding.editRemark.text.toString().substring(0, 8))
                    binding.editRemark.setSelection(8)
                }
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun getDialogWidth(): Int {
        val point = Point()
        ((requireContext() as Activity).windowManager.defaultDisplay).getSize(point)
        // A display 1080 px wide gives a dialog width of 864.
        return point.x * 4 / 5
    }
}
