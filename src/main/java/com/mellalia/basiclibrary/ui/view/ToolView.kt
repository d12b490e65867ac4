/*
 * A title bar that inflates its own layout holding a left menu, a right menu and a title, with
 * both menus hidden until showMenu reveals them. Callers pick a menu with MENU_LEFT or MENU_RIGHT,
 * and getMenu maps that value to its TextView for the text, visibility and click setters, while
 * setMenuImage picks the view itself.
 */
package com.mellalia.basiclibrary.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.mellalia.basiclibrary.R

class ToolView : ConstraintLayout {
    lateinit var mLMenu: TextView
    lateinit var mRMenu: TextView
    lateinit var mTitleTv: TextView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Each constructor calls this, so the three lateinit fields are set before any other method
     * runs; inflating with attachToRoot true is what lets findViewById find the children.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.sc_view_toolview, this, true)
        mLMenu = findViewById(R.id.mLeftMenuTv)
        mRMenu = findViewById(R.id.mRightMenuTv)
        mTitleTv = findViewById(R.id.mTitleTv)
        mLMenu.visibility = INVISIBLE
        mRMenu.visibility = INVISIBLE
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so they are set by hand. The icon goes in
     * the left slot of the left menu or the right slot of the right menu. Any other menu value, or
     * a resource that gives no drawable, changes nothing.
     */
    fun setMenuImage(@MenuType menu: Int, resId: Int) {
        ContextCompat.getDrawable(context, resId)?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            when (menu) {
                MENU_LEFT -> {
                    mLMenu.setCompoundDrawables(it, null, null, null)
                }
                MENU_RIGHT -> {
                    mRMenu.setCompoundDrawables(null, null, it, null)
                }
            }
        }
    }

    fun setMenuText(@MenuType menu: Int, text: String) {
        getMenu(menu)?.text = text
    }

    fun showMenu(@MenuType menu: Int, show: Boolean) {
        getMenu(menu)?.apply {
            visibility = if (show) VISIBLE else INVISIBLE
        }
    }

    fun setMenuClickListener(@MenuType menu: Int, listener: (View) -> Unit) {
        getMenu(menu)?.setOnClickListener { listener(it) }
    }

    /**
     * Any value other than MENU_RIGHT resolves to the left menu.
     */
    fun getMenu(@MenuType menu: Int): TextView {
        val view = when (menu) {
            MENU_LEFT -> {
                mLMenu
            }
            MENU_RIGHT -> {
                mRMenu
            }
            else -> {
                mLMenu
            }
        }
        return view
    }

    fun setTitle(title: String) {
        mTitleTv.text = title
    }

    fun getTitleTv() = mTitleTv

    companion object {
        /**
         * These are the only values MenuType allows, so lint flags other ints passed to the menu
         * methods.
         */
        const val MENU_LEFT = 0x01
        const val MENU_RIGHT = 0x02

        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(MENU_LEFT, MENU_RIGHT)
        annotation class MenuType
    }
}
