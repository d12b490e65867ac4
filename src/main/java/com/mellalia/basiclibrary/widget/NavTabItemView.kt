/*
 * Tab item view that inflates basic_tab_item_view into itself and keeps its title and icon;
 * newTabView restyles this same instance and returns it for chaining.
 */
package com.mellalia.basiclibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mellalia.basiclibrary.R

class NavTabItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?=null,
    defStyleAttr: Int=0
) : FrameLayout(context, attr, defStyleAttr) {

    private var tabItemTitle: TextView? = null
    private var tabItemIcon: ImageView? = null

    /**
     * Inflating with this as root attaches the layout as a child, so the lookups search that
     * subtree.
     */
    init {
        val contentView = View.inflate(context, R.layout.basic_tab_item_view, this)
        tabItemTitle = contentView.findViewById(R.id.tabItemTitle)
        tabItemIcon = contentView.findViewById(R.id.tabItemIcon)
    }

    /**
     * A null icon leaves the current image unchanged; a null select counts as unselected, which
     * gives 12sp text and a hidden icon instead of 16sp and a visible one.
     */
    fun newTabView(
        title: String,
        icon: Int? = null,
        select: Boolean? = false
    ): NavTabItemView {

        if (icon != null) {
            tabItemIcon?.setImageResource(icon)
        }
        tabItemTitle?.text = title
        if (select == true) {
            tabItemTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tabItemIcon?.visibility = View.VISIBLE
            tabItemTitle?.setTextColor(Color.parseColor("#D83A0D"))
        } else {
            tabItemTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tabItemIcon?.visibility = View.GONE
            tabItemTitle?.setTextColor(Color.parseColor("#666666"))
        }
        return this
    }

    fun build() {
    }

}
