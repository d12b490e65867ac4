package com.mellalia.family.widget.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 通用刷新布局：SmartRefreshLayout，可设置为底部只显示“没有更多数据”
 */
class CommonRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    private var onlyNoMoreData = false

    /**
     * 底部只显示没有更多数据，上拉不再加载；每次刷新结束后也保持这个状态
     */
    fun onlyShowNoMoreData() {
        onlyNoMoreData = true
        setNoMoreData(true)
    }

    override fun setNoMoreData(noMoreData: Boolean): RefreshLayout {
        return super.setNoMoreData(noMoreData || onlyNoMoreData)
    }
}
