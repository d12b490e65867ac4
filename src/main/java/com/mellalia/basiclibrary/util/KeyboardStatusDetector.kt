package com.mellalia.basiclibrary.util

import android.app.Activity
import android.graphics.Rect

/**
 * 软键盘显示/隐藏监听: 根布局可见区域比屏幕矮出四分之一以上即视为键盘弹出。
 */
class KeyboardStatusDetector {
    private var listener: ((Boolean) -> Unit)? = null
    private var visible = false

    fun registerActivity(activity: Activity): KeyboardStatusDetector {
        val view = activity.window.decorView
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val heightDiff = view.rootView.height - r.height()
            val nowVisible = heightDiff > view.rootView.height / 4
            if (nowVisible != visible) {
                visible = nowVisible
                listener?.invoke(visible)
            }
        }
        return this
    }

    fun setVisibilityListener(listener: (Boolean) -> Unit): KeyboardStatusDetector {
        this.listener = listener
        return this
    }
}
