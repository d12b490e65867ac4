package com.mellalia.basiclibrary.util

import android.text.Editable
import android.widget.EditText
import com.mellalia.basiclibrary.simple.SimpleTextWatcher

/**
 * 只允许输入中文: 其他字符被删掉，光标留在原处，并回调 onInvalid。
 */
class LimitInputTextWatcher(
    private val editText: EditText,
    private val onInvalid: (() -> Unit)? = null
) : SimpleTextWatcher() {
    private val regex = Regex("[^\u4E00-\u9FA5]")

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
