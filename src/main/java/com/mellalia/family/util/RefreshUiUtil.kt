/*
 * Attaches preconfigured headers and footers to a CommonRefreshLayout and switches its load-more
 * modes. The two builders return the view they installed, so callers can adjust it further.
 */
package com.mellalia.family.util

import android.content.Context
import com.mellalia.family.widget.refresh.CommonRefreshLayout
import com.mellalia.family.widget.refresh.RefreshTextFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import kotlin.jvm.JvmStatic

/*
 * description: 刷新工具类
 */
object RefreshUiUtil {

    @JvmStatic
    fun showHeader(context: Context, refreshLayout: CommonRefreshLayout): ClassicsHeader {
        return ClassicsHeader(context).apply {
            // Translate style moves the header along with the content as it is pulled.
            setSpinnerStyle(SpinnerStyle.Translate)
            refreshLayout.setRefreshHeader(this)
        }
    }

    @JvmStatic
    fun showFooterNoLoaderOnlyText(
        context: Context,
        refreshLayout: CommonRefreshLayout,
        text: String
    ): RefreshTextFooter {
        return RefreshTextFooter(context).apply {
            setContentText(text)
            refreshLayout.setRefreshFooter(this)
            // Load-more stays enabled so the footer can appear, but auto load-more is off, so
            // reaching the bottom does not start a load by itself.
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(false)
            refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
            refreshLayout.onlyShowNoMoreData()
        }
    }

    @JvmStatic
    fun setRefreshOnlyScorll(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnablePureScrollMode(true)
    }
}
