package com.mellalia.basiclibrary.widget.selectindex

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mellalia.basiclibrary.databinding.LayoutViewIndexTextBinding

/**
 * 索引浮层: 显示正在选中的字母。
 */
class SideIndexSelectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ISideIndexSelectView {
    private val binding = LayoutViewIndexTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        visibility = GONE
    }

    override fun select(text: String, selectCenterPoint: Point) {
        binding.mTextTv.text = text
    }

    override fun show(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }
}
