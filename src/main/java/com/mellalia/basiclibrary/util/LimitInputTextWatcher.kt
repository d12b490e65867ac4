package com.mellalia.basiclibrary.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 只允许输入中文: 其他字符被删掉，光标留在原处，并回调 onInvalid。
 */
class LimitInputTextWatcher(
    private val editText: EditText,
    private val onInvalid: (() -> Unit)? = null
) : TextWatcher {
    private val regex = Regex("[^\u4E00-\u9FA5]")

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val str = s?.toString() ?: return
        val clean = str.replace(regex, "")
        if (clean != str) {
            val cursor = (editText.selectionStart - (str.length - clean.length)).coerceIn(0, clean.length)
            editText.removeTextChangedListener(this)
            editText.setText(clean)
            editText.setSelection(cursor)
            editText.addTextChangedListener(this)
            onInvalid?.invoke()
        }
    }
}
