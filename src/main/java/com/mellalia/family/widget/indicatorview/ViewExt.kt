/*
 * Converts between dp and px using the system density read once at load: densityDpi 480 turns 6 dp
 * into 18 px.
 */
package com.mellalia.family.widget.indicatorview

import android.content.res.Resources
import android.util.DisplayMetrics

private val metrics: DisplayMetrics = Resources.getSystem().displayMetrics

fun Int.dpToPx(): Float = this * (metrics.densityDpi / 160f)

/**
 * The result is truncated toward zero, not rounded.
 */
fun Int.pxToDp(): Int = (this / (metrics.densityDpi / 160f)).toInt()
