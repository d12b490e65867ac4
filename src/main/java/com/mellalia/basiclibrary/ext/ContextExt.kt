/*
 * Converts between dp, sp and pixels using the context's display metrics, and reads screen sizes
 * from the window manager. A content height is derived as the app screen height minus the status
 * bar and action bar heights. Each conversion rounds by adding 0.5 before truncating to Int.
 */
package com.mellalia.basiclibrary.ext

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * dp -> px
 */
fun Context.dp2px(dpValue: Float): Float {
    val scale = this.resources.displayMetrics.density
    // Adding 0.5 before toInt rounds non-negative values to nearest, e.g. density 2.0 turns 10dp into 20f.
    return (dpValue * scale + 0.5f).toInt().toFloat()
}

/**
 * px -> dp
 */
fun Context.px2dp(pxValue: Float): Int {
    val scale = this.resources.displayMetrics.density
    // Rounds to the nearest whole dp, e.g. 45px at density 3.0 gives 15.5, which truncates to 15.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * sp -> px
 */
fun Context.sp2px(spValue: Float): Int {
    // scaledDensity follows the user's font size setting, so the same sp can map to different
    // pixels; e.g. 14sp at 2.0 gives 28.5, truncated to 28.
    val fontScale = this.resources.displayMetrics.scaledDensity
    return (spValue * fontScale + 0.5f).toInt()
}

/**
 * px -> sp
 */
fun Context.px2sp(pxValue: Float): Int {
    val fontScale = this.resources.displayMetrics.scaledDensity
    return (pxValue / fontScale + 0.5f).toInt()
}

/**
 * 获取屏幕宽度:px
 */
fun Context.getScreenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * 获取屏幕高度:px
 */
fun Context.getScreenHeight(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

/**
 * 获取内容高度.
 */
fun getScreenContentHeight(): Int =
    ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getActionBarHeight()
