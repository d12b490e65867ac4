package com.mellalia.basiclibrary.widget.selectindex.decoration

import android.content.Context
import androidx.core.content.ContextCompat
import com.mellalia.basiclibrary.widget.DivideItemDecoration

/**
 * 竖直列表的分割线，颜色和左右边距取自 Theme 中的资源 id。
 */
class DividerItemDecoration(context: Context, theme: Theme) : DivideItemDecoration(
    androidx.recyclerview.widget.RecyclerView.VERTICAL,
    ContextCompat.getColor(context, theme.colorRes),
    context.resources.getDimension(theme.marginLeft),
    context.resources.getDimension(theme.marginRight)
) {
    class Theme {
        var colorRes = 0
        var marginLeft = 0
        var marginRight = 0
    }
}
