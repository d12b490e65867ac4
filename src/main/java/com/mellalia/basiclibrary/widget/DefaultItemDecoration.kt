/*
 * Preset vertical DivideItemDecoration that passes a fixed color resource and two 15dp values,
 * converted to pixels for the given context.
 */
package com.mellalia.basiclibrary.widget

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary.ext.dp2px

class DefaultItemDecoration(context: Context) : DivideItemDecoration(
    RecyclerView.VERTICAL,
    ContextCompat.getColor(context, R.color.color_DDDDDD),
    context.dp2px(15f),
    context.dp2px(15f)
)
