/*
 * Builds and styles the custom tab views of a shared TabLayout and reports tab selection through a
 * callback. Call setUpWithTabLayout first: it stores the layout, clears its tabs and attaches the
 * styling listener, and build and showNewMsg do nothing while no layout is stored. build then adds
 * the tabs with Int tags, and the listener restyles each tab's title and icon as the selection
 * moves.
 */
package com.mellalia.basiclibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.util._select

class NavTabItemViewExt {

    companion object {
        /**
         * Single shared instance, so the stored TabLayout is shared by every caller.
         */
        val ins by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NavTabItemViewExt() }

        /**
         * These are tag values attached to tabs and passed to the selection callback, not tab
         * positions.
         */
        const val FAMILY = 1
        const val REMIND = 2
        const val PROTECTION = 3
        const val MINE = 4
    }

    private var mTabLayout: TabLayout? = null


    /**
     * Each call adds another listener without removing earlier ones, so after two calls the
     * callback fires twice per selection.
     */
    fun setUpWithTabLayout(
        tabLayout: TabLayout,
        block: ((Any) -> Unit)? = null
    ): NavTabItemViewExt {
        this.mTabLayout = tabLayout
        mTabLayout?.removeAllTabs()
        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // This styling matches the selected branch of newTabView; the callback receives the
            // tab's tag and is skipped for untagged tabs and on reselection.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView?>(R.id.tabItemTitle)?.apply {
                    setTextColor(Color.parseColor("#D83A0D"))
                }
                tab.customView?.findViewById<TextView?>(R.id.tabItemTitle)?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                }
                tab.customView?.findViewById<ImageView?>(R.id.tabItemIcon)?.visibility =
                    View.VISIBLE
                tab.tag?.let { block?.invoke(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView?>(R.id.tabItemTitle)?.apply {
                    setTextColor(Color.parseColor("#666666"))
                }
                tab.customView?.findViewById<TextView?>(R.id.tabItemTitle)?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
                tab.customView?.findViewById<ImageView?>(R.id.tabItemIcon)?.visibility = View.GONE
            }
        })

        return this
    }


    /**
     * The first tab is built in selected style and, as the first tab added, becomes selected, so
     * the listener fires and the callback receives FAMILY. With parent true the PROTECTION tab is
     * left out, and MINE moves from index 3 to index 2.
     */
    fun build(context: Context, parent: Boolean? = false) {
        mTabLayout?.apply {
            val tabView = newTabView(context, "家人", 0)
            val family = this.newTab().setCustomView(tabView)
                .setTag(FAMILY)
            this.addTab(family)

            this.addTab(
                this.newTab().setCustomView(
                    newTabView(
                        context,
                        "提醒"
                    )
                ).setTag(REMIND)
            )

            if (parent != true) {
                this.addTab(
                    this.newTab().setCustomView(
                        newTabView(
                            context,
                            "守护"
                        )
                    ).setTag(PROTECTION)
                )
            }

            this.addTab(
                this.newTab().setCustomView(
                    newTabView(
                        context,
                        "我的"
                    )
                ).setTag(MINE)
            )
        }
    }

    /**
     * position is only compared with -1: the default gives the unselected style, and any other
     * value (build passes 0) gives the selected style; the icon image is set every time but is
     * visible only when selected.
     */
    private fun newTabView(context: Context, title: String, position: Int? = -1): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.basic_tab_item_view, null, false)
        val tabItemTitle = view.findViewById<TextView>(R.id.tabItemTitle)
        val tabItemIcon = view.findViewById<ImageView>(R.id.tabItemIcon)
        tabItemIcon.setImageResource(R.mipmap.nav_icon_pre)
        tabItemTitle.text = title
        if (position == -1) {
            tabItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tabItemIcon.visibility = View.GONE
            tabItemTitle.setTextColor(Color.parseColor("#666666"))
        } else {
            tabItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            tabItemIcon.visibility = View.VISIBLE
            tabItemTitle.setTextColor(Color.parseColor("#D83A0D"))
        }
        return view
    }

    /**
     * @param show 是否有新消息
     */
    fun showNewMsg(position: Int, show: Boolean) {
        // position is a tab index, not a tag constant; an out-of-range index changes nothing
        // because getTabAt returns null.
        _logd("showNewMsg--$position,$show", "NavTabItemViewExt")
        mTabLayout?.getTabAt(position)?.customView?.findViewById<ImageView>(R.id.tabNewMsg)
            ?.apply {
                visibility = show._select(View.VISIBLE, View.GONE)
            }
    }

}
