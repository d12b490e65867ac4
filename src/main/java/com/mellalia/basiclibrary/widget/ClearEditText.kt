package com.mellalia.basiclibrary.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.simple.SimpleTextWatcher

/**
 * 带清除按钮的输入框: 有焦点且有内容时右侧显示清除图标，点击清空。
 */
open class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private val clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawables
        setCompoundDrawables(d[0], d[1], if (show) clearDrawable else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null &&
            event.x >= width - paddingRight - clearDrawable.intrinsicWidth
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
