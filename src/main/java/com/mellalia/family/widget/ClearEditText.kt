package com.mellalia.family.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 带清除按钮的输入框（family 布局使用），即基础库的 ClearEditText。
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : com.mellalia.basiclibrary.widget.ClearEditText(context, attrs, defStyleAttr)
